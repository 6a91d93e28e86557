/*
 * NavibarBottomController drives the bottom navigation of NavibarHomeActivity. It owns the tab
 * bar, a live-quiz entry view and a world-cup logo view. A tab click stops video playback and pops
 * the theme trace, then runs a per-type handler. The handler either reselects the cached fragment
 * or posts a ChannelSwitchEvent. Next, currentTab is updated, the client session fields are set
 * from TabFragmentSwitcher's channel, and the switcher shows the tab. Handlers read currentTab
 * before it is overwritten, which is how a repeat tap is detected. The constructor registers on
 * EventBus and onDestroy unregisters, while onResume re-adds overlays and refreshes visibility.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.livestreamfaqs.LiveStreamFAQsView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.worldcup.WorldCupChannelActivity;
import com.wellatro.news.ui.worldcup.widget.SelectTeamDialog;
import com.wellatro.news.ui.worldcup.widget.WorldCupTabLogoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 负责处理{@link NavibarHomeActivity}中的底部导航栏与各个tab的点击事件
 */
public class NavibarBottomController {
    /**
     * Created last in the constructor and released in onDestroy.
     */
    private ShortVideoTabLogo helper;//短视频角标

    /** 当前选择的tab */
    private ChannelType currentTab = ChannelType.NONE;

    private NavibarHomeActivity activity;

    private HomeBottomTabViewV3 bottomTabView;
    private LiveStreamFAQsView liveFaqsView;
    private WorldCupTabLogoView worldCupLogoView;

    /** fragment对外的管理器 */
    private TabFragmentSwitcher fragmentSwitcher;

    /**
     * The views are looked up before initPreservedChannel, which calls bottomTabView.init(), so
     * the activity's content view must already be set. The EventBus registration keeps
     * onEventComming live until onDestroy.
     */
    public NavibarBottomController(NavibarHomeActivity activity, TabFragmentSwitcher switcher) {
        this.activity = activity;
        this.fragmentSwitcher = switcher;
        initLiveFaqs();
        initWorldCupLogo();
        initBottomBar();
        initPreservedChannel();
        EventBus.getDefault().register(this);
        initHelper(activity);
    }

    public void onResume() {
        // Session fields are recomputed from the current tab's channel, then overlays are
        // re-added, the quiz view is hidden and world-cup visibility is recomputed.
        updateCurrentChannel();
        bottomTabView.onResume();
        registerTabBadges();
        hideLiveFaqs();
        updateWorldCupVisibility();
    }

    public void onDestroy() {
        bottomTabView.onDestroy();
        helper.release();
        EventBus.getDefault().unregister(this);
    }

    public void reportLaunchTime(boolean justResumed) {
        if (justResumed) {
            // Logs only when justResumed is true. Otherwise the call does nothing.
            LaunchTimeLogger.log("launch_totaltime", new String[]{"step_4"});
        }
    }

    /**
     * 世界杯角标变化，延时后刷新世界杯角标
     *
     * @param event 世界杯角标变化的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(WorldCupIconChangedEvent event) {
        // The event arrives on the main thread per the annotation. The logo refresh is posted 500
        // ms later through BackgroundExecutor.
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                worldCupLogoView.refreshLogo();
            }
        }, 500);
    }

    public View getBottomTabView() {
        return bottomTabView;
    }

    /**
     * 刷新底部的Tab
     */
    public void updateTabBadge(ChannelGroup2 item) {
        bottomTabView.refreshTab(item);
    }

    /**
     * 显示底部的Tab处的"刷新"状态
     */
    public void showRefreshBadge() {
        bottomTabView.setShowRefresh(true);
    }

    // 设置答题的图标
    private void initLiveFaqs() {
        liveFaqsView = (LiveStreamFAQsView) activity.findViewById(R.id.bottom_live_faq);
        liveFaqsView.setOnFAQsViewClickListener(new LiveStreamFAQsView.OnFAQsViewClickListener() {
            @Override
            public void onClick(LiveStreamFAQsView view) {
                // Launches the quiz plugin with source "bottom", then sends stat 801 with label
                // "MillionHero".
                DatiPlugin.launchDati(activity, "bottom");
                new StatEvent.StatEventBuilder(801).page(17).label("MillionHero").send();
            }
        });
    }

