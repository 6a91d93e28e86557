package com.wellatro.news.ui.settings.clearAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.AccountManager;
import unnamed.UserDriver;

/**
 * A signed-in user deletes the account from the linked accounts of the settings; once
 * ClearAccountConfirmDialog is confirmed the server drops the user (user/clear-account) and the
 * app goes on as a new guest, whom the "Me" tab offers to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearAccountTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(ClearAccountTest.class.getResourceAsStream("/user/clear_account.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aConfirmedDeletionDropsTheAccount() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        UserDriver.loginOnMeTab(home, server, "13911112222", "Zhou Yu");
        home.findViewById(R.id.btn_settings).performClick();
        Activity settings = ContentMediaDriver.startNext(home);
        ContentMediaDriver.tap(settings, "Linked accounts");
        Activity accounts = ContentMediaDriver.startNext(settings);

        ContentMediaDriver.tap(accounts, "Delete account");
        Dialog confirm = ShadowDialog.getLatestDialog();
        ContentMediaDriver.tap(confirm.getWindow().getDecorView(), "Keep my account");
        assertEquals(1, server.getData().root.getAsJsonArray("users").size());
        ContentMediaDriver.tap(accounts, "Delete account");
        confirm = ShadowDialog.getLatestDialog();
        ContentMediaDriver.tap(confirm.getWindow().getDecorView(), "Delete my account and its data");
        for (int i = 0; i < 100 && !accounts.isFinishing(); i++) {
            ContentMediaDriver.idle();
        }

        assertTrue(accounts.isFinishing());
        assertEquals(0, server.getData().root.getAsJsonArray("users").size());
        assertTrue(AccountManager.getInstance().getAccount().isGuest());
        UserDriver.backTo(home);
        assertTrue(ContentMediaDriver.waitForTexts(home, "Phone").contains(home.getString(R.string.profile_login_tips)));
    }
}
