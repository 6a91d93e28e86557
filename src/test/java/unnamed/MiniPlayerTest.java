package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J46: an audio started on its page keeps playing when the user goes to the home screen, which
 * then shows the floating mini player over its content.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {

    @Test
    public void homeShowsMiniPlayerWhileAudioPlays() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_news.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/au4701.mp3"),
                new ShadowMediaPlayer.MediaInfo(1260000, 0));
        AudioPlayerService service = MediaJobsDriver.bindAudioService();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NewsActivity.launchActivity(from, "au4701", 0, 0, null, null, null, null, null,
                    NewsItem.PageType.Audio, 0, null, "feed");
            Activity page = MediaJobsDriver.startNext(from);
            assertNotNull(MediaJobsDriver.waitForText(page, "Evening sea shanties, episode 12"));
            page.findViewById(R.id.play).performClick();
            for (int i = 0; i < 100 && service.getStatus() != 3; i++) {
                MediaJobsDriver.idle();
            }
            assertEquals(3, service.getStatus());

            Activity home = MediaJobsDriver.openHome();
            ViewGroup content = home.findViewById(R.id.frag_content);
            ExpandablePlayer player = null;
            for (int i = 0; i < 100 && player == null; i++) {
                MediaJobsDriver.idle();
                player = MediaJobsDriver.findShown(content, ExpandablePlayer.class);
            }
            assertNotNull(player);
        } finally {
            service.stop(true);
            server.stop();
        }
    }
}
