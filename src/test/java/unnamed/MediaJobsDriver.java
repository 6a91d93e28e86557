package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app for the video, audio and UGC tests: starts it from the manifest's launcher (guide,
 * then home), follows started activities, waits for views, and lets bindService reach the app's
 * AudioPlayerService (Robolectric does not run services by itself).
 */
final class MediaJobsDriver {

    private MediaJobsDriver() {
    }

    static Activity launchHome() throws Exception {
        bindAudioService();
        return openHome();
    }

    /** Starts the app from its launcher, keeping the AudioPlayerService bound before. */
    static Activity openHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        return startNext(start(launch.setClassName(app, launcher.activityInfo.name)));
    }

    /** Lets bindService reach a created AudioPlayerService and returns that service. */
    static AudioPlayerService bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class),
                service.onBind(new Intent()));
        return service;
    }

    /** Builds the activity that the given one started last (waiting for it up to 5 s). */
    static Activity startNext(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(next);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's worker threads run for about the given time. */
    static void idleFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            idle();
        }
    }

    /** The shown TextView with the given text, waiting for it up to 5 s; null if none comes. */
    static TextView waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            TextView view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
            idle();
        }
        return null;
    }

    /** The first shown view of the type under root, or null. */
    static <T extends View> T findShown(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findShown(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
