package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J52: the "Me" tab of the home screen lists the menu lines the server names at start
 * (open-app-log "my_page_entry") with the favourites/history row, and its lines and settings
 * button open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviProfileFragmentTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(NaviProfileFragmentTest.class.getResourceAsStream("/user/me_tab.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void meTabShowsTheServersMenuLinesAndOpensThem() throws Exception {
        NavibarHomeActivity home = UserDriver.openMeTab();

        List<String> texts = ContentMediaDriver.waitForTexts(home, "Help and feedback");
        assertTrue(texts.toString(), texts.containsAll(List.of("Favourites", "History",
                "Accounts I follow", "See what they posted", "My purchases", "Help and feedback")));

        ContentMediaDriver.tap(home, "Help and feedback");
        assertEquals(FeedbackMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(com.wellatro.news.R.id.btn_settings).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }
}
