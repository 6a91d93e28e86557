package com.wellatro.news.ui.interestsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ExperimentConfig;
import unnamed.InterestSplashManager;

/**
 * A new guest whose experiment config (bucket/get-experiments) turns the interest splash on
 * with ui type 1 gets the gender and career page over the home screen; the picks go to the server
 * (user/set-gender, proxy/splash-interest-log) and the page closes; OK with no gender picked does
 * nothing. On a 360x640 dp phone the choices scroll above OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InterestSplashTest {

    @Test
    public void newGuestPicksGenderAndCareer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/interest_splash.json")));
        server.startForApp();
        try {
            // The home screen binds the audio service after a while, as on a device.
            ContentMediaDriver.bindAudioService();
            Activity splash = ContentMediaDriver.startNext(startHomeOnceSplashEnabled());
            assertEquals(InterestSplashTwoActivity.class, splash.getClass());

            ContentMediaDriver.fingerTap(ContentMediaDriver.find(splash, "OK"), 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            ContentMediaDriver.idle();
            assertFalse(splash.isFinishing());
            ContentMediaDriver.fingerTap(ContentMediaDriver.find(splash, "female"), 10);
            ContentMediaDriver.fingerTap(ContentMediaDriver.find(splash, "Student"), 10);
            ContentMediaDriver.fingerTap(ContentMediaDriver.find(splash, "OK"), 10);
            // The page stays up at least two seconds after the confirm (GenderChoosePresenter).
            for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
                ContentMediaDriver.idle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            assertTrue(splash.isFinishing());
            // the answers' log goes out beside the gender, which alone the page waits for
            String genders;
            List<String> answers = new ArrayList<>();
            for (int i = 0; i < 100 && !(answers.toString().contains("gender_answer") && answers.toString().contains("career_answer")); i++) {
                ContentMediaDriver.idle();
                answers.clear();
                synchronized (server.getData()) {
                    if (server.getData().root.has("splash_interest_logs")) {
                        for (JsonElement log : (JsonArray) server.getData().root.get("splash_interest_logs")) {
                            answers.add(log.toString());
                        }
                    }
                }
            }
            synchronized (server.getData()) {
                genders = String.valueOf(server.getData().root.get("genders"));
            }
            assertEquals("[\"female\"]", genders);
            assertTrue(answers.toString(), answers.toString().contains("\"gender_answer\":\"female\""));
            assertTrue(answers.toString(), answers.toString().contains("\"career_answer\":\"Student\""));
        } finally {
            server.stop();
        }
    }

    /**
     * Starts the app from the launcher and opens home once the experiment config has turned the
     * splash on (for ui type 0, once its question has come).
     */
    static Activity startHomeOnceSplashEnabled() throws Exception {
        Activity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        Intent home = ContentMediaDriver.nextStarted(guide);
        for (int i = 0; i < 100 && (!ExperimentConfig.getInstance().isSplashInterestEnabled()
                || ExperimentConfig.getInstance().getUiType() == 0 && InterestSplashManager.getInstance().getQuestion() == null); i++) {
            ContentMediaDriver.idle();
        }
        return ContentMediaDriver.start(home);
    }
}
