package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FileCacheUtils;
import unnamed.PrefHelper;
import unnamed.UserDriver;
import unnamed.UserPrefs;

/**
 * The settings that the "Me" tab's settings button opens: their rows set how pictures load,
 * turn push messages off and clear the cached pictures; they open the recommended apps the server
 * names (app/recommend-apps), the about screen, feedback, which reaches the server
 * (proxy/feedback), and the page recommending the app to friends.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(SettingsFeedbackTest.class.getResourceAsStream("/user/settings.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity openSettings() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        home.findViewById(R.id.btn_settings).performClick();
        return ContentMediaDriver.startNext(home);
    }

    @Test
    public void settingsRowsChangeTheirSettings() throws Exception {
        File cached = new File(FileCacheUtils.getImageDir(), "picture_t");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Activity settings = openSettings();

        ContentMediaDriver.tap(settings, "Pictures");
        Dialog modes = ShadowDialog.getLatestDialog();
        ContentMediaDriver.idle();
        ContentMediaDriver.tap(modes.getWindow().getDecorView(), "Load no image");
        assertFalse(modes.isShowing());
        assertFalse(HipuApplication.shouldDownloadImage());
        assertTrue(ContentMediaDriver.texts(settings).contains("Load no image"));
        // Kept for the next start, which reads it back.
        assertEquals(2, PrefHelper.getInt("loading_image", 1));

        ContentMediaDriver.tap(settings, "Push messages");
        assertFalse(HipuApplication.getInstance().mbEnablePush);
        assertFalse(UserPrefs.getInstance().isEnablePush());

        ContentMediaDriver.tap(settings, "Clear cache");
        List<String> texts = ContentMediaDriver.waitForTexts(settings, "0 B");
        assertTrue(texts.toString(), texts.contains("0 B"));
        assertFalse(cached.exists());
    }

    @Test
    public void settingsOpenAppsAboutAndFeedback() throws Exception {
        Activity settings = openSettings();

        ContentMediaDriver.tap(settings, "Recommended apps");
        Activity apps = ContentMediaDriver.startNext(settings);
        List<String> texts = ContentMediaDriver.waitForTexts(apps, "Tide Clock");
        assertTrue(texts.toString(), texts.containsAll(List.of("Trail Maps", "Offline hiking maps", "Tide Clock")));

        ContentMediaDriver.tap(settings, "About");
        assertEquals(AboutActivity.class, ContentMediaDriver.startNext(settings).getClass());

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
    }

    @Test
    public void recommendToFriendsTellsWhySharesAndSwipesClosed() throws Exception {
        Activity settings = openSettings();
        ContentMediaDriver.press(settings.getWindow().getDecorView(), "Recommend to friends");
        Activity page = ContentMediaDriver.startNext(settings);
        View root = page.getWindow().getDecorView();

        TextView why = ContentMediaDriver.find(page, "Recommend to friend text");
        Rect shown = new Rect();
        assertTrue(String.valueOf(why), why != null && why.getGlobalVisibleRect(shown) && shown.height() > 0);

        ContentMediaDriver.press(root, "Share");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // A finger flung down the page closes it.
        page.findViewById(R.id.swipe_layout).getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        ContentMediaDriver.fingerDrag(root, 10, new float[]{x, shown.top + 20}, new float[]{x, shown.top + 120},
                new float[]{x, shown.top + 220}, new float[]{x, shown.top + 320});
        assertTrue(page.isFinishing());
    }
}
