package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.VideoContinueTipControllerView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Tapping the play button of a video card in the home feed plays the card's video inline:
 * the player floats over the card's picture, at its place and size, on the list's float layer,
 * and the shared player plays that video (Robolectric's media player knows only the card's
 * videoUrl, so another url would fail); its controls pause, play and go full screen.
 * Played through, the card shows the server's related videos. On mobile data the tap first asks,
 * over the card, whether to play. The card's page plays its video on top and, on Wi-Fi, the related
 * video after it, and that one its own related video; its content lies below the card, so the last
 * related row, dragged to by a finger, opens by a tap. On mobile data, near the end, it tips the next
 * video instead, until the tip is closed. Each play is reported with the time watched. The device's
 * Back leaves the feed video's full screen, keeping the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInlinePlayTest {

    @Test
    public void playButtonPlaysTheCardsVideoOverTheCard() throws Exception {
        ApiServer server = startServer();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = tapPlayOfTheVideoCard(server);
            waitForPlay();

            assertTrue(String.valueOf(VideoPlayerManager2.getInstance().getState()), playStarted());
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4201", false));
            ViewGroup floatLayer = home.findViewById(R.id.float_video_view);
            View player = MediaDriver.findShown(floatLayer, CommonVideoPlayerView.class);

            // The player takes the place of the card's picture, at the card's width.
            View picture = ((View) ContentMediaDriver.find(home, "Harbour fireworks seen from the hill").getParent())
                    .findViewById(R.id.large_image);
            int[] playerAt = new int[2];
            int[] pictureAt = new int[2];
            player.getLocationInWindow(playerAt);
            picture.getLocationInWindow(pictureAt);
            assertArrayEquals(pictureAt, playerAt);
            assertEquals(((View) picture.getParent()).getWidth(), player.getWidth());
            assertTrue(player.getHeight() > 0 && player.getHeight() == picture.getHeight());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(96));
            MediaDriver.assertReachable(ContentMediaDriver.waitForText(home, "Tall ships leave the harbour at dawn"), 20);
            assertNull(ContentMediaDriver.find(home, "Harbour master retires after forty years"));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /**
     * A tap on the inline video shows its controls, which pause, play and go full screen; the device's
     * Back leaves full screen. The video is long here: Robolectric's frames run the clock while the
     * player loads, so a short one may be over before the finger comes.
     */
    @Test
    public void theInlineVideosControlsPausePlayAndGoFullScreen() throws Exception {
        ApiServer server = startServer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4201.mp4"),
                new ShadowMediaPlayer.MediaInfo(36000000, 10));
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = tapPlayOfTheVideoCard(server);
            waitForPlay();
            ViewGroup floatLayer = home.findViewById(R.id.float_video_view);
            View player = MediaDriver.findShown(floatLayer, CommonVideoPlayerView.class);
            int height = player.getHeight();
            // The video plays a second before the finger comes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ContentMediaDriver.fingerTap(player, 1);
            View controls = MediaDriver.findShown(floatLayer, NormalVideoControllerView.class);
            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_play_pause), 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PAUSED);
            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_play_pause), 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PLAYING);
            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_full_screen), 1);
            assertTrue(VideoPlayerManager2.getInstance().isFullScreen());
            assertTrue(player.getHeight() > height);
            // The device's Back leaves full screen and the home screen stays.
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(VideoPlayerManager2.getInstance().isFullScreen());
            assertFalse(home.isFinishing());
            assertEquals(height, player.getHeight());
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    @Test
    public void onMobileDataTheTapAsksBeforePlaying() throws Exception {
        ApiServer server = startServer();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
            Activity home = tapPlayOfTheVideoCard(server);
            View confirm = ContentMediaDriver.waitForText(home, "Play on mobile data");
            ContentMediaDriver.idle();
            MediaDriver.assertReachable((View) confirm.getParent(), 40);
            assertFalse(playStarted());

            ContentMediaDriver.press(home.getWindow().getDecorView(), "Play on mobile data");
            waitForPlay();
            assertTrue(String.valueOf(VideoPlayerManager2.getInstance().getState()), playStarted());
            assertNotNull(MediaDriver.findShown(home.findViewById(R.id.float_video_view), CommonVideoPlayerView.class));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    @Test
    public void videoPagePlaysTheRelatedVideoAtItsEnd() throws Exception {
        ApiServer server = startServer();
        try {
            Activity page = openTheCardsPageOnWifi();
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4201", false));
            assertNotNull(MediaDriver.findShown(page.findViewById(R.id.float_video_view), CommonVideoPlayerView.class));
            assertNotNull(ContentMediaDriver.waitForText(page, "Tall ships leave the harbour at dawn"));
            // Dragged to its end (the comment list whole in the window), the page shows the last
            // related row below the video card, not under it, and a finger's tap there opens it.
            ContentMediaDriver.dragIntoWindow(page, page.findViewById(R.id.comment_list));
            View row = (View) ContentMediaDriver.find(page, "Harbour master retires after forty years").getParent();
            View decor = page.getWindow().getDecorView();
            Rect card = new Rect();
            Rect shown = new Rect();
            page.findViewById(R.id.video_card_container).getGlobalVisibleRect(card);
            assertTrue(row.isClickable() && row.getGlobalVisibleRect(shown));
            assertTrue(shown + " card " + card, shown.top >= card.bottom && shown.bottom <= decor.getHeight() && shown.height() >= 10);
            long down = SystemClock.uptimeMillis();
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
            assertEquals("d4205", ((NewsItem) ContentMediaDriver.nextStarted(page).getSerializableExtra("newsData")).docId);
            // On Wi-Fi the next video plays by itself: no continue tip while this one plays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertNull(MediaDriver.findShown(page.getWindow().getDecorView(), VideoContinueTipControllerView.class));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isCurrentKeyword("v4204", false); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4204", false));
            assertNotNull(ContentMediaDriver.waitForText(page, "Night market by the old pier"));

            // At its end the second video goes on with its own related video.
            for (int i = 0; i < 100 && VideoPlayerManager2.getInstance().getState() != VideoPlayerManager2.PlaybackState.PLAYING; i++) {
                ContentMediaDriver.idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(71));
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isCurrentKeyword("v4206", false); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4206", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    @Test
    public void onMobileDataTheVideoPageTipsTheNextVideoNearTheEnd() throws Exception {
        ApiServer server = startServer();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
            Activity home = MediaDriver.launchHome();
            ContentMediaDriver.click(home, "Harbour fireworks seen from the hill");
            Activity page = ContentMediaDriver.startNext(home);
            // The confirm shows unless an earlier tap allowed mobile data for this run.
            if (ContentMediaDriver.waitForText(page, "Play on mobile data") != null) {
                ContentMediaDriver.tap(page, "Play on mobile data");
            }
            waitForPlay();
            View root = page.getWindow().getDecorView();
            assertNotNull(ContentMediaDriver.waitForText(page, "Tall ships leave the harbour at dawn"));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
            assertNull(MediaDriver.findShown(root, VideoContinueTipControllerView.class));
            VideoContinueTipControllerView tip = null;
            for (int i = 0; i < 30 && tip == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                tip = MediaDriver.findShown(root, VideoContinueTipControllerView.class);
            }
            assertNotNull(tip);
            assertTrue(VideoPlayerManager2.getInstance().isPlaying());
            assertEquals("Tall ships leave the harbour at dawn",
                    ((TextView) tip.findViewById(com.wellatro.video.R.id.nextTitle)).getText().toString());

            // Closed, the tip stays hidden for this video, past the one-time dialog about
            // continuous play that the close brings up.
            ContentMediaDriver.tap(tip, "Close");
            assertNull(MediaDriver.findShown(root, VideoContinueTipControllerView.class));
            ContentMediaDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close continue cancel");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertNull(MediaDriver.findShown(root, VideoContinueTipControllerView.class));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /**
     * Each play is reported to the server (proxy/real-time-log) with the time watched, in seconds:
     * the page's video left after half a minute for a related one, and that one played through.
     */
    @Test
    public void playReportsTellTheTimeWatched() throws Exception {
        ApiServer server = startServer();
        try {
            Activity page = openTheCardsPageOnWifi();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            ContentMediaDriver.dragToText(page, "Lighthouse keepers of the northern cape");
            ContentMediaDriver.click(page, "Lighthouse keepers of the northern cape");
            JsonObject left = MediaDriver.leftReport(server, "v4201");
            assertEquals(30, left.get("timeElapsed").getAsLong(), 2);
            assertEquals(95, left.get("duration").getAsLong());

            MediaDriver.waitUntilPlaying("mv02");
            JsonObject through = MediaDriver.playReport(server, "mv02", 170);
            assertEquals(140, through.get("timeElapsed").getAsLong());
            assertEquals(1.0, through.get("complete_rate").getAsDouble(), 0);
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /** A video started from the card's end list is reported with its own time watched. */
    @Test
    public void videoFromTheCardsEndListReportsTheTimeWatched() throws Exception {
        ApiServer server = startServer();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = tapPlayOfTheVideoCard(server);
            waitForPlay();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(96));
            ContentMediaDriver.click(home, "Tall ships leave the harbour at dawn");
            MediaDriver.waitUntilPlaying("v4204");

            JsonObject through = MediaDriver.playReport(server, "v4204", 80);
            assertEquals(70, through.get("timeElapsed").getAsLong());
            assertEquals(1.0, through.get("complete_rate").getAsDouble(), 0);
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /** The top session's finished tracker, in play (state 1), gives where its video stood. */
    @Test
    public void topSessionGivesItsTrackedPlayPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        VideoInfo item = new VideoInfo();
        item.url = "http://127.0.0.1:1/video/v4201.mp4";
        PlayTracker tracker = new PlayTrackerImpl();
        tracker.setState(1);
        tracker.setPosition(42000);
        tracker.markFinished();
        item.setTracker(tracker);
        PlaySessionStack.getInstance().push(activity, new PlaySession(null, item));
        assertEquals(42000, PlaySessionStack.getInstance().getTopPlayPosition());
        PlaySessionStack.getInstance().clear(activity);
    }

    /** Starts the app on Wi-Fi and opens the page of the feed's video card, which plays the video. */
    private static Activity openTheCardsPageOnWifi() throws Exception {
        MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
        Activity home = MediaDriver.launchHome();
        ContentMediaDriver.click(home, "Harbour fireworks seen from the hill");
        Activity page = ContentMediaDriver.startNext(home);
        waitForPlay();
        return page;
    }

    /**
     * Starts the server with the feed of the video card; Robolectric's media player knows the
     * card's video and its related video.
     */
    private ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/video_feed.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4201.mp4"),
                new ShadowMediaPlayer.MediaInfo(95000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4204.mp4"),
                new ShadowMediaPlayer.MediaInfo(70000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4206.mp4"),
                new ShadowMediaPlayer.MediaInfo(40000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/mv02.mp4"),
                new ShadowMediaPlayer.MediaInfo(140000, 10));
        return server;
    }

    /**
     * Starts the app and taps the play button of the feed's video card once the feed's own answer
     * is in and its tip has gone: the list an earlier test left shows first, and the answer that
     * replaces it stops any player (BaseChannelPresenter.onDataReceived).
     */
    private static Activity tapPlayOfTheVideoCard(ApiServer server) throws Exception {
        ApiServer.Endpoint feed = server.endpoint("channel/news-list-for-channel");
        AtomicInteger answers = new AtomicInteger();
        server.register("channel/news-list-for-channel", (params, data) -> {
            answers.incrementAndGet();
            return feed.handle(params, data);
        });
        Activity home = MediaDriver.launchHome();
        for (int i = 0; i < 100 && answers.get() == 0; i++) {
            ContentMediaDriver.idle();
        }
        for (int i = 0; i < 20; i++) {
            ContentMediaDriver.idle();
        }
        // The tip over the list that tells of the refresh goes, and the list moves up in its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ContentMediaDriver.idle();
        View title = ContentMediaDriver.waitForText(home, "Harbour fireworks seen from the hill");
        assertNotNull(title);
        // A finger lands on the play button shown, which has a size.
        ContentMediaDriver.fingerTap(((View) title.getParent()).findViewById(R.id.video_play_button), 8);
        return home;
    }

    /**
     * Robolectric's media player may reach the end at once: playing or played through both show
     * that playback of the card's video started.
     */
    private static void waitForPlay() throws InterruptedException {
        for (int i = 0; i < 100 && !playStarted(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            ContentMediaDriver.idle();
        }
    }


    private static boolean playStarted() {
        VideoPlayerManager2.PlaybackState state = VideoPlayerManager2.getInstance().getState();
        return state == VideoPlayerManager2.PlaybackState.PLAYING || state == VideoPlayerManager2.PlaybackState.COMPLETE;
    }
}
