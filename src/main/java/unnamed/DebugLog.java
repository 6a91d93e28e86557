/*
 * Debug logging helpers that forward to android.util.Log.d while sLogLevel, fixed at 0 here, is at
 * most 1.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    private static int sLogLevel = 0;

    public static void logDebug(final String tag, final String line) {
        if (sLogLevel <= 1) {
            Log.d(tag, line);
        }
    }

    public static void logDebugFormat(final String tag, final String pattern, final Object... args) {
        if (sLogLevel <= 1) {
            final String line;
            // Without arguments the pattern is logged unformatted, so a stray percent sign cannot
            // make String.format throw.
            if (args.length > 0) {
                line = String.format(pattern, args);
            } else {
                line = pattern;
            }
            Log.d(tag, line);
        }
    }
}
