package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J43: tapping the title of an immersive-type video card (videoType 2) in the home feed opens the
 * immersive video page: the tapped video first, the server's recommended videos for it after it,
 * and the play button of a recommended video plays that video on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoImmerseTest {

    @Test
    public void videoCardOpensImmersivePageWithRecommendationsThatPlay() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/video_immerse.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4302.mp4"),
                new ShadowMediaPlayer.MediaInfo(120000, 10));
        try {
            Activity home = MediaJobsDriver.launchHome();
            View title = ContentMediaDriver.waitForText(home, "Night train crosses the viaduct");
            assertNotNull(title);
            title.performClick();
            Activity immerse = ContentMediaDriver.startNext(home);
            assertEquals(VideoImmerseActivity.class, immerse.getClass());

            View recommended = ContentMediaDriver.waitForText(immerse, "Snow clearing on the mountain line");
            assertNotNull(recommended);
            assertNotNull(ContentMediaDriver.waitForText(immerse, "Night train crosses the viaduct"));
            ((View) recommended.getParent()).findViewById(R.id.video_play_button).performClick();
            for (int i = 0; i < 100 && !VideoPlayerManager2.getInstance().isCurrentKeyword("v4302", false); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4302", false));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }
}
