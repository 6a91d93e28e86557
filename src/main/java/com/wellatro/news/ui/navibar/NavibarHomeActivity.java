package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.interestsplash.CrowdBottomDialog;
import com.wellatro.news.ui.interestsplash.InterestBottomDialog;
import com.wellatro.news.ui.interestsplash.InterestGenderBottomDialog;
import com.wellatro.news.util.activityrecycle.ActivityType;

import unnamed.AppExitHelper;
import unnamed.AudioPlayer;
import unnamed.BackgroundExecutor;
import unnamed.BottomTabData;
import unnamed.BottomTabManager;
import unnamed.ChannelEnterManager;
import unnamed.ChannelGroup2;
import unnamed.ChannelNaviFragment;
import unnamed.ChannelGroupManager;
import unnamed.ChannelType;
import unnamed.ExperimentConfig;
import unnamed.FeedItem;
import unnamed.InterestListApi;
import unnamed.InterestSplashManager;
import unnamed.LoginSource;
import unnamed.NavibarBottomController;
import unnamed.PushIntentHandler;
import unnamed.TabFragmentSwitcher;
import unnamed.VideoPlayerManager2;
import unnamed.VideoPresenterFactory;

/**
 * The home screen: channel groups in tabs along the bottom. The launch methods bring it to the
 * front, on the given group, channel or tab.
 */
