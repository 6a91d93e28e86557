/*
 * Tab for channel groups such as the home page, video and short video. Its icons are chosen by
 * data.type from the skin config, with the tab_home drawables as fallback. Its red dot is looked
 * up in TabBadgeManager through a ChannelGroup2 built from the title and channel id. While
 * attached it handles events from the default EventBus. On the home tab, a pull refresh spins the
 * icon container and a BadgeEvent shows or hides a count. A LogoShowEvent turns on the short video
 * tab's dot.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnimationHelper;
import unnamed.BackgroundExecutor;
import unnamed.BadgeEvent;
import unnamed.BottomTabData;
import unnamed.ChannelGroup2;
import unnamed.ChannelType;
import unnamed.LogoShowEvent;
import unnamed.PrefHelper;
import unnamed.PullRefreshEvent;
import unnamed.ResourceUtil;
import unnamed.TabBadgeManager;
import unnamed.TabBarConfig;
import unnamed.TextUtils2;
import unnamed.TraceLogger;

public class GroupBottomTabView extends BaseBottomTabView {
    private static String TAG = GroupBottomTabView.class.getSimpleName();

    public GroupBottomTabView(Context context) {
        super(context);
    }

    public GroupBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The key has id and fromId both set to the channel id, and the manager decides the dot first.
     * The dot is then forced on for the short video tab when its animation has shown but the tab
     * was never clicked; for example, with those flags true and false the dot shows even if the
     * manager says no.
     */
    @Override
    protected void updateBadge(int count) {
        ChannelGroup2 channel = new ChannelGroup2();
        channel.name = data.title;
        channel.id = data.channelId;
        channel.fromId = data.channelId;
        if (TabBadgeManager.getInstance().hasRedDot(channel)) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
        updateCountView.setVisibility(View.GONE);
        if (PrefHelper.getBoolean("has_shortvideoanimation_showed", Boolean.valueOf(false)) && !PrefHelper.getBoolean("has_click_shortvideo_tab", Boolean.valueOf(false)) && TextUtils2.contentEquals(channel.id, ChannelGroup2.SHORT_VIDEO_CHANNEL_ID)) {
            redDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabTapped() {
        if (data != null) {
            ChannelGroup2 channel = new ChannelGroup2();
            channel.name = data.title;
            channel.id = data.channelId;
            channel.fromId = data.channelId;
            TabBadgeManager.getInstance().clearRedDot(channel);
            updateBadge(0);
        }
    }

    /**
     * Types other than the three listed keep the tab_home fallback.
     */
    @Override
    protected Drawable createNormalIcon(TabBarConfig tabBarConfig, BottomTabData data) {
        if (data == null || tabBarConfig == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home);
        }
        Drawable normalDrawable = ResourceUtil.getDrawable(R.drawable.tab_home);

        switch (data.type) {
            case HOME_PAGE:
                normalDrawable = tabBarConfig.getNormalIcon(ChannelType.HOME_PAGE);
                break;
            case VIDEO:
                normalDrawable = tabBarConfig.getNormalIcon(ChannelType.VIDEO);
                break;
            case SHORT_VIDEO:
                normalDrawable = tabBarConfig.getNormalIcon(ChannelType.SHORT_VIDEO);
                break;
        }
        return normalDrawable;
    }

    /**
     * While mNeedShowRefresh is set, the home tab's selected icon is the skin's refresh icon,
     * which the pull-refresh handler spins.
     */
    @Override
    protected Drawable createHighlightIcon(TabBarConfig tabBarConfig, BottomTabData data) {
        if (data == null || tabBarConfig == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home_h);
        }
        Drawable selectedDrawable = ResourceUtil.getDrawable(R.drawable.tab_home_h);

        switch (data.type) {
            case HOME_PAGE:
                if (HipuApplication.getInstance().mNeedShowRefresh) {
                    selectedDrawable = tabBarConfig.getRefreshIcon();
                } else {
                    selectedDrawable = tabBarConfig.getSelectedIcon(ChannelType.HOME_PAGE);
                }
                break;
            case VIDEO:
                selectedDrawable = tabBarConfig.getSelectedIcon(ChannelType.VIDEO);
                break;
            case SHORT_VIDEO:
                selectedDrawable = tabBarConfig.getSelectedIcon(ChannelType.SHORT_VIDEO);
                break;
        }
        return selectedDrawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so on registration the last posted event of each type is delivered at once. A badge
     * posted before attach still reaches the view this way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent event) {
        if (event instanceof PullRefreshEvent) {
            boolean isShow = ((PullRefreshEvent) event).isRefreshing();
            TraceLogger.logInfo(TAG, "in P2RStateEvent");
            // The spin runs only on the selected home tab with its highlight showing and refresh
            // mode on; the normal icon goes GONE so only the container moves.
            if (data != null && data.type.isHomePage()) {
                if (HipuApplication.getInstance().mNeedShowRefresh && selected && iconHighlight.getVisibility() == View.VISIBLE) {
                    icon.setVisibility(View.GONE);
                    TraceLogger.logInfo(TAG, "refresh animation");
                    if (isShow) {
                        AnimationHelper.startRefreshAnimation(getContext(), iconContainer);
                    } else {
                        iconContainer.clearAnimation();
                    }
                }
                // Starting a refresh hides the count whether or not the spin ran.
                if (isShow) {
                    hideUpdateCount();
                }
            }
        }
        if (event instanceof BadgeEvent) { // Update badge
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // The count always shows "1", not a number from the event. The sticky
                    // BadgeEvent is removed only on the home tab, so a later registration does not
                    // replay it.
                    if (data != null && data.type.isHomePage()) {
                        if (((BadgeEvent) event).hasUpdate()) {
                            if (updateCountView != null) {
                                updateCountView.setVisibility(View.VISIBLE);
                                updateCountView.setText("1");
                            }
                        } else if (updateCountView != null && updateCountView.getVisibility() == View.VISIBLE) {
                            updateCountView.setVisibility(View.GONE);
                        }

                        // EventBus Sticky Badge event
                        EventBus.getDefault().removeStickyEvent(BadgeEvent.class);
                    }
                }
            });
        }
        // This event only turns the dot on; the next updateBadge decides it again from the manager
        // and the flags.
        if (event instanceof LogoShowEvent && data.type == ChannelType.SHORT_VIDEO) {
            redDot.setVisibility(View.VISIBLE);
            updateCountView.setVisibility(View.GONE);
        }
    }
}
