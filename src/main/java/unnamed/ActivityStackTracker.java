package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps the app's activities in the order they were last brought to the front.
 */
public class ActivityStackTracker {
    private static final ActivityStackTracker instance = new ActivityStackTracker();

    private final LinkedList<WeakReference<Activity>> stack = new LinkedList<>();

    public static ActivityStackTracker getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        moveToTop(activity);
    }

    public void onResume(Activity activity) {
        moveToTop(activity);
    }

    /**
     * A paused activity that is finishing leaves the stack.
     */
    public void onPause(Activity activity) {
        if (activity.isFinishing()) {
            remove(activity);
        }
    }

    private void moveToTop(Activity activity) {
        remove(activity);
        stack.addLast(new WeakReference<>(activity));
    }

    private void remove(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = stack.iterator(); it.hasNext(); ) {
            Activity current = it.next().get();
            if (current == null || current == activity) {
                it.remove();
            }
        }
    }
}
