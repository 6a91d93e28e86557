package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.wellatro.news.HipuApplication;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The intent of this activity is to track the lifecycle of the app.
 * for example [enter foreground] or [enter background] are used to broadcast [app foreground]
 * and [app background]
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = AppLifecycleTracker.class.getSimpleName();
    /**
     * The handler is created during static initialisation, so it uses the Looper of the thread
     * that first loads this class.
     */
    public static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
    /**
     * Listeners are held strongly in a HashSet, so duplicates collapse and nothing here removes
     * them.
     */
    private final Collection<AppForegroundListener> listeners = new HashSet<>();

    /**
     * Weak, so the tracker never keeps the last resumed Activity alive.
     */
    private WeakReference<Activity> resumedActivity;

    private boolean inBackground;

    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // what 0 means the app entered the background; what 1 means it entered the
                // foreground.
                case 0: {
                    for (Iterator<AppForegroundListener> iterator = listeners.iterator(); iterator.hasNext();) {
                        AppForegroundListener listener = iterator.next();
                        listener.onBackground();
                    }
                    inBackground = true;
                    TraceLogger.logInfo(TAG, "app in the background");
                    break;
                }
                case 1: {
                    for (Iterator<AppForegroundListener> iterator = listeners.iterator(); iterator.hasNext();) {
                        AppForegroundListener listener = iterator.next();
                        listener.onForeground();
                    }
                    inBackground = false;
                    TraceLogger.logInfo(TAG, "app in the foreground");
                    break;
                }
            }
            return true;
        }
    });


    private AppLifecycleTracker() {
    }

    public void register(HipuApplication application) {
        // 只在主进程中注册
        if (application.isMainProcess()) {
            // Unregistering first means repeated calls never register this callback twice.
            application.getApplication().unregisterActivityLifecycleCallbacks(this);
            application.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    public void addListener(AppForegroundListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Nullable
    public Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }

    /**
     * ActivityLifecycleCallbacks
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A pending background message means another activity resumed within 300 ms of a pause,
        // such as a screen switch. That cancels the background event and sends no foreground
        // event. Otherwise the app is starting or returning, so foreground fires.
        if (handler.hasMessages(0)) { // check if there are messages about entering background pending
            handler.removeMessages(0);
        } else { // there are no messages
            handler.sendEmptyMessage(1);
        }
        this.resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        handler.removeMessages(0); // cancel any pending messages
        // The background event fires only if no activity resumes within 300 ms of the latest
        // pause.
        handler.sendEmptyMessageDelayed(0, 300L); // schedule calling [enter background code] to be executed in 300ms
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
