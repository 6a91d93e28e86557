package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.UserDriver;

/**
 * The short login (LightLoginActivity, the number and code form of MobileLoginFragment) that a
 * guest gets on "Write a joke" of the feed's joke card: Close leaves it, a texted code
 * (user/get-mobile-captcha, user/login-by-mobile) logs the user in and the joke editor opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LightLoginTest {

    @Test
    public void closeLeavesTheLoginAndATextedCodeLogsInToWriteAJoke() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/light_login.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            Activity login = openLogin(home);
            shown(login, "Close");
            ContentMediaDriver.tap(login, "Close");
            assertTrue(login.isFinishing());
            assertNull(shadowOf(home).getNextStartedActivity());

            login = openLogin(home);
            shown(login, "Get code");
            shown(login, "Log in");
            String code = UserDriver.textedCode(login, R.id.mobile_edit, server, "13700137000");
            UserDriver.loginWithCode(login, R.id.captcha_edit, code);

            assertTrue(login.isFinishing());
            Account2 account = AccountManager.getInstance().getAccount();
            assertEquals(5031, account.userId);
            assertFalse(account.isGuest());
            assertEquals(JokePublishActivity.class.getName(), ContentMediaDriver.nextStarted(home).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** A tap on the joke card's "Write a joke" opens the short login. */
    private static Activity openLogin(Activity home) throws Exception {
        shown(home, "Write a joke");
        ContentMediaDriver.click(home, "Write a joke");
        Activity login = ContentMediaDriver.startNext(home);
        assertEquals(LightLoginActivity.class, login.getClass());
        ContentMediaDriver.idle();
        return login;
    }

    /** The shown view of the given word, laid out with a size a finger can land on. */
    private static View shown(Activity activity, String text) throws Exception {
        View view = ContentMediaDriver.waitForText(activity, text);
        assertTrue(text, view != null && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }
}
