package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The home screen shows the group's channels as tabs; tapping a tab swipes the pager to that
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
    public void aTappedBottomTabStaysShownWhenTheChannelListComesAgain() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/tabs.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Harbour ferry timetable changes next week");
            View tab = ContentMediaDriver.find(home, "视频");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "视频");
            // A new channel list (the home screen fetches one as it opens) rebuilds the tabs.
            ChannelGroupManager.getInstance().notifyGroupListChanged();
            ContentMediaDriver.idle();
            while (!(tab instanceof BaseBottomTabView)) {
                tab = (View) tab.getParent();
            }
            assertTrue(((BaseBottomTabView) tab).selected);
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

    /**
     * Two sources followed from their articles' source bars lead the home tabs;
     * back home, a finger on Top and on each new tab shows that channel's page (its left edge at
     * the pager's scroll) with the channel's own stories. Robolectric draws no frames, so the
     * window is drawn here as the display would (the pager and the tab strip scroll as frames
     * are drawn).
     */
    @Test
    public void eachTabShowsItsOwnStoriesAfterFollowingSources() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/follow-tabs.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            ViewPager pager = home.findViewById(R.id.navi_pager);
            for (String story : new String[] {"Rowing club opens its winter shed", "Fog expected over the valley at dawn"}) {
                tapTab(home, "Top");
                ContentMediaDriver.fingerTap(shownStory(pager, "Top", story), 8);
                Activity article = FeedListsDriver.startNext(home);
                FeedListsDriver.waitForText(article, "Follow");
                ContentMediaDriver.press(article.getWindow().getDecorView(), "Follow");
                assertTrue(FeedListsDriver.waitForText(article, "Followed").contains("Followed"));
                article.onBackPressed();
                UserDriver.backTo(home);
            }
            List<String> tabs = ContentMediaDriver.texts(home.findViewById(R.id.navi_tabs));
            assertEquals(List.of("Valley Weather Desk", "Rowing Club Weekly", "Top", "Lakes"), tabs);

            String[][] stories = {{"Top", "Fog expected over the valley at dawn"},
                    {"Rowing Club Weekly", "Eight-oar crew wins the river cup"},
                    {"Valley Weather Desk", "First snow line drops to the orchards"},
                    {"Lakes", "Ice fishing permits go on sale"}};
            for (String[] tab : stories) {
                tapTab(home, tab[0]);
                shownStory(pager, tab[0], tab[1]);
            }
        } finally {
            server.stop();
        }
    }

    /** A finger on the tab of the strip, once the frames drawn let the strip's own scroll end. */
    private static void tapTab(Activity home, String name) throws InterruptedException {
        drawFrames(home.getWindow().getDecorView(), 10);
        ContentMediaDriver.press(home.findViewById(R.id.navi_tabs), name);
    }

    /**
     * The story on the pager's page shown in the window (its left edge at the pager's scroll), once
     * it shows there (drawing frames for up to 5 s); fails when it does not.
     */
    private static TextView shownStory(ViewPager pager, String tab, String story) throws InterruptedException {
        View shown = null;
        for (int i = 0; i < 100 && (shown == null || ContentMediaDriver.find(shown, story) == null); i++) {
            drawFrames(pager.getRootView(), 1);
            shown = null;
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    shown = pager.getChildAt(c);
                }
            }
        }
        assertTrue(tab + ": " + (shown == null ? "no page at " + pager.getScrollX() : ContentMediaDriver.texts(shown)),
                shown != null && ContentMediaDriver.find(shown, story) != null);
        return ContentMediaDriver.find(shown, story);
    }

    /** The window drawn as the display does, 50 ms a frame. */
    private static void drawFrames(View root, int frames) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < frames; i++) {
            root.draw(canvas);
            ContentMediaDriver.idleFrames();
            FeedListsDriver.idle();
        }
    }
}
