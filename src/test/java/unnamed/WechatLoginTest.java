package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * "WeChat" on the login row of the "Me" tab asks the WeChat SDK for a login; with no WeChat
 * app on the device the SDK can't send it, so the app asks the user to install WeChat, stays a
 * guest and takes the row's taps again.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call (proxy/open-app-log) names the bottom tabs. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(WechatLoginTest.class.getResourceAsStream("/user/me_tab.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void withoutWeChatTheUserIsAskedToInstallIt() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        ContentMediaDriver.waitForTexts(home, "WeChat");

        ContentMediaDriver.tap(home, "WeChat");
        ContentMediaDriver.idle();

        assertEquals(List.of("Hint download weichat at login"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
        assertTrue(AccountManager.getInstance().getCurrentAccount().isGuest());
        View loginRow = home.findViewById(R.id.profile_login_item);
        assertEquals(View.INVISIBLE, loginRow.findViewById(R.id.progressBar).getVisibility());
    }
}
