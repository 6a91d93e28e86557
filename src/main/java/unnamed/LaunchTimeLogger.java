package unnamed;

import android.os.SystemClock;

/**
 * Logs how long the app took to reach a start-up step, counted from process start.
 */
public class LaunchTimeLogger {
    private static final long processStart = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
            ? android.os.Process.getStartElapsedRealtime() : SystemClock.elapsedRealtime();

    public static void log(String name, String[] steps) {
        long elapsed = SystemClock.elapsedRealtime() - processStart;
        for (String step : steps) {
            Logger.info("LaunchTime", name + " " + step + " " + elapsed + "ms");
        }
    }
}
