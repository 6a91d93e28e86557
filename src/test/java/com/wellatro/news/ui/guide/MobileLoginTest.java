package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.LoginSource;
import unnamed.UserDriver;

/**
 * J48: logging in with a mobile number: the code the server texts to the number
 * (user/get-mobile-captcha) logs the user in (user/login-by-mobile); the account becomes the
 * app's current one and the login screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {

    @Test
    public void theTextedCodeLogsTheUserIn() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/mobile_login.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            NormalLoginActivity.launch(home, LoginSource.UNKNOW, false, true);
            Activity login = ContentMediaDriver.startNext(home);

            UserDriver.loginWithTextedCode(login, server, "13800138000");

            assertTrue(login.isFinishing());
            Account2 account = AccountManager.getInstance().getAccount();
            assertEquals(5021, account.userId);
            assertEquals("Lin Hai", account.nickname);
            assertFalse(account.isGuest());
        } finally {
            server.stop();
        }
    }
}
