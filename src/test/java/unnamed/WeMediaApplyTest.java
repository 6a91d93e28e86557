package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * A guest logs in on the "Me" tab with the code the server texts
 * (user/login-by-mobile), and the creator line then opens the creator apply page under the API
 * host with the session id of the cookie the login gave.
 */
@RunWith(RobolectricTestRunner.class)
public class WeMediaApplyTest {
    private static ApiServer server;

    /** Started before the app, which asks for its start settings (the "Me" lines) as it starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(WeMediaApplyTest.class.getResourceAsStream("/user/wemedia_apply.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void creatorLineOpensTheApplyPageWithTheSession() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        UserDriver.loginOnMeTab(home, server, "13900139000", "Wen Jie");

        ContentMediaDriver.tap(home, "Publish as a creator");
        Intent apply = ContentMediaDriver.nextStarted(home);
        assertEquals(WmPublishWebActivity.class.getName(), apply.getComponent().getClassName());
        String sid = AccountManager.getInstance().getCookie().substring("JSESSIONID=".length());
        assertEquals(server.getBaseUrl() + "wemedia/apply?sid=" + sid + "&theme_type=red", apply.getStringExtra("url"));
    }
}
