/*
 * Writes exceptions and messages to the Android error log under the "DebugUtil" tag when two
 * conditions hold: the caller forces it or the client is debuggable, and Logger2's level is at or
 * below VERBOSE.
 */
package unnamed;

import android.util.Log;

public class DebugUtil {

    public static void logException(boolean isAlways, Exception e) {
        if ((isAlways || isDebugEnabled()) && isLogLevelDebug() && e != null) {
            Log.e("DebugUtil", "****************");
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.e.
            Log.e("DebugUtil", String.valueOf(e.getMessage()));
            StackTraceElement[] st = e.getStackTrace();
            if (st != null) {
                StackTraceElement element;
                for (int i = 0; i < st.length; i++) {
                    element = st[i];
                    if (element != null) {
                        // Each stack frame is printed as file, method and line number, separated
                        // by two spaces.
                        Log.e("DebugUtil", "    " + element.getFileName() + "  " + element.getMethodName()
                                + "  " + element.getLineNumber());
                    }
                }
                Log.e("DebugUtil", "****************");
            }
        }
    }

    public static void logMessage(boolean isAlways, String message) {
        if ((isAlways || isDebugEnabled()) && isLogLevelDebug()) {
            Log.e("DebugUtil", message);
        }
    }

    public static boolean isDebugEnabled() {
        return ClientInfoManager.getInstance().isDebuggable();
    }

    private static boolean isLogLevelDebug() {
        return Logger2.getLogLevel() <= Log.VERBOSE;
    }
}
