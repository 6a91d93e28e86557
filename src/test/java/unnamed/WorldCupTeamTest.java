package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.worldcup.WorldCupChannelActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * With the world cup on (open-app "enable_worldcup"), the home screen keeps its feed and its
 * bottom bar with the world cup logo between the tabs. A story opens from the feed; the first tap
 * on the logo asks for a team (a second tap right after it is dropped), whose choice the server
 * receives (wc/choose-team), and the next tap opens the world cup channel, with its navigation,
 * match and video lists; the "Me" tab's rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldCupTeamTest {
    private static ApiServer server;

    /** Before the application starts, which logs the opening with the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(WorldCupTeamTest.class.getResourceAsStream("/platform/worldcup.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstLogoTapChoosesTheTeamThenTheChannelOpens() throws Exception {
        MediaDriver.launchHome();
        // The home screen again, as at the next start, once the open-app answer (handled on the
        // request's thread, the bar's tabs before the world cup) is all in.
        for (int i = 0; i < 100 && !WorldCupData.getInstance().isWorldCupIconShown(); i++) {
            FeedListsDriver.idle();
        }
        NavibarHomeActivity home = UserDriver.homeWithMeTab();
        FeedListsDriver.waitForText(home, "Harbour regatta moves to Sunday");
        ViewGroup tabs = home.findViewById(R.id.bottom_bar);
        Rect bar = shown(tabs);
        Rect feed = shown(home.findViewById(R.id.frag_content));
        Rect logo = reachable(ContentMediaDriver.find(home, "World Cup"));
        assertTrue(feed + " " + bar, feed.height() > 4 * bar.height() && feed.bottom <= bar.top);
        Rect first = reachable(tabs.getChildAt(0));
        Rect last = reachable(tabs.getChildAt(tabs.getChildCount() - 1));
        assertTrue(first + " " + logo + " " + last, first.right <= logo.left && logo.right <= last.left);

        reachable(ContentMediaDriver.find(home, "Harbour regatta moves to Sunday"));
        ContentMediaDriver.click(home, "Harbour regatta moves to Sunday");
        assertEquals(NewsActivity.class.getName(), ContentMediaDriver.nextStarted(home).getComponent().getClassName());

        int dialogs = ShadowDialog.getShownDialogs().size();
        ContentMediaDriver.click(home, "World Cup");
        // A second tap within half a second is dropped: one dialog, no channel page.
        ContentMediaDriver.tap(home, "World Cup");
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog teams = ShadowDialog.getLatestDialog();
        assertTrue(teams.isShowing());
        // A finger on the first team, once the dialog has drawn its rows.
        FeedListsDriver.idle();
        ContentMediaDriver.press(teams.getWindow().getDecorView(), "俄罗斯");
        for (int i = 0; i < 100 && !server.getData().root.has("worldcup_team"); i++) {
            FeedListsDriver.idle();
        }
        assertEquals("e36321", server.getData().root.get("worldcup_team").getAsString());

        ContentMediaDriver.click(home, "World Cup");
        Intent next = ContentMediaDriver.nextStarted(home);
        assertEquals(WorldCupChannelActivity.class.getName(), next.getComponent().getClassName());
        ViewGroup page = (ViewGroup) ((ViewGroup) ContentMediaDriver.start(next).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(WorldCupNavAdapter.class, ((RecyclerView) page.getChildAt(0)).getAdapter().getClass());
        assertEquals(WorldCupMatchAdapter.class, ((RecyclerView) page.getChildAt(1)).getAdapter().getClass());
        assertEquals(WorldCupVideoAdapter.class, ((RecyclerView) page.getChildAt(2)).getAdapter().getClass());

        ContentMediaDriver.click(home, "My page");
        FeedListsDriver.waitForText(home, "Help and feedback");
        FeedListsDriver.idle();
        reachable(ContentMediaDriver.find(home, "Help and feedback"));
        ContentMediaDriver.click(home, "Help and feedback");
        assertEquals(FeedbackMessageActivity.class.getName(), ContentMediaDriver.nextStarted(home).getComponent().getClassName());
    }

    /** Where a finger taps the view: on its nearest clickable parent, which is shown. */
    private static Rect reachable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return shown(view);
    }

    /** Where the view shows: inside the window, a few px each way. */
    private static Rect shown(View view) {
        Rect rect = new Rect();
        View root = view.getRootView();
        assertTrue(view.toString(), view.isShown() && view.getGlobalVisibleRect(rect));
        assertTrue(rect.toString(), rect.width() >= 10 && rect.height() >= 10
                && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(rect));
        return rect;
    }
}
