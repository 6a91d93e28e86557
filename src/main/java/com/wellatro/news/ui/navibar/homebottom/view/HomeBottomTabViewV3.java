package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomTabData;
import unnamed.BottomTabHelper;
import unnamed.BottomTabManager;
import unnamed.BottomTabProvider;
import unnamed.ChannelGroup2;
import unnamed.ChannelType;

/**
 * The home screen's bottom bar: one tab per BottomTabManager entry, in equal widths. A tap
 * selects the tab and tells the listener, which also hears a tap on the tab already selected.
 */
public class HomeBottomTabViewV3 extends LinearLayout {

    public interface OnAppClickListener {
        void onAppClick(BottomTabProvider item, boolean reselect);
    }

    private final List<BaseBottomTabView> tabViews = new ArrayList<>();
    private OnAppClickListener listener;
    private View middleVacancy;

    public HomeBottomTabViewV3(Context context) {
        this(context, null);
    }

    public HomeBottomTabViewV3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the tabs from the stored bottom tab list.
     */
    public void init() {
        removeAllViews();
        tabViews.clear();
        middleVacancy = null;
        BottomTabManager.getInstance().reload();
        for (BottomTabData data : BottomTabManager.getInstance().getTabs()) {
            final BaseBottomTabView tab = BottomTabHelper.createTabView(getContext(), data);
            if (tab == null) {
                continue;
            }
            tab.setData(data);
            tab.setIsSelected(false, false);
            tab.setOnClickListener(v -> onTabClicked(tab));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tab);
        }
    }

    private void onTabClicked(BaseBottomTabView tab) {
        boolean reselect = tab.selected;
        tab.onTabTapped();
        select(tab);
        if (listener != null) {
            listener.onAppClick(tab, reselect);
        }
    }

    private void select(BaseBottomTabView selected) {
        for (BaseBottomTabView tab : tabViews) {
            tab.setIsSelected(tab == selected, false);
        }
    }

    /**
     * Selects the tab of the given type without telling the listener.
     */
    public void selectTab(ChannelType type) {
        for (BaseBottomTabView tab : tabViews) {
            if (tab.data != null && tab.data.type == type) {
                select(tab);
                return;
            }
        }
    }

    /**
     * Shows the tab of a channel group again with its current badge.
     */
    public void refreshTab(ChannelGroup2 group) {
        refreshTabWithAnim(group, false);
    }

    public void refreshTabWithAnim(ChannelGroup2 group, boolean showAnim) {
        if (group == null) {
            return;
        }
        for (BaseBottomTabView tab : tabViews) {
            if (tab.data != null && (TextUtils.equals(tab.data.channelId, group.id)
                    || TextUtils.equals(tab.data.channelId, group.fromId))) {
                tab.setData(tab.data);
                tab.setIsSelected(tab.selected, showAnim);
            }
        }
    }

    /**
     * Turns the selected home tab's icon into the refresh icon (or back).
     */
    public void setShowRefresh(boolean showRefresh) {
        HipuApplication.getInstance().mNeedShowRefresh = showRefresh;
        for (BaseBottomTabView tab : tabViews) {
            if (tab.data != null && tab.data.type == ChannelType.HOME_PAGE) {
                tab.setHighIconDrawable();
            }
        }
    }

    /**
     * Keeps a gap of the given width in the middle of the bar, for a logo laid over it. The gap (a
     * Space) takes no height of its own: the tabs give the bar its height.
     */
    public void setMiddleVacancy(boolean show, int width) {
        if (middleVacancy != null) {
            removeView(middleVacancy);
            middleVacancy = null;
        }
        if (show) {
            middleVacancy = new Space(getContext());
            addView(middleVacancy, getChildCount() / 2, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
    }

    public void onResume() {
        for (BaseBottomTabView tab : tabViews) {
            tab.setData(tab.data);
        }
    }

    public void onDestroy() {
        listener = null;
    }
}
