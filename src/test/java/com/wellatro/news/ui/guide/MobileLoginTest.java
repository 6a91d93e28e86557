package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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
import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.UserDriver;

/**
 * Logging in from the "Me" tab: a wrong texted code (user/get-mobile-captcha,
 * user/login-by-mobile) is refused with the server's reason; the password logs the user in
 * (user/login) and the tab shows the user at once. (WeMediaApplyTest logs in with the texted code.)
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(MobileLoginTest.class.getResourceAsStream("/user/mobile_login.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aWrongCodeIsRefusedAndThePasswordLogsTheUserIn() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        ContentMediaDriver.tap(home, "Phone");
        Activity login = ContentMediaDriver.startNext(home);
        assertEquals(NormalLoginActivity.class, login.getClass());

        String code = UserDriver.textedCode(login, server, "13800138000");
        UserDriver.loginWithCode(login, code.equals("000000") ? "111111" : "000000");
        assertFalse(login.isFinishing());
        assertEquals(List.of("wrong verification code"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
        assertTrue(AccountManager.getInstance().getAccount().isGuest());

        ((EditText) login.findViewById(R.id.normal_login_mobile_or_email_edit_text)).setText("13800138000");
        ((EditText) login.findViewById(R.id.normal_login_password_edit_text)).setText("harbour-42");
        ContentMediaDriver.tap(login, "Log in with password");
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            ContentMediaDriver.idle();
        }
        UserDriver.backTo(home);

        assertTrue(login.isFinishing());
        Account2 account = AccountManager.getInstance().getAccount();
        assertEquals(5021, account.userId);
        assertFalse(account.isGuest());
        List<String> texts = ContentMediaDriver.waitForTexts(home, "Lin Hai");
        assertTrue(texts.toString(), texts.containsAll(List.of("Lin Hai", "3", "8")));
        assertFalse(texts.toString(), texts.contains(home.getString(R.string.profile_login_tips)));
    }
}