@ActivityType(ActivityType.ActivityContentType.NAVI_HOME_ACTIVITY)
public class NavibarHomeActivity extends HipuBaseAppCompatActivity implements ChannelNaviFragment.BottomBarHost,
        AudioPlayer {

    private NavibarBottomController bottomController;
    private TabFragmentSwitcher fragmentSwitcher;
    private ChannelType currentTab = ChannelType.HOME_PAGE;
    /** Whether an interest bottom sheet is up; ChannelNaviFragment reads it (by reflection) before its popular tip. */
    private boolean isInterestDialogShowing;

    /** A new channel list rebuilds the tabs on the main thread, after the transaction in progress. */
    private final ChannelGroupManager.GroupListListener groupListListener =
            () -> BackgroundExecutor.post(new ReloadTabsTask(this));

    public static void launchToChannel(Activity activity, String channelId, boolean forceRefresh) {
        Intent intent = createIntent(activity);
        intent.putExtra("channelid", channelId);
        intent.putExtra("force_refresh", forceRefresh);
        activity.startActivity(intent);
    }

    public static void launchToGroup(Activity activity, String groupId, String channelId, boolean forceRefresh) {
        Intent intent = createIntent(activity);
        intent.putExtra("group_id", groupId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("force_refresh", forceRefresh);
        activity.startActivity(intent);
    }

    public static void launchHomeTab(Activity activity) {
        launchTab(activity, ChannelType.HOME_PAGE);
    }

    public static void launchVideoTab(Activity activity) {
        launchTab(activity, ChannelType.VIDEO);
    }

    public static void launchWellaTroHaoGroup(Activity activity) {
        launchToGroup(activity, ChannelGroup2.TYPE_MEDIA, null, false);
    }

    private static void launchTab(Activity activity, ChannelType tab) {
        Intent intent = createIntent(activity);
        intent.putExtra("bottom_tab", tab);
        activity.startActivity(intent);
    }

    private static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, NavibarHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navibar_home_layout);
        fragmentSwitcher = new TabFragmentSwitcher(getSupportFragmentManager());
        // The login row of the "Me" tab logs in through this presenter.
        fragmentSwitcher.setListener(new LoginPresenter(this, null, LoginSource.NAVIBAR_PFOFILE_LOGIN.getValue()));
        bottomController = new NavibarBottomController(this, fragmentSwitcher);
        ChannelGroupManager.getInstance().addGroupListListener(groupListListener);
        openHandedChannel(getIntent());
        new ReloadTabsTask(this).run();
        // The channel list and the interest list are fetched off the main thread.
        BackgroundExecutor.execute(new RefreshNavigationTask(this));
        BackgroundExecutor.execute(new RefreshInterestsTask(this));
        PushIntentHandler.handlePushIntent(getIntent(), this);
    }

    /** Home brought to the front again (launchToChannel, launchToGroup, launchTab) opens what the intent hands. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openHandedChannel(intent);
        // As a tap on the tab does, the session points at the tab's group before its page shows.
        bottomController.setCurrentTab(currentTab);
        bottomController.onResume();
        updateTabs();
    }

    /**
     * The tab to show: the handed bottom tab, else the one holding the handed group, else home. The
     * handed channel is entered once the shown group lists it (ChannelEnterManager); force_refresh
     * asks for a refresh on entry, as callers that set ChannelNaviFragment.pendingChannelRefresh do.
     */
    private void openHandedChannel(Intent intent) {
        ChannelType tab = (ChannelType) intent.getSerializableExtra("bottom_tab");
        String groupId = intent.getStringExtra("group_id");
        for (BottomTabData data : BottomTabManager.getInstance().getTabs()) {
            if (tab == null && !TextUtils.isEmpty(groupId) && groupId.equals(data.channelId)) {
                tab = data.type;
            }
        }
        currentTab = tab != null ? tab : ChannelType.HOME_PAGE;
        String channelId = intent.getStringExtra("channelid");
        if (!TextUtils.isEmpty(channelId)) {
            ChannelEnterManager.getInstance().setChannelFromId(channelId);
        }
        if (intent.getBooleanExtra("force_refresh", false)) {
            ChannelNaviFragment.pendingChannelRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomController.onResume();
        // A new guest's first launches open the interest splash that the experiment config names;
        // ui types 3-5 show it as a bottom sheet.
        InterestSplashManager.getInstance().tryShowSplash(this);
        if (InterestSplashManager.getInstance().shouldShowSplash() && !isInterestDialogShowing) {
            showInterestDialog(ExperimentConfig.getInstance().getUiType());
        }
        // A recommended game channel is offered once (GameDialog).
        GameDialog.showIfNeeded(this);
    }

    /**
     * The bottom-sheet splash of ui types 3-5: channels of the current group (3), gender (4), or the
     * cached interests to pick a crowd from (5). Showing it marks the interest info loaded.
     */
    private void showInterestDialog(int uiType) {
        if (uiType < 3 || uiType > 5) {
            return;
        }
        Dialog dialog = uiType == 3 ? new InterestBottomDialog(this, ChannelGroupManager.getInstance().getCurrentGroupId())
                : uiType == 4 ? new InterestGenderBottomDialog(this) : new CrowdBottomDialog(this);
        dialog.setOnDismissListener(d -> isInterestDialogShowing = false);
        isInterestDialogShowing = true;
        dialog.show();
    }

    @Override
    public void onDestroy() {
        ChannelGroupManager.getInstance().removeGroupListListener(groupListListener);
        bottomController.onDestroy();
        super.onDestroy();
    }

    /**
     * Rebuilds the bottom tabs from the stored channel groups.
     */
    void reloadChannels() {
        BottomTabManager.getInstance().reload();
    }

    /** A tap on the bottom bar shows its tab through the controller; the current tab follows the page shown. */
    void keepShownTab() {
        for (BottomTabData data : BottomTabManager.getInstance().getTabs()) {
            if (fragmentSwitcher.getCurrentFragment() != null
                    && fragmentSwitcher.getCurrentFragment() == fragmentSwitcher.getCachedFragment(data.type)) {
                currentTab = data.type;
            }
        }
    }

    /**
     * Shows the current tab's page, selected in the bottom bar.
     */
    void updateTabs() {
        BottomTabData tab = BottomTabManager.getInstance().findTab(currentTab);
        if (tab != null) {
            fragmentSwitcher.showTab(tab);
            bottomController.setCurrentTab(currentTab);
        }
    }

    /**
     * Fetches the channel list when the stored one is missing or stale; the group list listener
     * then rebuilds the tabs.
     */
    void refreshNavigation() {
        ChannelGroupManager.getInstance().ensureChannelList(false);
    }

    /**
     * Fetches the list of interests the user can choose from and keeps it for the interest screens.
     */
    void refreshInterests() {
        new InterestListApi(null).waitUntilReady();
    }

    /** Shows the given tab's page, selected in the bottom bar. */
    public void switchToBottomTabWith(ChannelType tab) {
        currentTab = tab;
        updateTabs();
    }

    /**
     * Goes back to the home tab; false when it is already shown (the shown page may come from a tap
     * on the bottom bar, which the controller handles).
     */
    public boolean switchTabToHome() {
        Fragment shown = fragmentSwitcher.getCurrentFragment();
        if (shown == null || shown == fragmentSwitcher.getCachedFragment(ChannelType.HOME_PAGE)) {
            return false;
        }
        switchToBottomTabWith(ChannelType.HOME_PAGE);
        return true;
    }

    /** The root screen: no drag closes it, Back leaves it (onBackPressed). */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Back with a feed video in full screen goes to the feed's player, which leaves full screen; on
     * another tab it goes to the home tab; on the home tab it leaves the app, ending its process.
     */
    @Override
    public void onBackPressed() {
        if (VideoPlayerManager2.getInstance().isFullScreen()) {
            VideoPlayerManager2.getInstance().getPresenter(VideoPresenterFactory.VideoType.NORMAL_VIDEO).onBackPressed();
        } else if (!switchTabToHome()) {
            AppExitHelper.finishAndExit(this, true);
        }
    }

    /** An audio card of the home feed plays in the channel page's mini player. */
    @Override
    public void playAudio(FeedItem feedItem) {
        if (fragmentSwitcher.getCurrentFragment() instanceof ChannelNaviFragment) {
            ((ChannelNaviFragment) fragmentSwitcher.getCurrentFragment()).onAudioEvent(feedItem);
        }
    }

    @Override
    public View getBottomBarAsView() {
        return bottomController.getBottomTabView();
    }

    @Override
    public void showBottomBar(boolean show) {
        bottomController.getBottomTabView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    static class ReloadTabsTask implements Runnable {

        final NavibarHomeActivity activity;

        ReloadTabsTask(NavibarHomeActivity activity) {
            this.activity = activity;
        }

        /**
         * Channels reload first, so the tabs are rebuilt from the fresh list.
         */
        @Override
        public void run() {
            this.activity.reloadChannels();
            this.activity.keepShownTab();
            this.activity.updateTabs();
        }
    }

    static class RefreshInterestsTask implements Runnable {

        final NavibarHomeActivity activity;

        RefreshInterestsTask(NavibarHomeActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs the activity's interest refresh when this task executes.
         */
        @Override
        public void run() {
            this.activity.refreshInterests();
        }
    }

    static class RefreshNavigationTask implements Runnable {

        final NavibarHomeActivity activity;

        RefreshNavigationTask(NavibarHomeActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs the activity's navigation refresh when this task executes.
         */
        @Override
        public void run() {
            this.activity.refreshNavigation();
        }
    }
}
