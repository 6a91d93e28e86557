/*
 * Installs a process-wide uncaught-exception handler and keeps the previous default handler and a
 * weak reference to a context. On a crash with a non-null info handler, it formats a report and
 * logs it. It then hands the report either to the crash activity or to the caller's handler. After
 * that it passes the throwable on to the previous default handler.
 */
package unnamed;

import android.content.Context;

import com.wellatro.jayray.crashcatcher.CrashHandleActivity;

import java.lang.ref.WeakReference;

public class CrashReporter {
    private static WeakReference<Context> contextRef = null;
    private static Thread.UncaughtExceptionHandler defaultHandler = null;
    private static Thread.UncaughtExceptionHandler crashHandler = null;

    public static void install(Context context, boolean useCrashActivity, final CrashInfoHandler infoHandler) {
        // Each field is set only on the first call, so later install calls change nothing,
        // including the context and the captured infoHandler.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        if (contextRef == null) {
            // The reference is weak so the context can be collected; once it is gone, the
            // crash-activity path is skipped.
            contextRef = new WeakReference<>(context);
        }

        if (crashHandler == null) {
            crashHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    // With a null infoHandler no report is produced, and the throwable goes
                    // straight to the previous handler.
                    if (infoHandler != null) {
                        Logger2.log("Uncaught Exception",
                                CrashReportFormatter.formatCrashReport(throwable, infoHandler.getExtraInfo()));
                        if (useCrashActivity) {
                            Context targetContext = contextRef.get();
                            if (targetContext != null) {
                                CrashHandleActivity.logError(targetContext,
                                        CrashReportFormatter.formatCrashReport(throwable, infoHandler.getExtraInfo()));
                            }
                        } else {
                            infoHandler.report(CrashReportFormatter.formatCrashReport(throwable, infoHandler.getExtraInfo()));
                        }
                    }
                    defaultHandler.uncaughtException(thread, throwable);
                }
            };

            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }
}
