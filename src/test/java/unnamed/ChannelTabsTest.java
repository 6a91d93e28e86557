package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J10: the home screen shows the group's channels as tabs; tapping a tab swipes the pager to that
 * channel, which loads and shows its own news from the server. A group listed after the home group
 * as of kind "group" is a tab too, showing its channels' news; another group (as a bottom tab's)
 * is none.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTabsTest {

    @Test
    public void tappingAChannelTabShowsThatChannelsNews() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/tabs.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            List<String> texts = FeedListsDriver.waitForText(home, "Harbour ferry timetable changes next week");
            assertTrue(texts.toString(), texts.contains("Gardening"));
            assertFalse(texts.toString(), texts.contains("How to keep roses through a frost"));

            FeedListsDriver.click(home, "Gardening");
            texts = FeedListsDriver.waitForText(home, "How to keep roses through a frost");
            System.out.println("After tapping Gardening: " + texts);
            assertTrue(texts.toString(), texts.contains("How to keep roses through a frost"));
            assertTrue(texts.toString(), texts.contains("Winter vegetables worth planting now"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGroupOfKindGroupIsATabShowingItsChannelsNews() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/group-tabs.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            List<String> texts = FeedListsDriver.waitForText(home, "Harbour ferry timetable changes next week");
            int first = texts.indexOf("Headlines");
            assertEquals(texts.toString(), List.of("Headlines", "Astronomy", "Outings"), texts.subList(first, first + 3));
            assertFalse(texts.toString(), texts.contains("Clips") || texts.lastIndexOf("Outings") != first + 2);

            FeedListsDriver.click(home, "Outings");
            texts = FeedListsDriver.waitForText(home, "Ridge trail reopens after the storm");
            assertTrue(texts.toString(), texts.contains("Regatta dates set for the spring"));
        } finally {
            server.stop();
        }
    }
}
