package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The audio card of the home feed opens the audio news page, whose player's play button plays
 * the audio's stream in AudioPlayerService (Robolectric's media player knows only that stream) and
 * turns to "playing"; the card's image plays the audio right on the home screen, in the mini player,
 * which expanded shows the audio's source_id as its title. The page of an audio shows
 * whether it plays and lists that audio's own related audios. On a paid album's
 * page an episode plays only when purchased or previewed; another one, or the next at a preview's
 * end, leads to paying, which the billing stand-in never completes. The player and the episodes lie
 * below the window: a finger drag brings them up.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioNewsPlayTest {

    @Test
    public void cardOpensTheAudioPageWhosePlayButtonPlaysIt() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_news.json")));
        server.startForApp();
        AudioPlayerService service = MediaDriver.bindAudioServiceForAudioNews();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Evening sea shanties, episode 12"));
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Evening sea shanties, episode 12");
            Activity page = ContentMediaDriver.startNext(home);
            View title = ContentMediaDriver.waitForText(page, "Evening sea shanties, episode 12");
            assertNotNull(title);
            View play = page.findViewById(R.id.play);
            ContentMediaDriver.dragIntoWindow(page, play);
            ContentMediaDriver.fingerTap(play, 8);
            waitForStatus(service, 3);

            assertEquals("http://127.0.0.1:1/audio/au4701.mp3", service.getAudio().link);
            assertTrue(play.isSelected());
            // The finger pauses and plays it again.
            ContentMediaDriver.fingerTap(play, 8);
            waitForStatus(service, 4);
            assertFalse(play.isSelected());
            ContentMediaDriver.fingerTap(play, 8);
            waitForStatus(service, 3);
            assertTrue(play.isSelected());
        } finally {
            service.stop(true);
            server.stop();
        }
    }

    @Test
    public void cardImagePlaysTheAudioOnTheHomeScreenAndItsPageShowsIt() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_news.json")));
        server.startForApp();
        AudioPlayerService service = MediaDriver.bindAudioServiceForAudioNews();
        try {
            Activity home = ContentMediaDriver.launchHome();
            MediaDriver.play(MediaDriver.cardImage(home, "Evening sea shanties, episode 12"), service);

            assertEquals(3, service.getStatus());
            assertEquals("http://127.0.0.1:1/audio/au4701.mp3", service.getAudio().link);
            // The mini player, expanded, shows the audio's source_id as its title.
            ExpandablePlayer player = null;
            for (int i = 0; i < 100 && player == null; i++) {
                ContentMediaDriver.idle();
                player = MediaDriver.findShown(home.findViewById(R.id.frag_content), ExpandablePlayer.class);
            }
            player.findViewById(R.id.audio_player).performClick();
            ContentMediaDriver.idleFrames();
            assertEquals("harbour-radio", ((TextView) player.findViewById(R.id.title)).getText().toString());

            // The audio's page, opened while it plays, shows its play button playing, and it
            // follows pause and play.
            ContentMediaDriver.click(home, "Evening sea shanties, episode 12");
            Activity page = ContentMediaDriver.startNext(home);
            ContentMediaDriver.waitForText(page, "Evening sea shanties, episode 12");
            ContentMediaDriver.idle();
            View play = page.findViewById(R.id.play);
            ContentMediaDriver.dragIntoWindow(page, play);
            assertTrue(play.isSelected());
            play.performClick();
            assertEquals(4, service.getStatus());
            assertFalse(play.isSelected());
            play.performClick();
            assertEquals(3, service.getStatus());
            assertTrue(play.isSelected());
        } finally {
            service.stop(true);
            server.stop();
        }
    }

    /**
     * After another audio played from its page, an audio played from its card shows on its page
     * its own related audios.
     */
    @Test
    public void audioPageListsItsOwnRelatedAudios() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_related.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/ma01.mp3"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/ma02.mp3"),
                new ShadowMediaPlayer.MediaInfo(900000, 0));
        AudioPlayerService service = ContentMediaDriver.bindAudioService();
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Fishermen's weather hour");
            Activity first = ContentMediaDriver.startNext(home);
            ContentMediaDriver.waitForText(first, "Fishermen's weather hour");
            MediaDriver.play(first.findViewById(R.id.play), service);
            assertEquals("ma01", service.getAudio().docId);

            MediaDriver.cardImage(home, "Lighthouse stories for the night").performClick();
            for (int i = 0; i < 100 && !"ma02".equals(service.getAudio().docId); i++) {
                ContentMediaDriver.idle();
            }
            ContentMediaDriver.click(home, "Lighthouse stories for the night");
            Activity page = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(page, "The keeper's logbook"));
            assertNull(ContentMediaDriver.find(page, "Fishermen's weather hour, part 2"));
        } finally {
            service.stop(true);
            server.stop();
        }
    }

    /** When the article's first audio ends and its second plays, the page's play button pauses it. */
    @Test
    public void playButtonPausesTheArticlesSecondAudio() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_related.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/ma01.mp3"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        AudioPlayerService service = ContentMediaDriver.bindAudioService();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Fishermen's weather hour"));
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Fishermen's weather hour");
            Activity page = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(page, "Fishermen's weather hour"));
            View play = page.findViewById(R.id.play);
            ContentMediaDriver.dragIntoWindow(page, play);
            ContentMediaDriver.fingerTap(play, 8);
            waitForStatus(service, 3);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
            waitForStatus(service, 3);
            assertEquals("Fishermen's weather hour, part 2", service.getAudio().title);
            assertTrue(play.isSelected());
            ContentMediaDriver.fingerTap(play, 8);
            waitForStatus(service, 4);
            assertEquals("Fishermen's weather hour, part 2", service.getAudio().title);
        } finally {
            service.stop(true);
            server.stop();
        }
    }

    @Test
    public void paidAlbumPlaysThePreviewedEpisodeAndAsksToPayForTheOther() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/paid_album.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/fm4751.mp3"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        AudioPlayerService service = ContentMediaDriver.bindAudioService();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Tales of the Lighthouse"));
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Tales of the Lighthouse");
            Activity album = ContentMediaDriver.startNext(home);
            assertEquals(PayFmAlbumDetailActivity.class, album.getClass());

            ContentMediaDriver.dragIntoWindow(album, ContentMediaDriver.waitForText(album, "Night one: the keeper"));
            ContentMediaDriver.press(album.getWindow().getDecorView(), "Night one: the keeper");
            Intent pay = ContentMediaDriver.nextStarted(album);
            assertNotNull(pay);
            assertEquals(PayFeeActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(0, service.getStatus());
            // The pay page shows its Pay button; paying is not offered here, so it says so and closes.
            Activity payPage = ContentMediaDriver.start(pay);
            ContentMediaDriver.tap(payPage, "Pay");
            assertTrue(payPage.isFinishing());

            ContentMediaDriver.dragIntoWindow(album, ContentMediaDriver.find(album, "Prologue"));
            ContentMediaDriver.press(album.getWindow().getDecorView(), "Prologue");
            waitForStatus(service, 3);
            assertEquals("fm4753", service.getAudio().docId);

            // At the preview's end the next episode is not bought: playback stops and the pay page opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
            ContentMediaDriver.idle();
            assertEquals(0, service.getStatus());
            assertEquals(PayFeeActivity.class.getName(), ContentMediaDriver.nextStarted(album).getComponent().getClassName());
        } finally {
            service.stop(true);
            server.stop();
        }
    }

    /** A paid audio list with one album shows its banner and the album's row, which opens the album's page. */
    @Test
    public void paidAudioListCardRowOpensItsAlbum() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/paid_album_list.json")));
        server.startForApp();
        AudioPlayerService service = ContentMediaDriver.bindAudioService();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Paid audio books"));
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Tales of the Lighthouse");
            Intent album = ContentMediaDriver.nextStarted(home);
            assertEquals(PayFmAlbumDetailActivity.class.getName(), album.getComponent().getClassName());
            assertEquals("fm4751", album.getStringExtra("docid"));
            assertEquals("ifeng_fm", album.getStringExtra("audio_src"));
        } finally {
            service.stop(true);
            server.stop();
        }
    }

    /** Waits (up to 5 s) until the service is in the status (3 playing, 4 paused) and checks it. */
    private static void waitForStatus(AudioPlayerService service, int status) throws InterruptedException {
        for (int i = 0; i < 100 && service.getStatus() != status; i++) {
            ContentMediaDriver.idle();
        }
        assertEquals(status, service.getStatus());
    }
}
