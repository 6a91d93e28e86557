package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.worldcup.WorldCupChannelActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J77: with the world cup on (open-app "enable_worldcup"), the home screen shows the world cup
 * logo; the first tap asks for a team, whose choice the server receives (wc/choose-team), and the
 * next tap opens the world cup channel, with its navigation, match and video lists.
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
        Activity home = MediaJobsDriver.launchHome();
        FeedListsDriver.waitForText(home, "Harbour regatta moves to Sunday");
        View logo = home.findViewById(R.id.worldCupTabLogoView);
        for (int i = 0; i < 20 && logo.getVisibility() != View.VISIBLE; i++) {
            // The logo refreshes 500 ms after the open-app answer turns it on.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals(View.VISIBLE, logo.getVisibility());

        logo.performClick();
        Dialog teams = ShadowDialog.getLatestDialog();
        assertNotNull(teams);
        assertTrue(teams.isShowing());
        ListView list = (ListView) ((ViewGroup) teams.findViewById(android.R.id.content)).getChildAt(0);
        int france = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if ("法国".equals(list.getItemAtPosition(i))) {
                france = i;
            }
        }
        assertTrue(france >= 0);
        list.performItemClick(null, france, list.getItemIdAtPosition(france));
        for (int i = 0; i < 100 && !server.getData().root.has("worldcup_team"); i++) {
            FeedListsDriver.idle();
        }
        assertEquals("e36338", server.getData().root.get("worldcup_team").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(home).clearNextStartedActivities();
        logo.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WorldCupChannelActivity.class.getName(), next.getComponent().getClassName());
        ViewGroup page = (ViewGroup) ((ViewGroup) ContentMediaDriver.start(next).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(WorldCupNavAdapter.class, ((RecyclerView) page.getChildAt(0)).getAdapter().getClass());
        assertEquals(WorldCupMatchAdapter.class, ((RecyclerView) page.getChildAt(1)).getAdapter().getClass());
        assertEquals(WorldCupVideoAdapter.class, ((RecyclerView) page.getChildAt(2)).getAdapter().getClass());
    }
}
