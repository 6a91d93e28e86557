package com.wellatro.news.ui.guide;

import android.os.Bundle;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.Account2;
import unnamed.AdConfigManager2;
import unnamed.BackgroundExecutor;
import unnamed.ChannelGroupManager;
import unnamed.DisplayUtil;
import unnamed.GlobalDataCenter;
import unnamed.GuestLogin;
import unnamed.GuideWelcomeFragment;
import unnamed.ShortcutHelper;
import unnamed.SyncManager;

/**
 * The launcher screen: shows the welcome page while the start-up work runs in the background
 * (StartupTask), signs a new user in as a guest, then syncs (SyncAndFinishTask) and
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
        BackgroundExecutor.execute(new StartupTask(this));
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
            BackgroundExecutor.execute(new SyncAndFinishTask(this));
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
                BackgroundExecutor.execute(new SyncAndFinishTask(this));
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

    static class SyncAndFinishTask implements Runnable {
        final UserGuideActivity activity;

        SyncAndFinishTask(UserGuideActivity userGuideActivity) {
            this.activity = userGuideActivity;
        }

        @Override
        public void run() {
            // Only signed-in accounts sync user data; the guide finishes either way, guests included.
            if (!GlobalDataCenter.getInstance().getAccount().isGuest()) {
                SyncManager.getInstance().syncUserData();
            }

            this.activity.onGuideFinished();
        }
    }

    static class StartupTask implements Runnable {
        final UserGuideActivity activity;

        StartupTask(UserGuideActivity userGuideActivity) {
            this.activity = userGuideActivity;
        }

        @Override
        public void run() {
            // The data center and ad config are set up before the activity loads data. The shortcut
            // uses the application context.
            GlobalDataCenter.getInstance().init();
            AdConfigManager2.getInstance().refreshConfig();
            DisplayUtil.init();
            this.activity.loadInitialData();
            this.activity.startBackgroundTasks();
            ShortcutHelper.createShortcutIfNeeded(this.activity.getApplicationContext());
        }
    }
}
