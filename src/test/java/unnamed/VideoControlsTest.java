package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.VideoContinueTipControllerView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The player of a video page gets its controls: a tap on the video shows them; play/pause
 * pauses and resumes, the seek bar moves playback, the full-screen button enters full screen (the
 * title and back show there) and leaves it. A video that the continue tip's one-time dialog paused
 * plays on from the controls.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoControlsTest {

    private static final String TITLE = "Glass blowers at the old works";

    @Test
    public void aTapOnTheVideoShowsControlsThatPauseSeekAndGoFullScreen() throws Exception {
        ApiServer server = startServer();
        try {
            Activity page = openTheVideoPage(ConnectivityManager.TYPE_WIFI, 0);
            View layer = page.findViewById(R.id.float_video_view);
            View video = MediaDriver.findShown(layer, CommonVideoPlayerView.class);
            NormalVideoControllerView controls = MediaDriver.findShown(layer, NormalVideoControllerView.class);
            View bar = controls.findViewById(R.id.video_controller_bar);
            assertFalse(bar.isShown());
            ContentMediaDriver.fingerTap(video, 1);
            assertTrue(bar.isShown());

            View playPause = controls.findViewById(R.id.video_play_pause);
            ContentMediaDriver.fingerTap(playPause, 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PAUSED);
            ContentMediaDriver.fingerTap(playPause, 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PLAYING);

            // A tap in the middle of the seek bar goes on from half the video (100 s).
            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_seek_bar), 1);
            IMediaPlayer player = VideoPlayerManager2.getInstance().getPlayer();
            for (int i = 0; i < 100 && player.getCurrentPosition() < 40000; i++) {
                ContentMediaDriver.idle();
            }
            assertEquals(50000, player.getCurrentPosition(), 3000);

            int height = video.getHeight();
            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_full_screen), 1);
            assertTrue(VideoPlayerManager2.getInstance().isFullScreen());
            assertEquals(layer.getHeight(), video.getHeight());
            assertEquals(layer.getHeight(), controls.getHeight());
            assertNotNull(ContentMediaDriver.find(controls.findViewById(R.id.titleBarContainer), TITLE));
            ContentMediaDriver.fingerTap(ContentMediaDriver.find(controls, "Back"), 1);
            assertFalse(VideoPlayerManager2.getInstance().isFullScreen());
            assertEquals(height, video.getHeight());
            assertFalse(controls.findViewById(R.id.titleBarContainer).isShown());
            assertFalse(controls.findViewById(R.id.backBtn).isShown());

            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_full_screen), 1);
            assertTrue(VideoPlayerManager2.getInstance().isFullScreen());
            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_full_screen), 1);
            assertFalse(VideoPlayerManager2.getInstance().isFullScreen());
            assertEquals(height, video.getHeight());

            // The device's Back key leaves full screen and the page stays; a second Back closes the page.
            ContentMediaDriver.fingerTap(controls.findViewById(R.id.video_full_screen), 1);
            page.onBackPressed();
            assertFalse(VideoPlayerManager2.getInstance().isFullScreen());
            assertFalse(page.isFinishing());
            page.onBackPressed();
            assertTrue(page.isFinishing());
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /**
     * Full screen covers the window, above the search bar, channels and tabs of the home screen and
     * the comment bar of the video page; the device's Back brings the card and the page back.
     */
    @Test
    public void fullScreenCoversTheWindowOnTheFeedAndTheVideoPage() throws Exception {
        ApiServer server = startServer();
        try {
            Activity home = launchHome(ConnectivityManager.TYPE_WIFI, 0);
            ContentMediaDriver.fingerTap(((View) ContentMediaDriver.waitForText(home, TITLE).getParent())
                    .findViewById(R.id.video_play_button), 8);
            waitForTheLogoToGo(home);
            MediaDriver.waitUntilPlaying("vc01");
            View layer = home.findViewById(R.id.float_video_view);
            View player = MediaDriver.findShown(layer, CommonVideoPlayerView.class);
            Rect card = new Rect();
            player.getGlobalVisibleRect(card);
            goFullScreenAndBack(home, player);
            Rect back = new Rect();
            assertTrue(player.getGlobalVisibleRect(back));
            assertEquals(card, back);
            assertFalse(home.isFinishing());

            ContentMediaDriver.press(home.getWindow().getDecorView(), TITLE);
            Activity page = ContentMediaDriver.startNext(home);
            MediaDriver.waitUntilPlaying("vc01");
            player = MediaDriver.findShown(page.findViewById(R.id.float_video_view), CommonVideoPlayerView.class);
            int height = player.getHeight();
            goFullScreenAndBack(page, player);
            assertEquals(height, player.getHeight());
            assertFalse(page.isFinishing());
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /**
     * The playing feed video lies over its card's picture while a finger drags the feed up and
     * down, also after full screen and the device's Back; a card dragged partly under the channel
     * strip shows its video cut at the pager's top, and the search box above takes its own tap.
     */
    @Test
    public void theFeedVideoMovesWithItsCard() throws Exception {
        ApiServer server = startServer();
        // a finger puts a phone's window in touch mode (the host's stay out of it: HotThemesTest)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        try {
            Activity home = launchHome(ConnectivityManager.TYPE_WIFI, 0);
            View card = (View) ContentMediaDriver.waitForText(home, TITLE).getParent();
            // the user waits for a refresh's tip to slide away (it stays 2 s)
            for (int i = 0; i < 60; i++) {
                ContentMediaDriver.idleFrames();
            }
            ContentMediaDriver.fingerTap(card.findViewById(R.id.video_play_button), 8);
            MediaDriver.waitUntilPlaying("vc01");
            // the short video tab's logo that a first play brings covers the window for a second
            for (int i = 0; i < 40; i++) {
                ContentMediaDriver.idleFrames();
            }
            View layer = home.findViewById(R.id.float_video_view);
            View player = MediaDriver.findShown(layer, CommonVideoPlayerView.class);
            View picture = card.findViewById(R.id.large_image);
            dragTheFeedAndCheck(player, picture);

            ContentMediaDriver.fingerTap(player, 1);
            ContentMediaDriver.fingerTap(MediaDriver.findShown(layer, NormalVideoControllerView.class)
                    .findViewById(R.id.video_full_screen), 1);
            assertTrue(VideoPlayerManager2.getInstance().isFullScreen());
            home.onBackPressed();
            ContentMediaDriver.idleFrames();
            assertFalse(VideoPlayerManager2.getInstance().isFullScreen());
            dragTheFeedAndCheck(player, picture);

            // dragged on (from below the video, the finger resting before it lifts) until the card
            // lies partly under the pager's top
            Rect pager = new Rect();
            home.findViewById(R.id.navi_pager).getGlobalVisibleRect(pager);
            Rect video = new Rect();
            player.getGlobalVisibleRect(video);
            int[] at = new int[2];
            picture.getLocationInWindow(at);
            float x = pager.exactCenterX();
            float y = (video.bottom + pager.bottom) / 2f;
            float dy = at[1] - pager.top + picture.getHeight() / 2f;
            float[][] points = new float[20][];
            for (int step = 0; step < points.length; step++) {
                points[step] = new float[] {x, y - Math.min(step, 10) * dy / 10};
            }
            ContentMediaDriver.fingerDrag(player.getRootView(), 50, points);
            ContentMediaDriver.idleFrames();
            picture.getLocationInWindow(at);
            Rect shown = new Rect();
            assertTrue(picture.getGlobalVisibleRect(shown));
            assertTrue(at[1] + " " + pager.toShortString(), at[1] < pager.top && shown.top == pager.top);
            assertTrue(player.getGlobalVisibleRect(video));
            assertEquals(shown, video);
            ContentMediaDriver.fingerTap(home.findViewById(R.id.txtSearch), 8);
            Intent search = ContentMediaDriver.nextStarted(home);
            assertNotNull("the tap went to the video", search);
            assertEquals(SearchChannelActivity.class.getName(), search.getComponent().getClassName());
        } finally {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /**
     * The short video tab's logo that a first play brings covers the window for a second; frames
     * are drawn until it has gone (its animation moves time on as long as it runs, so an idle while
     * it shows lets the video play on for a minute or more).
     */
    private static void waitForTheLogoToGo(Activity home) throws InterruptedException {
        for (int i = 0; i < 200 && home.findViewById(R.id.logoView) != null; i++) {
            ContentMediaDriver.idleFrames();
        }
        assertNull(home.findViewById(R.id.logoView));
    }

    /**
     * A finger drags the feed (the card's list) up from the card's title, then down from below the
     * video; after each drag the picture has moved and the video lies at its place.
     */
    private static void dragTheFeedAndCheck(View player, View picture) throws InterruptedException {
        Rect list = new Rect();
        ((View) picture.getParent().getParent().getParent()).getGlobalVisibleRect(list);
        for (int dy : new int[] {-30, 20}) {
            int[] before = new int[2];
            picture.getLocationInWindow(before);
            Rect video = new Rect();
            player.getGlobalVisibleRect(video);
            float x = list.exactCenterX();
            float y = dy > 0 ? (video.bottom + list.bottom) / 2f : (list.top + video.top) / 2f;
            ContentMediaDriver.fingerDrag(player.getRootView(), 50, new float[] {x, y}, new float[] {x, y + dy / 2f},
                    new float[] {x, y + dy}, new float[] {x, y + dy}, new float[] {x, y + dy});
            ContentMediaDriver.idleFrames();
            int[] after = new int[2];
            int[] playerAt = new int[2];
            picture.getLocationInWindow(after);
            player.getLocationInWindow(playerAt);
            assertTrue(before[1] + " -> " + after[1], picture.isShown() && after[1] != before[1]);
            assertArrayEquals(after, playerAt);
        }
    }

    /**
     * The video's full-screen button makes it cover the window's content, drawn above all else
     * there; the device's Back leaves full screen.
     */
    private static void goFullScreenAndBack(Activity activity, View player) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ContentMediaDriver.fingerTap(player, 1);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View layer = (View) player.getParent();
        ContentMediaDriver.fingerTap(MediaDriver.findShown(layer, NormalVideoControllerView.class)
                .findViewById(R.id.video_full_screen), 1);
        assertTrue(VideoPlayerManager2.getInstance().isFullScreen());
        Rect window = new Rect();
        Rect video = new Rect();
        content.getGlobalVisibleRect(window);
        assertTrue(player.getGlobalVisibleRect(video));
        assertEquals(window, video);
        assertEquals(layer, content.getChildAt(content.getChildCount() - 1));
        activity.onBackPressed();
        ContentMediaDriver.idleFrames();
        assertFalse(VideoPlayerManager2.getInstance().isFullScreen());
        assertNotEquals(content, layer.getParent());
    }

    /** On mobile data the close of the continue tip brings the one-time dialog, which pauses the video. */
    @Test
    public void theControlsPlayOnAVideoThatTheContinueTipsDialogPaused() throws Exception {
        ApiServer server = startServer();
        try {
            Activity page = openTheVideoPage(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
            View layer = page.findViewById(R.id.float_video_view);
            VideoContinueTipControllerView tip = null;
            for (int i = 0; i < 100 && tip == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                tip = MediaDriver.findShown(layer, VideoContinueTipControllerView.class);
            }
            assertNotNull(tip);
            ContentMediaDriver.tap(tip, "Close");
            shadowOf(Looper.getMainLooper()).idle();
            ContentMediaDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close continue cancel");
            shadowOf(Looper.getMainLooper()).idle();
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PAUSED);

            ContentMediaDriver.fingerTap(MediaDriver.findShown(layer, CommonVideoPlayerView.class), 1);
            ContentMediaDriver.fingerTap(MediaDriver.findShown(layer, NormalVideoControllerView.class).findViewById(R.id.video_play_pause), 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PLAYING);
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /** Played on from its controls, the video drops them again after a few seconds. */
    @Test
    public void theControlsLeaveAPlayedOnVideo() throws Exception {
        ApiServer server = startServer();
        try {
            Activity page = openTheVideoPage(ConnectivityManager.TYPE_WIFI, 0);
            View layer = page.findViewById(R.id.float_video_view);
            NormalVideoControllerView controls = MediaDriver.findShown(layer, NormalVideoControllerView.class);
            ContentMediaDriver.fingerTap(MediaDriver.findShown(layer, CommonVideoPlayerView.class), 1);
            View playPause = controls.findViewById(R.id.video_play_pause);
            ContentMediaDriver.fingerTap(playPause, 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PAUSED);
            ContentMediaDriver.fingerTap(playPause, 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PLAYING);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertFalse(controls.findViewById(R.id.video_controller_bar).isShown());
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    private ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/video-controls/controls_feed.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/vc01.mp4"),
                new ShadowMediaPlayer.MediaInfo(100000, 10));
        return server;
    }

    /** Starts the app from its launcher on the network (ConnectivityManager.TYPE_*) and subtype. */
    private static Activity launchHome(int network, int subtype) throws Exception {
        MediaDriver.useNetwork(network, subtype);
        return MediaDriver.launchHome();
    }

    /** Starts the app on the network and opens the page of the feed's video, which plays it. */
    private static Activity openTheVideoPage(int network, int subtype) throws Exception {
        Activity home = launchHome(network, subtype);
        ContentMediaDriver.click(home, TITLE);
        Activity page = ContentMediaDriver.startNext(home);
        // On mobile data the page asks first (unless an earlier test allowed it for the run).
        if (network == ConnectivityManager.TYPE_MOBILE && ContentMediaDriver.waitForText(page, "Play on mobile data") != null) {
            ContentMediaDriver.tap(page, "Play on mobile data");
        }

        // The media player takes its time to prepare (10 ms).
        for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            ContentMediaDriver.idle();
        }
        assertTrue(VideoPlayerManager2.getInstance().isPlaying());
        return page;
    }
}
