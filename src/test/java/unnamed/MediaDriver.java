package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiServer;

/**
 * Drives the app for the video, audio and UGC tests as ContentMediaDriver does, with the app's
 * AudioPlayerService bound (Robolectric does not run services by itself); finds shown views by type.
 */
final class MediaDriver {

    private MediaDriver() {
    }

    /** Puts the device on a connected network of the type (ConnectivityManager.TYPE_*) and subtype. */
    static void useNetwork(int type, int subtype) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /** Starts the app from its launcher, keeping the AudioPlayerService bound before. */
    static Activity launchHome() throws Exception {
        ContentMediaDriver.bindAudioService();
        return ContentMediaDriver.launchHome();
    }

    /**
     * Lets Robolectric's media player know the stream of the audio news au4701 (audio_news.json)
     * and bindService reach AudioPlayerService; returns the service.
     */
    static AudioPlayerService bindAudioServiceForAudioNews() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/au4701.mp3"),
                new ShadowMediaPlayer.MediaInfo(1260000, 0));
        return ContentMediaDriver.bindAudioService();
    }

    /** The image of the feed card that shows the title, once it shows (up to 5 s). */
    static View cardImage(Activity home, String title) throws InterruptedException {
        View card = ContentMediaDriver.waitForText(home, title);
        while (card.findViewById(R.id.news_image) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(R.id.news_image);
    }

    /** Taps the page's play button and waits (up to 5 s) until the service plays. */
    static void play(View button, AudioPlayerService service) throws InterruptedException {
        button.performClick();
        for (int i = 0; i < 100 && service.getStatus() != 3; i++) {
            ContentMediaDriver.idle();
        }
    }

    /**
     * Waits until the player has started the video: the worker thread starts it in real time, after
     * the media's preparation on the clock, so the clock moves on 10 ms a step until then and the
     * time watched counts from the start.
     */
    static void waitUntilPlaying(String docId) throws InterruptedException {
        for (int i = 0; i < 100 && !(VideoPlayerManager2.getInstance().isCurrentKeyword(docId, false)
                && VideoPlayerManager2.getInstance().isPlaying()); i++) {
            ContentMediaDriver.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * The server's report (proxy/real-time-log) of a play of the document, waiting for it while
     * time goes on (up to the given seconds).
     */
    static JsonObject playReport(ApiServer server, String docId, int seconds) throws InterruptedException {
        for (int i = 0; i <= seconds; i++) {
            JsonObject log = findPlayReport(server, docId);
            if (log != null) {
                return log;
            }
            ContentMediaDriver.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        throw new AssertionError("no play report of " + docId);
    }

    /**
     * The server's report of a play of the document that was left before its end, waiting for it
     * (up to 5 s) while the clock stands, so that the time watched can only be the time until the
     * video was left.
     */
    static JsonObject leftReport(ApiServer server, String docId) throws InterruptedException {
        JsonObject log = findPlayReport(server, docId);
        for (int i = 0; i < 100 && log == null; i++) {
            ContentMediaDriver.idle();
            log = findPlayReport(server, docId);
        }
        assertTrue("no play report of " + docId, log != null);
        return log;
    }

    private static JsonObject findPlayReport(ApiServer server, String docId) {
        synchronized (server.getData()) {
            if (server.getData().root.has("realtime_logs")) {
                for (JsonElement record : server.getData().root.getAsJsonArray("realtime_logs")) {
                    JsonObject log = record.getAsJsonObject();
                    if (log.has("subType") && "play".equals(log.get("subType").getAsString())
                            && docId.equals(log.get("docid").getAsString())) {
                        return log;
                    }
                }
            }
        }
        return null;
    }

    /** The view shows inside the window, at least the given px each way. */
    static void assertReachable(View view, int px) {
        Rect shown = new Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() >= px && shown.height() >= px);
    }

    /**
     * A finger lands in the middle of the shown view, drags up by the given px and lifts; what it
     * starts has not run yet.
     */
    static void drag(Activity page, View target, int up) {
        assertReachable(target, 1);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        float[][] points = new float[12][];
        for (int i = 0; i < points.length; i++) {
            points[i] = new float[] {x, y - up * Math.min(i, 10) / 10f};
        }
        ContentMediaDriver.fingerDrag(page.getWindow().getDecorView(), 20, points);
    }

    /** The shared player reaches the state (its own thread takes a moment). */
    static void assertState(VideoPlayerManager2.PlaybackState state) throws InterruptedException {
        for (int i = 0; i < 100 && VideoPlayerManager2.getInstance().getState() != state; i++) {
            ContentMediaDriver.idle();
        }
        assertEquals(state, VideoPlayerManager2.getInstance().getState());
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
}
