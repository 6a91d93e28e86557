package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Counts the app's launches, one for each start of the main process, kept in the private
 * "launch_stats" preferences. The first launch counts 1.
 */
public final class LaunchStats {
    private static final LaunchStats INSTANCE = new LaunchStats();

    private LaunchStats() {
    }

    public static LaunchStats getInstance() {
        return INSTANCE;
    }

    /** Called once as the app starts. */
    public void countLaunch() {
        prefs().edit().putInt("launch_count", getLaunchCount() + 1).apply();
    }

    public int getLaunchCount() {
        return prefs().getInt("launch_count", 0);
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstanceApplication().getSharedPreferences("launch_stats", Context.MODE_PRIVATE);
    }
}
