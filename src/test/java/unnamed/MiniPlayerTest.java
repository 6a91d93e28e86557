package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * An audio started on its page (opened from the home feed's audio card) keeps playing when
 * the user goes to the home screen, which then shows the floating mini player over its content; a tap
 * on the collapsed player shows its title and controls. Back from the page of an audio played
 * on the home screen, the mini player follows the service again and goes at the audio's end.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {

    @Test
    public void homeShowsMiniPlayerWhileAudioPlays() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_news.json")));
        server.startForApp();
        AudioPlayerService service = MediaDriver.bindAudioServiceForAudioNews();
        try {
            Activity start = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(start, "Evening sea shanties, episode 12");
            Activity page = ContentMediaDriver.startNext(start);
            MediaDriver.play(page.findViewById(R.id.play), service);
            assertEquals(3, service.getStatus());

            Activity home = ContentMediaDriver.launchHome();
            ViewGroup content = home.findViewById(R.id.frag_content);
            ExpandablePlayer player = null;
            for (int i = 0; i < 100 && player == null; i++) {
                ContentMediaDriver.idle();
                player = MediaDriver.findShown(content, ExpandablePlayer.class);
            }
            assertNotNull(player);

            // A tap expands the collapsed player to its title and controls, and pause pauses.
            player.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(View.VISIBLE, player.findViewById(R.id.title).getVisibility());
            View pause = player.findViewById(R.id.btnCtrlPause);
            assertTrue(pause.isShown() && pause.getWidth() > 0);
            assertTrue(player.findViewById(R.id.btnPowerOff).isShown());
            pause.performClick();
            assertEquals(4, service.getStatus());
        } finally {
            service.stop(true);
            server.stop();
        }
    }

    @Test
    public void backFromTheAudioPageTheMiniPlayerFollowsTheAudioToItsEnd() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/audio_news.json")));
        server.startForApp();
        AudioPlayerService service = MediaDriver.bindAudioServiceForAudioNews();
        try {
            ActivityController<NavibarHomeActivity> home = Robolectric.buildActivity(NavibarHomeActivity.class,
                    ContentMediaDriver.nextStarted(ContentMediaDriver.startLauncher())).setup();
            MediaDriver.play(MediaDriver.cardImage(home.get(), "Evening sea shanties, episode 12"), service);
            assertEquals(3, service.getStatus());

            // The audio's page opens over home (its comment list binds the service), then Back.
            ContentMediaDriver.click(home.get(), "Evening sea shanties, episode 12");
            home.pause().stop();
            Activity page = ContentMediaDriver.startNext(home.get());
            ContentMediaDriver.waitForText(page, "Evening sea shanties, episode 12");
            page.onBackPressed();
            home.restart().resume();
            ViewGroup content = home.get().findViewById(R.id.frag_content);
            ContentMediaDriver.idle();
            assertNotNull(MediaDriver.findShown(content, ExpandablePlayer.class));

            // At the audio's end the service stops, and the mini player goes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1261));
            ContentMediaDriver.idle();
            assertEquals(0, service.getStatus());
            assertNull(MediaDriver.findShown(content, ExpandablePlayer.class));
        } finally {
            service.stop(true);
            server.stop();
        }
    }
}
