/*
 * Follow tab. Both icons are the FOLLOW icons from the skin config, whatever the data holds, and
 * its badge is only a red dot decided by TabBadgeManager. While attached it is registered on the
 * default EventBus and redraws the badge on each RefreshEvent. A tap clears the follow dot and
 * redraws it.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.event.IBaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomTabData;
import unnamed.ChannelType;
import unnamed.GlobalPrefs;
import unnamed.RefreshEvent;
import unnamed.TabBadgeManager;
import unnamed.TabBarConfig;

public class FollowBottomTabView extends BaseBottomTabView {

    public FollowBottomTabView(Context context) {
        super(context);
    }

    public FollowBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The count argument is ignored, and the count view is hidden on every call.
     */
    @Override
    protected void updateBadge(int count) {
        if (TabBadgeManager.getInstance().hasFollowRedDot()) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
        updateCountView.setVisibility(View.GONE);
    }

    @Override
    public void onTabTapped() {
        // The dot is cleared in the manager before updateBadge runs, so the redraw reads the
        // cleared state.
        TabBadgeManager.getInstance().clearFollowRedDot();
        GlobalPrefs.getInstance().setOldVersionCode(48302);
        updateBadge(0);
    }

    @Override
    protected Drawable createNormalIcon(TabBarConfig tabBarConfig, BottomTabData data) {
        return tabBarConfig.getNormalIcon(ChannelType.FOLLOW);
    }

    @Override
    protected Drawable createHighlightIcon(TabBarConfig tabBarConfig, BottomTabData data) {
        return tabBarConfig.getSelectedIcon(ChannelType.FOLLOW);
    }

    /**
     * The isRegistered checks stop a second attach from registering twice, which EventBus rejects,
     * and stop detach from unregistering a subscriber that is not registered.
     */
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
     * Not sticky and delivered on the main thread; only RefreshEvent is acted on.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent event) {
        if (event instanceof RefreshEvent) { // Update red dot
            updateBadge(0);
        }
    }
}
