package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Times a piece of work per tag: start marks the beginning, log writes the messages and the time
 * taken when it reached the given number of milliseconds.
 */
public class PerfTrace {
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static synchronized void start(String tag, String message) {
        startTimes.put(tag, SystemClock.elapsedRealtime());
        Logger.trace(tag, message);
    }

    public static synchronized void log(String tag, long thresholdMillis, String[] messages) {
        Long start = startTimes.get(tag);
        if (start == null) {
            return;
        }
        long cost = SystemClock.elapsedRealtime() - start;
        if (cost >= thresholdMillis) {
            Logger.d(tag, TextUtils.join(" ", messages) + " cost " + cost + "ms");
        }
    }
}
