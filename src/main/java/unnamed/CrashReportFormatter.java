/*
 * Builds a plain-text crash report from the throwable's stack trace, followed by each cause's
 * trace. Then come a separator line, the OS version, the API level and Build device identifiers,
 * and finally any extra text from the caller. It returns null only when the throwable is null.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReportFormatter {
    public CrashReportFormatter() {
    }

    public static String formatCrashReport(Throwable throwable, String extraInfo) {
        if (throwable == null) {
            return null;
        } else {
            String report = "";

            // A failure while printing the traces is only logged, and the report then starts
            // directly with the device fields.
            try {
                StringWriter errorContent = new StringWriter();
                PrintWriter contentWriter = new PrintWriter(errorContent);
                throwable.printStackTrace(contentWriter);

                for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                    cause.printStackTrace(contentWriter);
                }

                report = report + errorContent.toString();
                contentWriter.close();
                errorContent.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The separator is added only when trace text exists, and a trailing newline is
            // ensured first so the separator starts on its own line.
            if (!TextUtils.isEmpty(report)) {
                if (!report.endsWith("\n")) {
                    report = report + "\n";
                }

                report = report + "==============================================";
                report = report + "\n";
            }

            report = report + "OS: " + System.getProperty("os.version") + "\n";
            report = report + "API: " + Build.VERSION.SDK_INT + "\n";
            report = report + "Manufacturer: " + Build.MANUFACTURER + "\n";
            report = report + "Device: " + Build.DEVICE + "\n";
            report = report + "Model: " + Build.MODEL + "\n";
            report = report + "Product: " + Build.PRODUCT + "\n";
            // Extra text is appended as it is, with no newline added after it.
            if (!TextUtils.isEmpty(extraInfo)) {
                report = report + extraInfo;
            }

            return report;
        }
    }
}
