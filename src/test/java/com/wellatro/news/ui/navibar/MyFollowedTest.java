package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ChannelGroupManager;
import unnamed.FeedListsDriver;
import unnamed.UserDriver;

/**
 * J56 (and J03's Follow tab): the Follow bottom tab that the server's start-up settings name, and
 * the followed screen, list the we-media accounts followed in the home group, as the server gives
 * them (wemedia/wemedia-channels), and not the group's ordinary channels.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowedTest {
    private static ApiServer server;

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
    public void followTabAndFollowedScreenListTheFollowedAccounts() throws Exception {
        FeedListsDriver.launchHome();
        NavibarHomeActivity home = UserDriver.homeWithTab("Following");
        ContentMediaDriver.tap(home, "Following");
        List<String> texts = FeedListsDriver.waitForText(home, "Ferries run late this week");
        assertTrue(texts.toString(), texts.containsAll(List.of("Rail Weekly", "Harbour Notes", "New night trains to the coast")));
        assertFalse(texts.toString(), texts.contains("Headlines"));
        // Back on the tapped Follow tab goes to the home tab, not out of the app.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(FeedListsDriver.waitForText(home, "Headlines").contains("Headlines"));

        MyFollowedActivity.launchActivity(home, ChannelGroupManager.getInstance().getDefaultChannel(), false);
        Activity followed = ContentMediaDriver.startNext(home);
        assertEquals(MyFollowedActivity.class, followed.getClass());
        texts = ContentMediaDriver.waitForTexts(followed, "Harbour Notes");
        assertTrue(texts.toString(), texts.containsAll(List.of("Rail Weekly", "Harbour Notes")));
        assertFalse(texts.toString(), texts.contains("Headlines"));
    }
}
