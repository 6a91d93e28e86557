package com.wellatro.news.ui.interestsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Bottom-sheet variant: a new guest whose experiment config gives ui type 4 gets the gender
 * sheet over the home screen; a tap on Male sends the gender and its log to the server, and the
 * sheet gives way to the loading animation until the gender is saved. (A class of its own: the
 * splash shows once per process.)
 */
@RunWith(RobolectricTestRunner.class)
public class InterestSheetTest {

    @Test
    public void newGuestPicksMaleInGenderSheet() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/user/interest_splash.json"));
        data.root.getAsJsonObject("experiments").getAsJsonObject("splash_interest_choice").addProperty("ui_type", 4);
        ApiServer server = new ApiServer(data);
        server.startForApp();
        try {
            InterestSplashTest.startHomeOnceSplashEnabled();
            ContentMediaDriver.idle();

            Dialog sheet = ShadowDialog.getShownDialogs().get(0);
            assertEquals(InterestGenderBottomDialog.class, sheet.getClass());
            // The home's first start also asks, over the sheet, to recommend the app to friends.
            ContentMediaDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Recommend cancel");
            assertTrue(sheet.isShowing());
            View male = sheet.findViewById(R.id.image_male);
            assertTrue(male.getWidth() > 0 && male.getHeight() > 0);
            ContentMediaDriver.tap(sheet.getWindow().getDecorView(), "Male");

            assertFalse(sheet.isShowing());
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof InterestGenderBottomDialog.InterestGenderLoadingDialog);
            // The animation stays at least two seconds and until the gender is saved (GenderChoosePresenter).
            String genders = null;
            String logs = null;
            for (int i = 0; i < 100 && (loading.isShowing() || logs == null || "null".equals(logs)); i++) {
                ContentMediaDriver.idle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                synchronized (server.getData()) {
                    genders = String.valueOf(server.getData().root.get("genders"));
                    logs = String.valueOf(server.getData().root.get("splash_interest_logs"));
                }
            }
            assertFalse(loading.isShowing());
            assertEquals("[\"male\"]", genders);
            assertTrue(logs, logs.contains("\"gender_answer\":\"male\""));
        } finally {
            server.stop();
        }
    }
}