    /**
     * 设置点击世界杯logo的事件监听：首次点击弹出选队对话框，之后进入世界杯频道
     */
    private void initWorldCupLogo() {
        worldCupLogoView = (WorldCupTabLogoView) activity.findViewById(R.id.worldCupTabLogoView);
        worldCupLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clicks within 500 ms of the last one are dropped. The exit call before return
                // keeps the trace enter and exit paired.
                if (ClickThrottle.isFastClick(500)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                new StatEvent.StatEventBuilder(2502)
                        .page(17)
                        .card(800)
                        .send();
                // First click: the preference is false, so the team dialog shows and the flag is
                // stored as true. Every later click goes straight to WorldCupChannelActivity.
                if (PrefHelper.getBoolean("show_dialog_in_navibarhomeactivity", Boolean.valueOf(false))) {
                    activity.startActivity(new Intent(activity, WorldCupChannelActivity.class));
                } else {
                    new SelectTeamDialog(activity).show();
                    PrefHelper.putBoolean("show_dialog_in_navibarhomeactivity", true);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 初始化底部导航条。
     */
    private void initBottomBar() {
        bottomTabView = (HomeBottomTabViewV3) activity.findViewById(R.id.bottom_bar);
        bottomTabView.setOnAppClickListener(new HomeBottomTabViewV3.OnAppClickListener() {
            @Override
            public void onAppClick(BottomTabProvider item, boolean reselect) {
                BottomTabData tab = item.getBottomTabData();
                // A tab without BottomTabData is ignored entirely: nothing stops, and neither
                // currentTab nor the fragment changes.
                if (tab == null) {
                    return;
                }

                //停掉正在播放的视频
                VideoPlayerManager2.getInstance().stopAll();
                //切换底tab，停止上报
                ThemeActionTracer.getInstance().popEvent(null, ThemeActionTracer.THEME_AGGREGATE);

                // currentTab still holds the old type here, so "reselect && currentTab.isX()"
                // means a second tap on the same tab. PROFILE gets item.isSelected() instead of
                // reselect. YOU_LIAO does nothing, and unmatched types fall through to the home
                // handler.
                switch (tab.type) {
                    case HOME_PAGE: {
                        switchToHomeTab(tab, reselect);
                        break;
                    }
                    case VIDEO: {
                        switchToVideoTab(tab, reselect);
                        break;
                    }
                    case FOLLOW: {
                        switchToFollowTab(tab);
                        break;
                    }
                    case PROFILE:
                        switchToProfileTab(item.isSelected());
                        break;
                    case THEME: {
                        switchToThemeTab(tab);
                        break;
                    }
                    case YOU_LIAO:
                        doNothing();
                        break;
                    case SHORT_VIDEO: {
                        switchToShortVideoTab(tab, reselect);
                        break;
                    }
                    default: {
                        switchToHomeTab(tab, reselect);
                    }
                }

                // This runs only after the handler, so the handler sees the previous tab. The
                // session fields and the shown fragment are then switched to the new tab, in that
                // order.
                currentTab = tab.type;
                updateCurrentChannel();
                fragmentSwitcher.showTab(tab);
            }
        });

        VideoPlayerManager2.getInstance().clearSavedTags();//清除位置
    }

    private void updateCurrentChannel() {
        // getChannel returns null for tabs whose channel was never loaded. Only the home, video
        // and short-video paths call loadChannel, so after a FOLLOW, THEME or PROFILE click the
        // session fields keep the previous tab's values.
        ChannelGroup2 channel = fragmentSwitcher.getChannel(currentTab);
        if (channel != null) {
            ClientInfoManager.getInstance().sessionId = channel.id;
            ClientInfoManager.getInstance().userToken = channel.fromId;
        }
    }

    private void initPreservedChannel() {
        // init always runs. The preserved-channel lookup only happens when the application's
        // preservedChannel string is non-empty.
        bottomTabView.init();
        if (!TextUtils.isEmpty(HipuApplication.getInstance().preservedChannel)) {
            String fromId = "";
            // The fromId is assigned inside the condition. The activity is launched to that
            // channel only when the lookup returns a non-empty id.
            if (!TextUtils.isEmpty((fromId = findPreservedChannel()))) {
                NavibarHomeActivity.launchToChannel(activity, fromId, true);
            }
        }
    }

    /**
     * 初始化短视频角标
     */
    private void initHelper(NavibarHomeActivity activity) {
        helper = new ShortVideoTabLogo(activity);
    }

    /**
     * Returns the fromId of the first child of "g181" with startupChannel 1, or "" when there is
     * none. The preserved marker is cleared only when the child list is non-empty, so a missing
     * group or an empty list leaves it set for the next construction.
     */
    private String findPreservedChannel() {
        if (DataCenter.getInstance().getGroupStore().findGroup("g181") == null) {
            return "";
        }
        List<Channel> childChannels = ChannelGroupManager.getInstance().getChannelList("g181");
        String fromId = "";

        if (childChannels == null || childChannels.size() == 0) {
            return fromId;
        }

        // Example: children [A startup 0, B startup 1, C startup 1] return B.fromId, because the
        // loop breaks at the first match. If no child has 1, "" is returned but the marker is
        // still cleared.
        for (Channel channel : childChannels) {
            if (channel.startupChannel == 1) {
                fromId = channel.fromId;
                break;
            }
        }

        HipuApplication.getInstance().preservedChannel = "";
        return fromId;
    }

    /*Tab点击的处理事件------------------------------------------------------------------------------*/
    // 首页
    private void switchToHomeTab(BottomTabData item, boolean reselect) {
        // loadChannel resolves and caches this tab's group, and its id is what the
        // ChannelSwitchEvent carries. Content tabs set the dirty flag to false, while the follow,
        // theme and profile tabs set it to true.
        ChannelGroup2 currentChannel = fragmentSwitcher.loadChannel(item);
        ChannelEnterManager.getInstance().setDirty(false);
        if (reselect && currentTab.isHomePage()) {
            // 在首页tab上有一个点击事件
            openHomeFragment(item);
        } else {
            ChannelSwitchEvent event = new ChannelSwitchEvent(currentChannel.id);
            EventBus.getDefault().post(event);

            Analytics.onEvent(HipuApplication.getInstanceApplication(), "navi_home_click_switch");
            HipuApplication.getInstance().mbHomePageMarkFlag = false;
        }

        reportHomeTabClick();
    }

    private void openHomeFragment(BottomTabData tab) {
        HomeChannelFragment fragment = (HomeChannelFragment) fragmentSwitcher.getCachedFragment(tab.type);
        if (fragment != null) {
            // When the hot-channel config is enabled for the shown channel, stat 1910 is sent and
            // the fragment jumps to its target channel. Otherwise a refresh click is reported and
            // the fragment handles the reselect.
            if (HotChannelConfig.getInstance().isEnabledFor(fragment.getCurrentChannelId())) {
                new StatEvent.StatEventBuilder(1910).page(17)
                        .card(133).send();
                fragment.jumpToTargetChannel();
            } else {
                reportRefreshClick(fragment.getCurrentChannel());
                fragment.onTabReselected();
            }
        }
    }

    private void reportHomeTabClick() {
        new StatEvent.StatEventBuilder(801)
                    .page(17)
                    .label("NavibarHome")
                    .send();
    }

    // 视频
    private void switchToVideoTab(BottomTabData item, boolean reselect) {
        ChannelGroup2 currentChannel = fragmentSwitcher.loadChannel(item);
        ChannelEnterManager.getInstance().setDirty(false);
        // The experiment bucket is set only under the mini-channel experiment, on every video-tab
        // click.
        if (ExperimentConfig.getInstance().isMiniChannel()) {
            ChannelEnterManager.getInstance().setExperimentBucket("v33616");
        }
        if (reselect && currentTab.isVideo()) {
            // 如果正在展示的是视频tab
            openVideoFragment(item);
        } else {
            ChannelSwitchEvent event = new ChannelSwitchEvent(currentChannel.id);
            EventBus.getDefault().post(event);
        }

        reportVideoTabClick();
    }

    private void openVideoFragment(BottomTabData item) {
        VideoChannelFragment2 fragVideo = (VideoChannelFragment2) fragmentSwitcher.getCachedFragment(item.type);
        if (fragVideo != null) {
            reportRefreshClick(fragVideo.getCurrentChannel());
            fragVideo.onTabReselected();
        }
    }

    private void reportVideoTabClick() {
        new StatEvent.StatEventBuilder(801)
                .page(17)
                .label("Video").send();
    }

    // 短视频
    private void switchToShortVideoTab(BottomTabData item, boolean reselect) {
        // The preference is written on every click of this tab, before the switch itself.
        PrefHelper.putBoolean("has_click_shortvideo_tab", true);
        ChannelGroup2 currentChannel = fragmentSwitcher.loadChannel(item);
        ChannelEnterManager.getInstance().setDirty(false);
        if (reselect && currentTab.isShortVideo()) {
            //如果已经选择了短视频频道
            openShortVideoFragment(item);
        } else {
            ChannelSwitchEvent event = new ChannelSwitchEvent(currentChannel.id);
            EventBus.getDefault().post(event);
        }

        reportShortVideoTabClick();
    }

    private void openShortVideoFragment(BottomTabData item) {
        ShortVideoChannelFragment fragment = (ShortVideoChannelFragment) fragmentSwitcher.getCachedFragment(item.type);
        // A null here means no fragment was created for this type yet, so the reselect is skipped.
        if (fragment != null) {
            fragment.onTabReselected();
        }
    }

    private void reportShortVideoTabClick() {
        new StatEvent.StatEventBuilder(801).page(17)
                .label("microvideo").send();
    }

    private void doNothing() {

    }

    private void reportRefreshClick(Channel channel) {
        if (channel != null) {
            // groupId is read from the session id set by the last updateCurrentChannel call, which
            // ran before this click.
            new StatEvent.StatEventBuilder(302).page(17)
                    .label("refresh_clicktab")
                    .extra(channel.channelId).channelFromId(channel.fromId)
                    .channelName(channel.name).groupId(ClientInfoManager.getInstance().sessionId).send();
        }
    }

    // 订阅
    private void switchToFollowTab(BottomTabData item) {
        // Content-less tabs mark channel entry as dirty, dismiss popular-channel tips and clear
        // the home-page flag before reporting.
        ChannelEnterManager.getInstance().setDirty(true);
        PopularChannelTips.dismissTips(activity);
        HipuApplication.getInstance().isHomePageAndDefaultChannel = false;//设置是否是首页

        reportFollowTabClick();
    }

    private void reportFollowTabClick() {
        new StatEvent.StatEventBuilder(801).page(17)
                .label("NavibarWemedia").send();
        Analytics.onEventWithLabel(activity, "navi_appstore_click", "addapp");
    }

    // 发现
    private void switchToThemeTab(BottomTabData item) {
        // The aggregate theme trace is pushed only when arriving from a different tab.
        if (!currentTab.isTheme()) {
            ThemeActionTracer.getInstance().pushEvent(null, ThemeActionTracer.THEME_AGGREGATE);
        }

        ChannelEnterManager.getInstance().setDirty(true);
        PopularChannelTips.dismissTips(activity);
        HipuApplication.getInstance().isHomePageAndDefaultChannel = false;//设置是否是首页

        reportDiscoveryClick();
    }

    private void reportDiscoveryClick() {
        new StatEvent.StatEventBuilder(801).page(17)
                .label("Discovery").send();
        Analytics.onEventWithLabel(activity, "navi_appstore_click", "Discovery");
    }

    // 我的
    private void switchToProfileTab(boolean reselect) {
        ChannelEnterManager.getInstance().setDirty(true);
        PopularChannelTips.dismissTips(activity);
        HipuApplication.getInstance().isHomePageAndDefaultChannel = false;//设置是否是首页

        if (reselect) {
            // reselect here is the item's selected state passed in by the click listener. Stat
            // 3253 is sent only in that case.
            new StatEvent.StatEventBuilder(3253).page(17).send();
        }

        reportProfileClick();
    }

    private void reportProfileClick() {
        // A null or guest account reports login type 1. Any other account reports the stored login
        // way.
        int loginType = 1;
        Account2 user = DataCenter.getInstance().getAccount();
        if (user != null && !user.isGuest()) {
            loginType = UserPrefs.getInstance().getLoginWay();
        }

        new StatEvent.StatEventBuilder(801).page(17)
                .label("profile").extra(LoginTypeUtil.toReportValue(loginType)).send();
        Analytics.onEventWithLabel(activity, "navi_profile_click", "profile");
    }
    /*Tab点击的处理事件End--------------------------------------------------------------------------*/

    /*角标添加的事件-------------------------------------------------------------------------------*/
    private void registerTabBadges() {
        // The bottom bar is always added as an overlay. The quiz view and the world-cup logo are
        // added only while their feature is active.
        VideoPlayerManager2.getInstance().addActivityOverlay(activity, bottomTabView);
        if (LiveQuestionManager.getInstance().isLiveActive()) {
            VideoPlayerManager2.getInstance().addActivityOverlay(activity, liveFaqsView);
        }
        if (WorldCupData.getInstance().isWorldCupIconShown()) {
            VideoPlayerManager2.getInstance().addActivityOverlay(activity, worldCupLogoView);
        }
    }

    private void hideLiveFaqs() {
        liveFaqsView.setVisibility(View.GONE);
    }

    private void updateWorldCupVisibility() {
        boolean isWorldCupIconShown = WorldCupData.getInstance().isWorldCupIconShown();
        // When the icon is shown, the bar reserves a 75 dp middle gap, converted to pixels, for
        // the logo, and the logo is made VISIBLE. Otherwise the logo is GONE.
        bottomTabView.setMiddleVacancy(isWorldCupIconShown, ScreenUtil.dpToPx(75));
        worldCupLogoView.setVisibility(isWorldCupIconShown ? View.VISIBLE : View.GONE);
    }

    /*角标添加的事件End----------------------------------------------------------------------------*/

    public void setCurrentTab(ChannelType type) {
        currentTab = type;
        // The field is updated even before the bar exists. The bar selection follows only when it
        // does.
        if (bottomTabView != null) {
            bottomTabView.selectTab(type);
        }
    }

    public boolean hasHomeChannelBadge() {
        // Returns true, and refreshes the tab, only when group "g181" is found. The two methods
        // below follow the same pattern for "g184" and "g245", the last one with an optional
        // animation.
        boolean show = false;
        ChannelGroup2 homeChannelGroup = DataCenter.getInstance().getGroupStore().findGroup("g181");
        if (homeChannelGroup != null) {
            bottomTabView.refreshTab(homeChannelGroup);
            show = true;
        }
        return show;
    }

    public boolean hasFollowChannelBadge() {
        boolean show = false;
        ChannelGroup2 homeChannelGroup = DataCenter.getInstance().getGroupStore().findGroup("g184");
        if (homeChannelGroup != null) {
            bottomTabView.refreshTab(homeChannelGroup);
            show = true;
        }
        return show;
    }

    public boolean hasMediaChannelBadge(boolean showAnim) {
        boolean show = false;
        ChannelGroup2 homeChannelGroup = DataCenter.getInstance().getGroupStore().findGroup("g245");
        if (homeChannelGroup != null) {
            bottomTabView.refreshTabWithAnim(homeChannelGroup, showAnim);
            show = true;
        }
        return show;
    }
}
