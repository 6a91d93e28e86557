package com.wellatro.news.ui.omni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import com.wellatro.news.ui.newslist.newstructure.channelpage.VerticalPageActivity;
import unnamed.FeedListsDriver;
import unnamed.NavigationItem;

/**
 * A navigation category (opened as the web page's openVertical bridge opens it) lists the
 * entries of channel/navigation-for-vertical; tapping a vertical opens its page, titled with its
 * name, with the vertical's stories.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalNavigationTest {

    @Test
    public void navigationEntryOpensTheVerticalPage() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/pages.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            Intent intent = new Intent(home, NaviCategoryActivity.class);
            intent.putExtra("template", NavigationItem.ItemTemplate.NAVI_LEVEL1);
            intent.putExtra("interestId", "i42");
            intent.putExtra("title", "Culture");
            home.startActivity(intent);
            Activity navigation = FeedListsDriver.startNext(home);
            List<String> texts = FeedListsDriver.waitForText(navigation, "Films");
            assertTrue(texts.toString(), texts.contains("Gardening"));

            FeedListsDriver.click(navigation, "Films");
            Activity vertical = FeedListsDriver.startNext(navigation);
            assertEquals(VerticalPageActivity.class, vertical.getClass());
            texts = FeedListsDriver.waitForText(vertical, "Harbour film festival names its winners");
            assertTrue(texts.toString(), texts.contains("Films"));
            assertTrue(texts.toString(), texts.contains("Harbour film festival names its winners"));
        } finally {
            server.stop();
        }
    }
}
