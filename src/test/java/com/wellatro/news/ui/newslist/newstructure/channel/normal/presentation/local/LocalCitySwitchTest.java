package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * The local channel's tab shows its news; the server places the device in another city, so
 * the app offers to switch; on "Yes" it points the local channel at that city on the server and
 * opens the home screen at the channel, now named after the city.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCitySwitchTest {

    @Test
    public void acceptingTheLocatedCitySwitchesTheLocalChannel() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/pages.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Riverside");
            FeedListsDriver.click(home, "Riverside");
            List<String> texts = FeedListsDriver.waitForText(home, "Riverside market reopens after repairs");
            assertTrue(texts.toString(), texts.contains("Riverside market reopens after repairs"));

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull("no city switch offered", dialog);
            assertTrue(clickText(dialog.getWindow().getDecorView(), "Yes"));

            Activity switched = FeedListsDriver.startNext(home);
            assertEquals("c300", switched.getIntent().getStringExtra("channelid"));
            assertCitySubscribed(server, "c300", "city77", "Hillport");
            assertTrue(FeedListsDriver.waitForText(switched, "Hillport").contains("Hillport"));
        } finally {
            server.stop();
        }
    }

    /** The server was asked once to point the channel at the city. */
    public static void assertCitySubscribed(ApiServer server, String channelId, String cityId, String cityName) {
        JsonArray calls = server.getData().root.getAsJsonArray("subscriptions");
        assertEquals(1, calls.size());
        JsonObject call = calls.get(0).getAsJsonObject();
        assertEquals(channelId, call.get("channel_id").getAsString());
        assertEquals(cityId, call.get("city_id").getAsString());
        assertEquals(cityName, call.get("channel_name").getAsString());
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
