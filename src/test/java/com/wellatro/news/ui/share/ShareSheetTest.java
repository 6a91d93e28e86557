package com.wellatro.news.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.replugin.export.imp.ShareImp;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * What a plugin hands over to share opens the share sheet with the share targets; tapping
 * QQ hands the share to the QQ SDK, logs the share with its target (proxy/real-time-log) and
 * closes the screen. A short pull of a channel that may be shared shows the share button above
 * its list, and one tap on it counts one share click.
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

    @Test
    public void oneTapOnTheShareButtonAboveAPulledChannelCountsOneShareClick() throws Exception {
        // Headlines may be shared (disable_op 0): its list takes the header with the share button once a pull ends.
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/share_header.json")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.startNext(ContentMediaDriver.startLauncher(), ContentMediaDriver::idleFrames);
            View window = home.getWindow().getDecorView();
            ContentMediaDriver.waitForTexts(window, "Old mill reopens as a village library", ContentMediaDriver::idleFrames);
            TextView story = ContentMediaDriver.find(window, "Old mill reopens as a village library");
            int[] at = new int[2];
            story.getLocationInWindow(at);
            // Two short pulls down the list, the finger resting before it lifts: the second shows the share button.
            float[][] points = new float[16][];
            for (int step = 0; step < points.length; step++) {
                points[step] = new float[] {at[0] + story.getWidth() / 2f, at[1] + story.getHeight() / 2f + Math.min(step, 8) * 11};
            }
            for (int pull = 0; pull < 2; pull++) {
                ContentMediaDriver.fingerDrag(window, 50, points);
                for (int i = 0; i < 10; i++) {
                    ContentMediaDriver.idleFrames();
                }
            }
            ShadowLog.clear();
            ContentMediaDriver.press(window, "Share");
            assertEquals(1, ShadowLog.getLogsForTag("StatEvent").stream().filter(log -> log.msg.startsWith("303 ")).count());
        } finally {
            server.stop();
        }
    }
}
