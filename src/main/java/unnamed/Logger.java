package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * The app's log: writes to android.util.Log at or above one level (Log.VERBOSE ... Log.ERROR) that the
 * debug menu can change.
 */
public class Logger {
    private static int level = Log.DEBUG;
    private static long getViewStart;

    public static int getLevel() {
        return level;
    }

    public static int getLogLevel() {
        return level;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static boolean isLoggable(String tag, int priority) {
        return priority >= level;
    }

    public static boolean isLoggable() {
        return level <= Log.VERBOSE;
    }

    public static boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    private static void write(int priority, String tag, String msg) {
        if (priority >= level) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void trace(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void logTrace(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String msg) {
        write(Log.DEBUG, "Logger", msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Logs the message, with the stack of the caller when withStack is set.
     */
    public static void logTraceWithStack(String tag, String msg, boolean withStack) {
        write(Log.VERBOSE, tag, withStack ? msg + '\n' + Log.getStackTraceString(new Throwable()) : msg);
    }

    public static void logVerboseWithStack(String tag, String msg, boolean withStack) {
        logTraceWithStack(tag, msg, withStack);
    }

    public static void onActivityCreated(String activity) {
        write(Log.DEBUG, "Lifecycle", activity + " created");
    }

    public static void onActivityResumed(String activity) {
        write(Log.DEBUG, "Lifecycle", activity + " resumed");
    }

    public static void onWindowFocused(String activity) {
        write(Log.DEBUG, "Lifecycle", activity + " window focused");
    }

    public static void onActivityDestroyed(String activity) {
        write(Log.DEBUG, "Lifecycle", activity + " destroyed");
    }

    public static void beginGetView(String owner) {
        getViewStart = SystemClock.uptimeMillis();
    }

    public static void endGetView(String owner) {
        write(Log.VERBOSE, "GetView", owner + " getView took " + (SystemClock.uptimeMillis() - getViewStart) + " ms");
    }
}
