package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * Drives the app for the feed-list tests as ContentMediaDriver does, but letting time pass on the
 * main thread while it runs (idle()); adds stories on the server.
 */
public final class FeedListsDriver {

    private FeedListsDriver() {
    }

    /** Launcher -> guide -> the activity the guide starts (the home screen), the audio service bound. */
    public static Activity launchHome() throws Exception {
        ContentMediaDriver.bindAudioService();
        return startNext(ContentMediaDriver.startLauncher());
    }

    /** When the expand button was last tapped (ChannelNaviFragment drops a tap within a second of the last). */
    private static long lastExpandTap;

    /** Opens the channel editor with the expand button beside the home tabs, once the home feed shows the story. */
    public static Activity openChannelEditor(Activity home, String story) throws Exception {
        waitForText(home, story);
        Thread.sleep(Math.max(0, lastExpandTap + 1000 - System.currentTimeMillis()));
        home.findViewById(R.id.imv_channel_expand).performClick();
        lastExpandTap = System.currentTimeMillis();
        return startNext(home);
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

    /** The names of the group's channels as the server keeps them, in order. */
    public static List<String> channelNames(ApiServer server, String groupId) {
        List<String> names = new ArrayList<>();
        for (JsonElement channel : server.getData().findGroup(groupId).getAsJsonArray("channels")) {
            names.add(channel.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** Builds the activity that the given one started last (waiting for it up to 5 s). */
    public static Activity startNext(Activity from) throws Exception {
        return ContentMediaDriver.startNext(from, FeedListsDriver::idle);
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
        return ContentMediaDriver.waitForTexts(activity.getWindow().getDecorView(), text, FeedListsDriver::idle);
    }

    /** Taps the first shown view whose text is the given one (an item of a list: as a click on the item). */
    public static void click(Activity activity, String text) throws InterruptedException {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * Drags the view showing one text onto the view showing another, as a finger does through the
     * activity's window: down, a move over the target, a rest there, and up.
     */
    public static void drag(Activity activity, String from, String to) throws InterruptedException {
        idle();
        View root = activity.getWindow().getDecorView();
        float[] start = center(ContentMediaDriver.find(root, from));
        float[] end = center(ContentMediaDriver.find(root, to));
        gesture(root, start, end, end, end);
    }

    /** Swipes the screen to the right from the left of the given text, across most of its width. */
    public static void swipeRight(Activity activity, String at) throws InterruptedException {
        idle();
        View root = activity.getWindow().getDecorView();
        float y = center(ContentMediaDriver.find(root, at))[1];
        int width = root.getWidth();
        gesture(root, new float[] {width * 0.1f, y}, new float[] {width * 0.4f, y}, new float[] {width * 0.9f, y},
                new float[] {width * 0.9f, y});
        // Robolectric draws no frames; the screen is drawn here, as the display would, while the
        // released content slides on (up to 2.5 s).
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            root.draw(canvas);
            idle();
        }
    }

    /** A finger drags the list up by most of its height and rests before it lifts (no fling). */
    public static void dragUp(View list) throws InterruptedException {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float[] end = {x, at[1] + list.getHeight() * 0.1f};
        gesture(list.getRootView(), new float[] {x, at[1] + list.getHeight() * 0.9f}, new float[] {x, at[1] + list.getHeight() * 0.5f}, end, end);
    }

    /** Down at the first point, moves through the others, up at the last, 200 ms apart. */
    public static void gesture(View root, float[]... points) throws InterruptedException {
        ContentMediaDriver.fingerDrag(root, 200, points);
        idle();
    }

    private static float[] center(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Taps the first view under root (e.g. a sheet's own window) whose text is the given one. */
    public static void click(View root, String text) throws InterruptedException {
        idle();
        ContentMediaDriver.tap(root, text);
    }
}
