package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * With the popular ("-999") and hot ("-998", its own api path) channels of type "special",
 * the popular channel shows its news on start (a finger on its tab asks the server again), and the hot channel opened from its tab loads its
 * whole first page of trending stories from the server (20 here), down to the last one; tapping
 * its tab again refreshes it with the story that has started trending since, and the tip counts
 * that one story as new.
 */
@RunWith(RobolectricTestRunner.class)
public class HotChannelTest {

    private static final String FIRST = "Hot 1: Harbour night market draws record crowds";
    private static final String FRESH = "Hot 0: Harbour tall ships arrive for the weekend";
    private static final String LAST = "Hot 20: Station Quarter food festival extends by a day";

    @Test
    public void hotTabShowsTheTrendingStories() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/hot.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            List<String> texts = FeedListsDriver.waitForText(home, "Council approves the new park budget");
            assertTrue(texts.toString(), texts.contains("Council approves the new park budget"));
            FeedListsDriver.click(home, "Trending");
            assertTrue(FeedListsDriver.waitForText(home, FIRST).contains(FIRST));

            ListView list = FeedLoadMoreTest.listShowing(home.getWindow().getDecorView(), FIRST);
            assertNotNull(list);
            FeedLoadMoreTest.scrollToEnd(list);
            texts = FeedListsDriver.waitForText(home, LAST);
            assertTrue(texts.toString(), texts.contains(LAST));

            // A new story starts trending; tapping the hot channel's tab again refreshes it.
            FeedListsDriver.addStory(server, "-998", "hot000", FRESH);
            FeedListsDriver.click(home, "Trending");
            for (int i = 0; i < 100 && !ContentMediaDriver.texts(home).contains(FRESH); i++) {
                FeedLoadMoreTest.scrollTo(list, 0);
            }
            texts = ContentMediaDriver.texts(home);
            assertTrue(texts.toString(), texts.contains(FRESH));
            assertTrue(texts.toString(), texts.contains("Has new news: 1"));
        } finally {
            server.stop();
        }
    }

    /** A finger on the popular tab that shows asks the server again, and the new story shows. */
    @Test
    public void tapOnShownPopularTabRefreshesIt() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/hot.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Council approves the new park budget");
            FeedListsDriver.addStory(server, "-999", "pop000", "Harbour bridge reopens after repairs");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Headlines");
            List<String> texts = ContentMediaDriver.waitForTexts(home.getWindow().getDecorView(),
                    "Harbour bridge reopens after repairs", ContentMediaDriver::idleFrames);
            assertTrue(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
        } finally {
            server.stop();
        }
    }
}
