package unnamed;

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
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The short-video waterfall channel (a home tab of type video_waterfall) shows its videos and
 * plays the one tapped, on mobile data after a confirm over the tile; a short video (videoType 3)
 * opens full screen, where its theme opens the theme's landing page, whose feed keeps only the
 * videos of the allowed display type and plays the tile tapped; its Back (a placeholder control,
 * non-0 px) closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouChannelTest {

    @Test
    public void waterfallTabShowsItsVideosAndPlaysTheTappedOne() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/kuaishou.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/k4501.mp4"),
                new ShadowMediaPlayer.MediaInfo(21000, 10));
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = MediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Ferry timetable changes on Monday"));
            ContentMediaDriver.click(home, "Short Clips");
            assertNotNull(ContentMediaDriver.waitForText(home, "00:21"));
            ContentMediaDriver.click(home, "00:21");
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isCurrentKeyword("k4501", false); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("k4501", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /**
     * On mobile data the tapped tile first asks, over the tile, with a play button of a finger's
     * size. The video is long here: Robolectric's frames run the clock while the player loads, so a
     * short one may be over before it is seen playing.
     */
    @Test
    public void onMobileDataATileAsksBeforePlaying() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/kuaishou.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/k4501.mp4"),
                new ShadowMediaPlayer.MediaInfo(36000000, 10));
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
            Activity home = MediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Ferry timetable changes on Monday"));
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Short Clips");
            View tile = (View) ContentMediaDriver.waitForText(home, "00:21").getParent();
            // The pager slides to the tab's page as the screen draws its frames (Robolectric draws none).
            View pager = tile;
            while (!(pager instanceof ViewPager)) {
                pager = (View) pager.getParent();
            }
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pager.computeScroll();
            }
            MediaDriver.assertReachable(tile, 40);
            ContentMediaDriver.fingerTap(tile, 8);

            View confirm = (View) ContentMediaDriver.waitForText(home, "Play on mobile data").getParent();
            ContentMediaDriver.idle();
            MediaDriver.assertReachable(confirm, 40);
            Rect picture = new Rect();
            Rect button = new Rect();
            tile.findViewById(R.id.image).getGlobalVisibleRect(picture);
            confirm.getGlobalVisibleRect(button);
            assertTrue(picture.contains(button));
            assertFalse(VideoPlayerManager2.getInstance().isPlaying());
            ContentMediaDriver.fingerTap(confirm, 8);
            // The media player takes its time to prepare (10 ms).
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isPlaying(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isPlaying());
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("k4501", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    @Test
    public void shortVideoThemeOpensLandingPageWhoseTilesPlay() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/kuaishou.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/k4521.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/k4511.mp4"),
                new ShadowMediaPlayer.MediaInfo(33000, 10));
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = MediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Ferry timetable changes on Monday"));
            ContentMediaDriver.click(home, "Short Clips");
            ContentMediaDriver.click(home, "00:15");
            Activity vine = ContentMediaDriver.startNext(home);
            assertEquals(VineActivity.class, vine.getClass());
            ContentMediaDriver.click(vine, "Harbour Life");
            Activity landing = ContentMediaDriver.startNext(vine);
            assertEquals(KuaishouThemeLandingPageActivity.class, landing.getClass());

            assertNotNull(ContentMediaDriver.waitForText(landing, "00:33"));
            assertNull(ContentMediaDriver.find(landing, "00:44"));
            ContentMediaDriver.click(landing, "00:33");
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isCurrentKeyword("k4511", false); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("k4511", false));

            View back = landing.findViewById(R.id.btnBack);
            assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
            back.performClick();
            assertTrue(landing.isFinishing());
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    /** A theme that has no videos yet tells on its landing page, as any channel does, that its list is empty. */
    @Test
    public void emptyThemeLandingPageTellsItsListIsEmpty() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/kuaishou.json")));
        server.getData().root.getAsJsonObject("news").remove("t4501");
        server.startForApp();
        try {
            MediaDriver.useNetwork(ConnectivityManager.TYPE_WIFI, 0);
            Activity home = MediaDriver.launchHome();
            KuaishouThemeLandingPageActivity.launch(home, new Channel("t4501", "Harbour Life", "category", ""));
            Activity landing = ContentMediaDriver.startNext(home);
            String empty = landing.getString(R.string.refresh_empty_list);
            List<String> shown = ContentMediaDriver.waitForTexts(landing, empty);
            assertTrue(shown.toString(), shown.contains(empty));
        } finally {
            server.stop();
        }
    }
}
