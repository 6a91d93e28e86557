package com.wellatro.news.ui.newslist.newstructure.channelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * Tapping a joke's tag in the home feed opens the tag's keyword page on its own, titled with
 * the tag, which lists the server's stories for that keyword in the page below its title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordPageTest {

    private static final String STORY = "Puns of the week: the baker kneads a break";

    @Test
    public void jokeTagOpensTheKeywordPage() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/pages.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Puns");
            FeedListsDriver.click(home, "Puns");

            Activity page = FeedListsDriver.startNext(home);
            assertEquals(KeywordPageActivity.class, page.getClass());
            List<String> texts = FeedListsDriver.waitForText(page, STORY);
            assertTrue(texts.toString(), texts.contains("Puns"));
            assertTrue(texts.toString(), texts.contains(STORY));
            Rect bar = new Rect();
            Rect feed = new Rect();
            Rect whole = new Rect();
            page.findViewById(R.id.toolbar_container).getGlobalVisibleRect(bar);
            page.findViewById(R.id.fragment_container).getGlobalVisibleRect(feed);
            page.findViewById(android.R.id.content).getGlobalVisibleRect(whole);
            assertTrue(bar + " " + feed + " " + whole, feed.top == bar.bottom && feed.bottom == whole.bottom);
        } finally {
            server.stop();
        }
    }
}
