package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AudioPlayerService service = MediaJobsDriver.bindAudioServiceForAudioNews();
        try {
            Activity page = MediaJobsDriver.openAudioNews();
            View title = ContentMediaDriver.waitForText(page, "Evening sea shanties, episode 12");
            assertNotNull(title);
            View play = page.findViewById(R.id.play);
            MediaJobsDriver.play(play, service);

            assertEquals(3, service.getStatus());
            assertEquals("http://127.0.0.1:1/audio/au4701.mp3", service.getAudio().link);
            assertTrue(play.isSelected());
        } finally {
            service.stop(true);
            server.stop();
        }
    }
}
