package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The login row of the "Me" tab: "QQ" asks the QQ SDK, whose sign-in fails, and the app says
 * so; on a phone with a China Mobile SIM, "Phone" first tries the carrier's one-tap login, which
 * fails too, so the app shows the carrier's reason and opens its own login screen. The user stays a
 * guest.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call (proxy/open-app-log) names the bottom tabs. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(ThirdPartyLoginTest.class.getResourceAsStream("/user/me_tab.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void failedQqAndOneTapLoginsAreShown() throws Exception {
        ShadowTelephonyManager sim = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimOperator("46000");
        Activity home = UserDriver.openMeTabAsGuest();
        ContentMediaDriver.waitForTexts(home, "QQ");

        ContentMediaDriver.tap(home, "QQ");
        ContentMediaDriver.idle();
        assertEquals(List.of("Network error"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));

        ContentMediaDriver.tap(home, "Phone");
        assertEquals(NormalLoginActivity.class.getName(), ContentMediaDriver.nextStarted(home).getComponent().getClassName());
        assertEquals("carrier login unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountManager.getInstance().getCurrentAccount().isGuest());
    }
}
