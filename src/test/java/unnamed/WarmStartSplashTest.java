package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.wellatro.ad.ui.splash.SplashActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Warm start: the reader leaves the home screen for a while and comes back; the splash opens over
 * it as a warm start (session type 2), runs the splash library (whose stand-in has no ad and ends
 * at once) and closes, leaving the home feed. The cold start opens no splash over the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class WarmStartSplashTest {

    @Test
    public void comingBackToTheAppShowsTheSplashThenTheHomeFeed() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/start/home.json")));
        server.startForApp();
        try {
            // The home screen binds the audio player service when it comes back.
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "City council approves the new river bridge"));
            assertEquals(null, shadowOf(home).peekNextStartedActivity());

            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(home);
            instrumentation.callActivityOnStop(home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
            instrumentation.callActivityOnRestart(home);
            instrumentation.callActivityOnStart(home);
            instrumentation.callActivityOnResume(home);

            Activity splash = ContentMediaDriver.startNext(home);
            assertTrue(splash instanceof SplashActivity);
            assertEquals(2, splash.getIntent().getIntExtra("session_type", 0));
            for (int i = 0; i < 20 && !splash.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(splash.isFinishing());
            assertNotNull(ContentMediaDriver.find(home, "City council approves the new river bridge"));
        } finally {
            server.stop();
        }
    }
}
