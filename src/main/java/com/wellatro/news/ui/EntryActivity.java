package com.wellatro.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.Account2;
import unnamed.GlobalDataCenter;
import unnamed.GuestLogin;

/**
 * Entry point for intents from outside the app: without an account a guest account is created
 * first (LoginFinishedListener), then the intent is handed on to the home screen and this screen
 * finishes.
 */
public class EntryActivity extends HipuBaseAppCompatActivity {
    private GuestLogin guestLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Account2 account = GlobalDataCenter.getInstance().getAccount();
        if (account == null || account.userId == -1) {
            guestLogin = new GuestLogin(this);
            guestLogin.setLoginListener(new LoginFinishedListener(this, intent));
            guestLogin.loginGuest(true);
        } else {
            handleEntryIntent(intent);
            finish();
        }
    }

    /**
     * Opens the channel the intent names, or else the home tab.
     */
    void handleEntryIntent(Intent intent) {
        String channelId = intent == null ? null : intent.getStringExtra("channelid");
        if (TextUtils.isEmpty(channelId)) {
            NavibarHomeActivity.launchHomeTab(this);
        } else {
            NavibarHomeActivity.launchToChannel(this, channelId, intent.getBooleanExtra("force_refresh", false));
        }
    }
}
