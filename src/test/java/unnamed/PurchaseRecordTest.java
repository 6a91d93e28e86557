package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * "My purchases" on the "Me" tab: a guest is sent to the login screen first; once logged in
 * with a texted code, the purchase record page opens over the home screen and says there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call (proxy/open-app-log) names the "Me" tab's lines. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(PurchaseRecordTest.class.getResourceAsStream("/user/purchases.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aGuestLogsInBeforeSeeingPurchases() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        ContentMediaDriver.waitForTexts(home, "My purchases");

        ContentMediaDriver.tap(home, "My purchases");
        Activity login = ContentMediaDriver.startNext(home);
        assertEquals(NormalLoginActivity.class, login.getClass());

        UserDriver.loginWithTextedCode(login, server, "13800138000");
        Intent next = ContentMediaDriver.nextStarted(home);
        assertEquals(PurchaseRecordActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountManager.getInstance().getCurrentAccount().isGuest());
        Activity page = ContentMediaDriver.start(next);

        // No billing service is reachable: the page tells the user they have bought nothing.
        TextView none = ContentMediaDriver.find(page, "No purchases yet");
        Rect shown = new Rect();
        assertTrue(String.valueOf(none), none != null && none.getGlobalVisibleRect(shown) && shown.height() > 0);
    }
}
