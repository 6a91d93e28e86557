package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.controller.SimpleVideoControllerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The play button of a short video (videoType 3) in the home feed opens the vine screen, which
 * plays it at once (Robolectric's media player knows only the card's videoUrl, so another url would
 * fail), the player and the picture filling the page, its controls pausing and playing it; a load
 * of more videos that brings none leaves it shown and playing; a tap on its comment count opens its
 * comments.
 */
@RunWith(RobolectricTestRunner.class)
public class VinePlayTest {

    /**
     * The video is long here: Robolectric's frames run the clock while the player loads, so a short
     * one may be over before the finger reaches its controls.
     */
    @Test
    public void feedShortVideoPlaysFullScreenAndStaysAtTheEndOfTheList() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/vine.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/s4401.mp4"),
                new ShadowMediaPlayer.MediaInfo(36000000, 0));
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = MediaDriver.launchHome();
            View title = ContentMediaDriver.waitForText(home, "Seal pup naps on the pier");
            ContentMediaDriver.fingerTap(((View) title.getParent()).findViewById(R.id.video_play_button), 8);
            Activity vine = ContentMediaDriver.startNext(home);
            assertEquals(VineActivity.class, vine.getClass());
            assertNotNull(ContentMediaDriver.waitForText(vine, "Seal pup naps on the pier"));
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isPlaying(); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("s4401", false));
            // The player and the video's picture fill the page; the video's controls pause and play it.
            View page = vine.findViewById(R.id.vineItem);
            View player = MediaDriver.findShown(page, CommonVideoPlayerView.class);
            View list = (View) page.getParent();
            assertTrue(list.getHeight() > 0 && player.getHeight() == list.getHeight() && player.getWidth() == list.getWidth());
            assertEquals(list.getHeight(), page.findViewById(R.id.videoImage).getHeight());
            ContentMediaDriver.fingerTap(player, 1);
            View playPause = MediaDriver.findShown(page, SimpleVideoControllerView.class).findViewById(R.id.video_play_pause);
            ContentMediaDriver.fingerTap(playPause, 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PAUSED);
            ContentMediaDriver.fingerTap(playPause, 1);
            MediaDriver.assertState(VideoPlayerManager2.PlaybackState.PLAYING);
            // Dragged up, the list's footer shows and asks for more videos; the server has none after this one.
            MediaDriver.drag(vine, player, 150);
            assertNotNull(ContentMediaDriver.waitForText(vine, "Immerse video load more"));
            for (int i = 0; i < 20; i++) {
                ContentMediaDriver.idle();
            }
            assertNotNull(ContentMediaDriver.find(vine, "Seal pup naps on the pier"));
            assertTrue(VideoPlayerManager2.getInstance().isPlaying());
            // a tap on the video's comment count opens its comments
            ContentMediaDriver.click(vine, "7");
            Intent comments = ContentMediaDriver.nextStarted(vine);
            assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
            assertEquals("s4401", comments.getStringExtra("docid"));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    @Test
    public void onMobileDataTheVineScreenAsksBeforePlaying() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/vine.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/s4401.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
            Activity home = MediaDriver.launchHome();
            View title = ContentMediaDriver.waitForText(home, "Seal pup naps on the pier");
            // A tap within a second of the last one taken (an earlier test's) is dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ((View) title.getParent()).findViewById(R.id.video_play_button).performClick();
            Activity vine = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(vine, "Play on mobile data"));
            assertFalse(VideoPlayerManager2.getInstance().isPlaying());

            ContentMediaDriver.tap(vine, "Play on mobile data");
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isPlaying(); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("s4401", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }
}
