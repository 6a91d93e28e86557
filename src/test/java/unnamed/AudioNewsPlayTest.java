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
 * J47: the audio card of the home feed opens the audio news page, whose player's play button plays
 * the audio's stream in AudioPlayerService (Robolectric's media player knows only that stream) and
 * turns to "playing"; the card's image plays the audio right on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioNewsPlayTest {

    @Test
    public void cardOpensTheAudioPageWhosePlayButtonPlaysIt() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_news.json")));
        server.startForApp();
        AudioPlayerService service = MediaJobsDriver.bindAudioServiceForAudioNews();
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Evening sea shanties, episode 12");
            Activity page = ContentMediaDriver.startNext(home);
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

    @Test
    public void cardImagePlaysTheAudioOnTheHomeScreen() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_news.json")));
        server.startForApp();
        AudioPlayerService service = MediaJobsDriver.bindAudioServiceForAudioNews();
        try {
            Activity home = ContentMediaDriver.launchHome();
            View title = ContentMediaDriver.waitForText(home, "Evening sea shanties, episode 12");
            View card = title;
            while (card.findViewById(R.id.news_image) == null) {
                card = (View) card.getParent();
            }
            MediaJobsDriver.play(card.findViewById(R.id.news_image), service);

            assertEquals(3, service.getStatus());
            assertEquals("http://127.0.0.1:1/audio/au4701.mp3", service.getAudio().link);
        } finally {
            service.stop(true);
            server.stop();
        }
    }
}
