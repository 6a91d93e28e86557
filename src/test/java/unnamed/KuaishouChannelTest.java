package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J45: the short-video waterfall channel (a home tab of type video_waterfall) shows its videos and
 * plays the one tapped; a short video's theme opens the theme's landing page, whose feed keeps only
 * the videos of the allowed display type.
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
            Activity home = MediaJobsDriver.launchHome();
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

    @Test
    public void shortVideoThemeOpensLandingPageWithTheThemesVideos() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/kuaishou.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/k4521.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        try {
            MediaJobsDriver.launchHome();
            ArticleCard2 card = ArticleCard2.fromJson(new JSONObject("{\"docid\": \"k4521\", \"ctype\": \"video_live\","
                    + " \"dtype\": 22, \"title\": \"Crane lifts a lighthouse lamp\", \"source\": \"Pier Cam\","
                    + " \"videoUrl\": \"http://127.0.0.1:1/video/k4521.mp4\", \"videoId\": \"vid4521\","
                    + " \"isVertical\": true, \"duration\": 15, \"theme_id\": \"t4501\", \"theme_name\": \"Harbour Life\","
                    + " \"theme_info\": {\"title\": \"Harbour Life\", \"fromId\": \"t4501\"}}"));
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            new VineActivityBuilder(from, 3).withSingleCover(card).fromSearch().launch(from);
            Activity vine = ContentMediaDriver.startNext(from);
            assertEquals(VineActivity.class, vine.getClass());
            ContentMediaDriver.click(vine, "Harbour Life");
            Activity landing = ContentMediaDriver.startNext(vine);
            assertEquals(KuaishouThemeLandingPageActivity.class, landing.getClass());

            assertNotNull(ContentMediaDriver.waitForText(landing, "00:33"));
            assertNull(ContentMediaDriver.find(landing, "00:44"));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }
}
