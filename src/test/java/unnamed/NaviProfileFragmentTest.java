package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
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
 * The "Me" tab lists the menu lines the server names at start (open-app log
 * "my_page_entry") with the favourites/history row and the week of check-in prizes
 * ("checkin_prize"); its lines and settings button open their screens. A guest's check-in asks for
 * a login; once logged in, the check-in reaches the server (user/checkin), the wallet opens its
 * page and the followers count opens the user's fans (user/user-list), each marked followed when the
 * user follows them; a tap follows the others back (user/follow).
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
        Activity home = UserDriver.openMeTabAsGuest();

        List<String> texts = ContentMediaDriver.waitForTexts(home, "+20");
        assertTrue(texts.toString(), texts.containsAll(List.of("Favourites", "History", "Daily check-in", "Check in",
                "+5", "+20", "My wallet", "Coins and prizes", "Accounts I follow", "See what they posted",
                "My purchases", "Help and feedback")));

        ContentMediaDriver.tap(home, "Help and feedback");
        assertEquals(FeedbackMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        View settings = home.findViewById(R.id.btn_settings);
        assertTrue(settings.isShown() && settings.getWidth() > 0 && settings.getHeight() > 0);
        settings.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ContentMediaDriver.tap(home, "Check in");
        assertEquals(NormalLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        UserDriver.loginOnMeTab(home, server, "13700137000", "Ada Park");

        ContentMediaDriver.tap(home, "Check in");
        ContentMediaDriver.waitForTexts(home, "已签到");
        JsonObject user = server.getData().root.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(1, user.getAsJsonArray("checkins").size());
        assertEquals(5, AccountManager.getInstance().getProfileData().getCoinCount());

        ContentMediaDriver.tap(home, "My wallet");
        Intent wallet = ContentMediaDriver.nextStarted(home);
        assertEquals(RichmanRaceWebActivity.class.getName(), wallet.getComponent().getClassName());

        home.findViewById(R.id.fans_count).performClick();
        Activity fans = ContentMediaDriver.startNext(home);
        assertEquals(UserFriendActivity.class, fans.getClass());
        texts = ContentMediaDriver.waitForTexts(fans, "Followed");
        assertEquals(texts.toString(), "Followed", texts.get(texts.indexOf("Cy Dai") + 1));
        assertEquals(texts.toString(), "Follow", texts.get(texts.indexOf("Ben Cole") + 1));
        ContentMediaDriver.tap(fans, "Follow");
        for (int i = 0; i < 100 && user.getAsJsonArray("following").size() < 2; i++) {
            ContentMediaDriver.idle();
        }
        assertEquals(List.of("ut7302", "ut7301"), user.getAsJsonArray("following").asList().stream().map(e -> e.getAsString()).toList());
    }
}
