package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J58: a signed-in user who taps the creator line of the "Me" tab is taken to the creator apply
 * page (the configured publish address, with the session id), which the web screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WeMediaApplyTest {
    private static ApiServer server;

    /** Started before the app, which asks for its start settings (the "Me" lines) as it starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(WeMediaApplyTest.class.getResourceAsStream("/user/wemedia_apply.json")));
        server.startForApp();
        System.setProperty("app.wemedia.publish.url", "https://creators.example/apply");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("app.wemedia.publish.url");
        server.stop();
    }

    @Test
    public void creatorLineOpensTheApplyPage() throws Exception {
        NavibarHomeActivity home = UserDriver.homeWithMeTab();
        // The account a mobile login leaves behind.
        AccountManager.getInstance().setCurrentAccount(Account2.parseLoginResponse(new JSONObject(
                "{\"userid\": 6100, \"utk\": \"ut6100\", \"username\": \"hipu_6100\", \"nickname\": \"Wen Jie\","
                        + " \"usertype\": \"login\"}")));
        AccountManager.getInstance().setCookie("JSESSIONID=s6100");
        ContentMediaDriver.tap(home, "My page");
        ContentMediaDriver.waitForTexts(home, "Publish as a creator");

        ContentMediaDriver.tap(home, "Publish as a creator");
        Intent apply = ContentMediaDriver.nextStarted(home);
        assertEquals(WmPublishWebActivity.class.getName(), apply.getComponent().getClassName());
        String url = apply.getStringExtra("url");
        assertTrue(url, url.startsWith("https://creators.example/apply?sid=s6100"));
    }
}
