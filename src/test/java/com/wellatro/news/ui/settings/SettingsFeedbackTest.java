package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ProfileNavigator;

/**
 * J06: settings, opened the way the "Me" tab opens them, list their entries; feedback written
 * there reaches the server (proxy/feedback) and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackTest {

    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/settings.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            new ProfileNavigator(home).openSettings();
            Activity settings = ContentMediaDriver.startNext(home);
            assertTrue(ContentMediaDriver.texts(settings.getWindow().getDecorView()).containsAll(
                    java.util.List.of("Night mode", "Video autoplay", "Linked accounts", "Feedback", "Recommend to friends")));

            ContentMediaDriver.tap(settings, "Feedback");
            Activity feedback = ContentMediaDriver.startNext(settings);
            ((EditText) feedback.findViewById(R.id.feedback_input)).setText("The night mode is too dark");
            ContentMediaDriver.tap(feedback, "Send");
            for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(feedback.isFinishing());
            JsonObject note = server.getData().root.getAsJsonArray("feedback").get(0).getAsJsonObject();
            assertEquals("The night mode is too dark", note.get("feedback").getAsString());
        } finally {
            server.stop();
        }
    }
}
