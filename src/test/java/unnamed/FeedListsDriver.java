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
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * Drives the app for the feed-list tests: starts it from the manifest's launcher (guide, then the
 * home screen), waits on the main looper, reads the texts shown and taps views by their text.
 */
public final class FeedListsDriver {

    private FeedListsDriver() {
    }

    /** Launcher -> guide -> the activity the guide starts (the home screen). */
    public static Activity launchHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // The system hands a bound service's binder to the caller; Robolectric needs it given.
        AudioPlayerService audio = Robolectric.setupService(AudioPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class), audio.onBind(null));
        Activity guide = start(launcher.activityInfo.name, launch);
        return startNext(guide);
    }

    /** A new story reaches the top of the channel's news on the server. */
    public static void addStory(ApiServer server, String channelId, String docId, String title) {
        JsonObject story = new JsonObject();
        story.addProperty("docid", docId);
        story.addProperty("ctype", "news");
        story.addProperty("dtype", 0);
        story.addProperty("source", "City Desk");
        story.addProperty("title", title);
        story.addProperty("date", "2026-12-15 12:00:00");
        synchronized (server.getData()) {
            JsonObject news = server.getData().root.getAsJsonObject("news");
            JsonArray stories = new JsonArray();
            stories.add(story);
            stories.addAll(news.getAsJsonArray(channelId));
            news.add(channelId, stories);
        }
    }

    /** Builds the activity that the given one started last (waiting for it up to 5 s). */
    public static Activity startNext(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(next.getComponent().getClassName(), next);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main thread's tasks that are due, letting a millisecond pass a task as on a device
     * (a running refresh scroll re-posts itself each frame and would never let the looper idle).
     */
    public static void idle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            looper.runOneTask();
        }
    }

    /** The texts shown in the activity once the given text appears (or after 5 s). */
    public static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = texts(activity);
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            idle();
            texts = texts(activity);
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts, null);
        return texts;
    }

    /** Taps the first shown view whose text is the given one (an item of a list: as a click on the item). */
    public static void click(Activity activity, String text) throws InterruptedException {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the first view under root (e.g. a sheet's own window) whose text is the given one. */
    public static void click(View root, String text) throws InterruptedException {
        idle();
        List<View> found = new ArrayList<>();
        collectTexts(root, new ArrayList<String>(), found);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    if (target.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) target.getParent();
                        int position = list.getPositionForView(target);
                        list.performItemClick(target, position, list.getItemIdAtPosition(position));
                        return;
                    }
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    private static void collectTexts(View view, List<String> into, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into, views);
            }
        }
    }
}
