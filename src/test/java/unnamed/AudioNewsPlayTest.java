package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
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
 * J47: an audio news page shows the audio's player; its play button plays the audio's stream in
 * AudioPlayerService (Robolectric's media player knows only that stream) and turns to "playing".
 */
@RunWith(RobolectricTestRunner.class)
public class AudioNewsPlayTest {

    @Test
    public void playButtonPlaysTheAudioOfThePage() throws Exception {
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
            View title = MediaJobsDriver.waitForText(page, "Evening sea shanties, episode 12");
            assertNotNull(title);
            View play = page.findViewById(R.id.play);
            play.performClick();
            for (int i = 0; i < 100 && service.getStatus() != 3; i++) {
                MediaJobsDriver.idle();
            }

            assertEquals(3, service.getStatus());
            assertEquals("http://127.0.0.1:1/audio/au4701.mp3", service.getAudio().link);
            assertTrue(play.isSelected());
        } finally {
            service.stop(true);
            server.stop();
        }
    }
}
