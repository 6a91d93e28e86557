package unnamed;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Remembers which screen was resumed last, and when.
 */
public class ResumeTracker {
    private static final ResumeTracker instance = new ResumeTracker();

    private String lastResumed;
    private long lastResumeTime;

    public static ResumeTracker getInstance() {
        return instance;
    }

    public void onResume(Activity activity) {
        lastResumed = activity.getClass().getSimpleName();
        lastResumeTime = SystemClock.elapsedRealtime();
        Logger.d("ResumeTracker", lastResumed + " resumed at " + lastResumeTime);
    }
}
