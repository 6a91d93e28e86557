package com.wellatro.news.ui.guide;

import android.os.Bundle;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.Account2;
import unnamed.BackgroundExecutor;
import unnamed.ChannelGroupManager;
import unnamed.GlobalDataCenter;
import unnamed.GuestLogin;
import unnamed.GuideWelcomeFragment;

/**
 * The launcher screen: shows the welcome page while the start-up work runs in the background
 * (UserGuideActivity$9), signs a new user in as a guest, then syncs (UserGuideActivity$8) and
 * opens the home screen.
 */
public class UserGuideActivity extends HipuBaseAppCompatActivity {
    private GuideWelcomeFragment welcomeFragment;
    private GuestLogin guestLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        welcomeFragment = new GuideWelcomeFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, welcomeFragment).commit();
        BackgroundExecutor.execute(new UserGuideActivity$9(this));
    }

    /**
     * Runs in the background after the data center is set up: reads the channel list and goes on
     * to the home screen, signing in as a guest first when there is no account yet.
     */
    void loadInitialData() {
        ChannelGroupManager.getInstance().fetchChannelList();
        Account2 account = GlobalDataCenter.getInstance().getAccount();
        if (account == null || account.userId == -1) {
            BackgroundExecutor.post(this::retryCreateGuest);
        } else {
            BackgroundExecutor.execute(new UserGuideActivity$8(this));
        }
    }

    void startBackgroundTasks() {
        HipuApplication.getInstance().initPush();
    }

    /**
     * Creates the guest account; also the welcome page's retry.
     */
    public void retryCreateGuest() {
        welcomeFragment.setLoadingVisible(true);
        guestLogin = new GuestLogin(this);
        guestLogin.setLoginListener((errorCode, errorText) -> onGuestLoginFinished(errorCode));
        guestLogin.loginGuest(true);
    }

    private void onGuestLoginFinished(final int errorCode) {
        BackgroundExecutor.post(() -> {
            welcomeFragment.setLoadingVisible(false);
            if (errorCode == 0) {
                BackgroundExecutor.execute(new UserGuideActivity$8(this));
            } else {
                welcomeFragment.showErrorWithRetry(getString(R.string.guest_login_try_again), View.VISIBLE, false);
            }
        });
    }

    /**
     * The guide is done: the home screen opens and the guide leaves the back stack.
     */
    void onGuideFinished() {
        BackgroundExecutor.post(() -> {
            if (!isFinishing()) {
                NavibarHomeActivity.launchHomeTab(this);
                finish();
            }
        });
    }
}
