package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ChannelGroupManager;

/**
 * J56: the followed screen lists the we-media accounts followed in the home group, as the server
 * gives them (wemedia/wemedia-channels), and not the group's ordinary channels.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowedTest {

    @Test
    public void followedScreenListsTheFollowedAccounts() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/my_followed.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            MyFollowedActivity.launchActivity(home, ChannelGroupManager.getInstance().getDefaultChannel(), false);
            Activity followed = ContentMediaDriver.startNext(home);
            assertEquals(MyFollowedActivity.class, followed.getClass());

            List<String> texts = ContentMediaDriver.waitForTexts(followed, "Harbour Notes");
            assertTrue(texts.toString(), texts.containsAll(List.of("Rail Weekly", "Harbour Notes")));
            assertFalse(texts.toString(), texts.contains("Headlines"));
        } finally {
            server.stop();
        }
    }
}
