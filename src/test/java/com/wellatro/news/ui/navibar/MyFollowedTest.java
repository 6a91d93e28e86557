package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.yidianhao.WeMediaWebProfileActivity;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;
import unnamed.UserDriver;

/**
 * The Follow bottom tab that the server's start-up settings name, the
 * "Me" tab's followed-accounts line and the followed screen list the we-media accounts followed in
 * the home group, as the server gives them (wemedia/wemedia-channels), and not the group's ordinary
 * channels; the followed screen shows them below the entrances (apps, stocks, books, topics) and
 * friends' activities, a tap on an account opens its page, one on the books the shelf. With none
 * followed it offers the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowedTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab and its lines. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(MyFollowedTest.class.getResourceAsStream("/user/my_followed.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void followTabListsTheFollowedAccounts() throws Exception {
        FeedListsDriver.launchHome();
        NavibarHomeActivity home = UserDriver.homeWithTab("Following");
        ContentMediaDriver.tap(home, "Following");
        List<String> texts = FeedListsDriver.waitForText(home, "Ferries run late this week");
        assertTrue(texts.toString(), texts.containsAll(List.of("Rail Weekly", "Harbour Notes", "New night trains to the coast")));
        assertFalse(texts.toString(), texts.contains("Headlines"));
        // The tab's bar offers the media accounts' discover page.
        ContentMediaDriver.tap(home, "Media accounts");
        assertEquals("http://m.newsapp.example/mp/discover", ContentMediaDriver.nextStarted(home).getStringExtra("url"));
        // Back on the tapped Follow tab goes to the home tab, not out of the app.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(FeedListsDriver.waitForText(home, "Headlines").contains("Headlines"));
    }

    @Test
    public void followedLineListsTheFollowedAccountsAndOpensThem() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        JsonArray channels = server.getData().findGroup("g181").remove("channels").getAsJsonArray();
        server.getData().findGroup("g181").add("channels", new JsonArray());
        ContentMediaDriver.tap(home, "Accounts I follow");
        Activity none = ContentMediaDriver.startNext(home);
        ContentMediaDriver.waitForTexts(none, "Find accounts to follow");
        ContentMediaDriver.tap(none, "Find accounts to follow");
        assertEquals(WellaTroHaoTutorialActivity.class.getName(),
                ContentMediaDriver.nextStarted(none).getComponent().getClassName());

        server.getData().findGroup("g181").add("channels", channels);
        ContentMediaDriver.tap(home, "Accounts I follow");
        Activity followed = ContentMediaDriver.startNext(home);
        assertEquals(MyFollowedActivity.class, followed.getClass());

        List<String> texts = ContentMediaDriver.waitForTexts(followed, "Harbour Notes");
        assertTrue(texts.toString(), texts.containsAll(List.of("Apps", "My stocks", "Book shelf", "Topics",
                "Friend activities", "Rail Weekly", "Harbour Notes")));
        assertFalse(texts.toString(), texts.contains("Headlines"));

        ContentMediaDriver.tap(followed, "Harbour Notes");
        Intent page = ContentMediaDriver.nextStarted(followed);
        assertEquals(WeMediaWebProfileActivity.class.getName(), page.getComponent().getClassName());
        ContentMediaDriver.tap(followed, "Book shelf");
        assertEquals(BookShelfActivity.class.getName(), ContentMediaDriver.nextStarted(followed).getComponent().getClassName());
    }
}
