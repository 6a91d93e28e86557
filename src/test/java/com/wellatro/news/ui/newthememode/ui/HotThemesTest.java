package com.wellatro.news.ui.newthememode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;
import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * The hot and my themes page (a finger on the home feed's daily themes card opens it) lists
 * the server's hot themes; tapping one opens that theme's channel page with its stories, below a toolbar with the
 * theme's name whose Book subscribes the user to it (Booked takes it back, and Book subscribes
 * it again) and whose Back closes the page; the home feed then moves under a finger.
 */
@RunWith(RobolectricTestRunner.class)
public class HotThemesTest {

    @Test
    public void hotThemeOpensItsChannel() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/feed-lists/pages.json"));
        // The home feed starts with the daily themes card.
        JsonArray feed = data.root.getAsJsonObject("news").getAsJsonArray("-999");
        feed.add(feed.set(0, new Gson().fromJson("{\"docid\": \"tb1\", \"ctype\": \"theme_banner\", "
                + "\"cardDisplayInfo\": {\"title\": \"Themes picked for you today\"}, \"date\": \"2026-12-15 08:01:00\"}",
                JsonObject.class)));
        // enough stories below it for the feed to move under a finger
        for (int i = 1; i <= 12; i++) {
            feed.add(new Gson().fromJson("{\"docid\": \"more" + i + "\", \"ctype\": \"news\", \"title\": \"Harbour note " + i
                    + "\", \"date\": \"2026-12-15 07:00:00\"}", JsonObject.class));
        }
        // The theme may be subscribed to (disable_op 0).
        data.root.getAsJsonObject("themes").getAsJsonArray("hot").get(0).getAsJsonObject().addProperty("disable_op", 0);
        ApiServer server = new ApiServer(data);
        server.startForApp();
        try {
            // A finger puts a phone's windows in touch mode; the host's never enter it by themselves
            // (a list that takes focus out of touch mode drops the drag: AbsListView.resurrectSelection).
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            Activity home = FeedListsDriver.launchHome();
            ContentMediaDriver.waitForText(home, "Themes picked for you today");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Themes picked for you today");
            Activity themes = FeedListsDriver.startNext(home);
            assertEquals(HotThemeAndMyThemeActivity.class, themes.getClass());
            List<String> texts = FeedListsDriver.waitForText(themes, "Gardening");
            assertTrue(texts.toString(), texts.contains("Tips for every season"));

            // The list takes no tap within a second of the last one it took.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            FeedListsDriver.click(themes, "Gardening");
            Activity channel = FeedListsDriver.startNext(themes);
            assertEquals(SimpleThemeChannelActivity.class, channel.getClass());
            texts = FeedListsDriver.waitForText(channel, "Winter pruning: what to cut back now");
            assertTrue(texts.toString(), texts.contains("Winter pruning: what to cut back now"));

            assertTrue(texts.toString(), texts.contains("Gardening"));
            FeedListsDriver.click(channel, "Book");
            texts = FeedListsDriver.waitForText(channel, "Booked");
            assertTrue(texts.toString(), texts.contains("Booked"));
            assertTrue(FeedListsDriver.channelNames(server, "g181").contains("Gardening"));
            // Booked unsubscribes the theme; Book follows it again.
            FeedListsDriver.click(channel, "Booked");
            texts = FeedListsDriver.waitForText(channel, "Book");
            assertTrue(texts.toString(), texts.contains("Book"));
            assertFalse(FeedListsDriver.channelNames(server, "g181").contains("Gardening"));
            FeedListsDriver.click(channel, "Book");
            texts = FeedListsDriver.waitForText(channel, "Booked");
            assertTrue(texts.toString(), texts.contains("Booked"));
            assertTrue(FeedListsDriver.channelNames(server, "g181").contains("Gardening"));
            ContentMediaDriver.fingerTap(channel.findViewById(R.id.btnBack), 8);
            assertTrue(channel.isFinishing());

            // Back home, a finger drags the feed up.
            View card = ContentMediaDriver.find(home, "Why did the gardener plant a bulb? To grow a light.");
            int[] before = new int[2];
            card.getLocationInWindow(before);
            View list = card;
            while (!(list instanceof ListView)) {
                list = (View) list.getParent();
            }
            FeedListsDriver.dragUp(list);
            int[] after = new int[2];
            card.getLocationInWindow(after);
            assertTrue(before[1] + " -> " + after[1], after[1] < before[1] - 100);
        } finally {
            server.stop();
        }
    }

    /**
     * With a booked theme on both lists, a visit to the user's tab reloads that list; Booked on the
     * hot row then unsubscribes the theme by the id it was booked under, not by its fromId.
     */
    @Test
    public void hotRowUnbooksByTheBookedIdAfterMyListLoads() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/feed-lists/pages.json"));
        JsonArray feed = data.root.getAsJsonObject("news").getAsJsonArray("-999");
        feed.set(0, new Gson().fromJson("{\"docid\": \"tb1\", \"ctype\": \"theme_banner\", "
                + "\"cardDisplayInfo\": {\"title\": \"Themes picked for you today\"}, \"date\": \"2026-12-15 08:01:00\"}",
                JsonObject.class));
        JsonObject theme = data.root.getAsJsonObject("themes").getAsJsonArray("hot").get(0).getAsJsonObject();
        theme.addProperty("disable_op", 0);
        data.root.getAsJsonObject("themes").getAsJsonArray("mine").add(theme.deepCopy());
        data.findGroup("g181").getAsJsonArray("channels").add(theme.deepCopy());
        ApiServer server = new ApiServer(data);
        ApiServer.Endpoint unsubscribe = server.endpoint("channel/unsubscribe");
        List<String> unsubscribed = new ArrayList<>();
        server.register("channel/unsubscribe", (params, d) -> {
            unsubscribed.add(params.get("channel_id"));
            return unsubscribe.handle(params, d);
        });
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            ContentMediaDriver.waitForText(home, "Themes picked for you today");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Themes picked for you today");
            Activity themes = FeedListsDriver.startNext(home);
            FeedListsDriver.waitForText(themes, "Gardening");
            ContentMediaDriver.press(themes.getWindow().getDecorView(), "我的");
            FeedListsDriver.idle();
            ContentMediaDriver.press(themes.getWindow().getDecorView(), "热门");
            FeedListsDriver.idle();
            View row = (View) ContentMediaDriver.find(themes.findViewById(R.id.lvRecommendThemes), "Gardening").getParent();
            ContentMediaDriver.fingerTap(row.findViewById(R.id.btThemeBook), 5);
            for (int i = 0; i < 20 && unsubscribed.isEmpty(); i++) {
                FeedListsDriver.idle();
            }
            assertEquals(Collections.singletonList("c100"), unsubscribed);
        } finally {
            server.stop();
        }
    }
}
