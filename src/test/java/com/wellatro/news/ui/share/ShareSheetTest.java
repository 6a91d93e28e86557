package com.wellatro.news.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.wellatro.news.replugin.export.imp.ShareImp;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * What a plugin hands over to share opens the share sheet with the share targets; tapping
 * QQ hands the share to the QQ SDK, logs the share with its target (proxy/real-time-log) and
 * closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    @Test
    public void pluginShareGoesToTheChosenTarget() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/share_sheet.json")));
        server.startForApp();
        try {
            ContentMediaDriver.launchHome();
            Bundle bundle = new Bundle();
            bundle.putString("title", "Quiz night");
            bundle.putString("desc", "Play along tonight");
            bundle.putString("sharePage", "invite");
            new ShareImp().share(0, bundle);
            Activity transfer = ContentMediaDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(ShareTransferActivity.class, transfer.getClass());
            ContentMediaDriver.idle();

            DialogFragment sheet = (DialogFragment) ((FragmentActivity) transfer).getSupportFragmentManager().getFragments().get(0);
            View sheetView = sheet.getDialog().getWindow().getDecorView();
            List<String> texts = ContentMediaDriver.waitForTexts(sheetView, "QQ\u7a7a\u95f4");
            assertTrue(texts.toString(), texts.containsAll(List.of("\u5fae\u4fe1\u597d\u53cb", "\u624b\u673aQQ", "QQ\u7a7a\u95f4")));

            ContentMediaDriver.press(sheetView, "\u624b\u673aQQ");
            JsonObject log = null;
            for (int i = 0; i < 100 && log == null; i++) {
                ContentMediaDriver.idle();
                if (server.getData().root.has("realtime_logs")) {
                    log = server.getData().root.getAsJsonArray("realtime_logs").get(0).getAsJsonObject();
                }
            }
            assertEquals("shareChannel", log.get("subType").getAsString());
            assertEquals("qq", log.get("destination").getAsString());
            assertTrue(transfer.isFinishing());
        } finally {
            server.stop();
        }
    }
}
