package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.view.CommonVideoPlayerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Tapping the title of an immersive-type video card (videoType 2) in the home feed opens the
 * immersive video page: the tapped video first, the server's recommended videos for it after it.
 * The page plays the tapped video by itself and, when it ends, the next one, and reports each play
 * with the time watched.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoImmerseTest {

    @Test
    public void videoCardOpensImmersivePageThatPlaysOnAndOn() throws Exception {
        ApiServer server = startServer();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = MediaDriver.launchHome();
            View title = ContentMediaDriver.waitForText(home, "Night train crosses the viaduct");
            assertNotNull(title);
            title.performClick();
            Activity immerse = ContentMediaDriver.startNext(home);
            assertEquals(VideoImmerseActivity.class, immerse.getClass());

            assertNotNull(ContentMediaDriver.waitForText(immerse, "Snow clearing on the mountain line"));
            assertNotNull(ContentMediaDriver.waitForText(immerse, "Night train crosses the viaduct"));
            MediaDriver.waitUntilPlaying("v4301");
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4301", false));
            // The player lies over the row's picture.
            View player = MediaDriver.findShown(immerse.getWindow().getDecorView(), CommonVideoPlayerView.class);
            View picture = ((View) player.getParent().getParent()).findViewById(R.id.videoImage);
            int[] playerAt = new int[2];
            int[] pictureAt = new int[2];
            player.getLocationInWindow(playerAt);
            picture.getLocationInWindow(pictureAt);
            assertArrayEquals(pictureAt, playerAt);
            assertTrue(picture.getHeight() > 0 && player.getWidth() == picture.getWidth());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
            MediaDriver.waitUntilPlaying("v4302");
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4302", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    @Test
    public void onMobileDataTheImmersivePageAsksBeforePlaying() throws Exception {
        ApiServer server = startServer();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
            Activity home = MediaDriver.launchHome();
            ContentMediaDriver.click(home, "Night train crosses the viaduct");
            Activity immerse = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(immerse, "Play on mobile data"));
            assertFalse(VideoPlayerManager2.getInstance().isPlaying());

            ContentMediaDriver.tap(immerse, "Play on mobile data");
            MediaDriver.waitUntilPlaying("v4301");
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4301", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /**
     * The page reports each play with the time watched: the tapped video played through, then the
     * next one left after half a minute with Back.
     */
    @Test
    public void immersivePageReportsEachPlayWithTheTimeWatched() throws Exception {
        ApiServer server = startServer();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = MediaDriver.launchHome();
            ContentMediaDriver.click(home, "Night train crosses the viaduct");
            ActivityController<VideoImmerseActivity> immerse = Robolectric.buildActivity(VideoImmerseActivity.class,
                    ContentMediaDriver.nextStarted(home)).setup();
            MediaDriver.waitUntilPlaying("v4301");
            JsonObject through = MediaDriver.playReport(server, "v4301", 70);
            assertEquals(64, through.get("timeElapsed").getAsLong());
            assertEquals(1.0, through.get("complete_rate").getAsDouble(), 0);

            MediaDriver.waitUntilPlaying("v4302");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            immerse.get().onBackPressed();
            immerse.pause().stop().destroy();
            JsonObject left = MediaDriver.leftReport(server, "v4302");
            assertEquals(30, left.get("timeElapsed").getAsLong(), 2);
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /** Starts the server with the immersive card's feed; Robolectric's media player knows its two videos. */
    private ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/video_immerse.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4301.mp4"),
                new ShadowMediaPlayer.MediaInfo(64000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4302.mp4"),
                new ShadowMediaPlayer.MediaInfo(80000, 10));
        return server;
    }

}
