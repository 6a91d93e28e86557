package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.content.video.vine.VineActivity;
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
 * J44: a short video opened from a search result fills the vine screen and plays at once
 * (Robolectric's media player knows only the card's videoUrl, so another url would fail).
 */
@RunWith(RobolectricTestRunner.class)
public class VinePlayTest {

    @Test
    public void openedShortVideoPlaysFullScreen() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/start/home.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/s4401.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        try {
            ArticleCard2 card = ArticleCard2.fromJson(new JSONObject("{\"docid\": \"s4401\", \"ctype\": \"video_live\","
                    + " \"dtype\": 22, \"title\": \"Seal pup naps on the pier\", \"source\": \"Pier Cam\","
                    + " \"videoUrl\": \"http://127.0.0.1:1/video/s4401.mp4\", \"videoId\": \"vid4401\","
                    + " \"isVertical\": true, \"duration\": 15}"));
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            new VineActivityBuilder(from, 3).withSingleCover(card).fromSearch().launch(from);
            Activity vine = ContentMediaDriver.startNext(from);
            assertEquals(VineActivity.class, vine.getClass());
            assertNotNull(ContentMediaDriver.waitForText(vine, "Seal pup naps on the pier"));
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isPlaying(); i++) {
                ContentMediaDriver.idle();
            }

            assertTrue(VideoPlayerManager2.getInstance().isPlaying());
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("s4401", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }
}
