package com.wellatro.news.ui.interestsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * With ui type 0, a new guest gets the server's question (bucket/get-splash-interest) over the
 * home screen; on a 360x640 dp phone its 30 answers scroll above OK, and a pick with OK goes to
 * the server (proxy/splash-interest-log) and closes the page. (A class of its own: the splash
 * shows once per process.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InterestQuestionTest {

    @Test
    public void newGuestPicksFromALongQuestion() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/user/interest_splash.json"));
        data.root.getAsJsonObject("experiments").getAsJsonObject("splash_interest_choice").addProperty("ui_type", 0);
        JsonObject question = new JsonObject();
        question.addProperty("text", "What do you like to read?");
        JsonArray options = new JsonArray();
        for (int i = 1; i <= 30; i++) {
            options.add("Topic " + i);
        }
        question.add("options", options);
        data.root.add("splash_question", question);
        ApiServer server = new ApiServer(data);
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity splash = ContentMediaDriver.startNext(InterestSplashTest.startHomeOnceSplashEnabled());
            assertEquals(InterestSplashOneActivity.class, splash.getClass());

            ContentMediaDriver.fingerTap(ContentMediaDriver.find(splash, "Topic 1"), 10);
            ContentMediaDriver.fingerTap(ContentMediaDriver.find(splash, "OK"), 10);
            assertTrue(splash.isFinishing());
            String logs = "";
            for (int i = 0; i < 100 && !logs.contains("Topic 1"); i++) {
                ContentMediaDriver.idle();
                synchronized (server.getData()) {
                    logs = String.valueOf(server.getData().root.get("splash_interest_logs"));
                }
            }
            assertTrue(logs, logs.contains("\"interest_answer\":\"Topic 1\""));
        } finally {
            server.stop();
        }
    }
}
