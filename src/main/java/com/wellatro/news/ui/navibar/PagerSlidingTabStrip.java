package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ChannelTabStyle;

/**
 * The row of channel tabs above the channel pager: one tab per page, an indicator under the
 * current one, scrolled to keep it in view. Page changes are passed on to every listener added
 * under its key.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(int pos);
    }

    /**
     * An adapter that gives each tab its own layout, icon and badge.
     */
    public interface TabStyleProvider {
        ChannelTabStyle getTabStyle(int position);
    }

    private final LinearLayout tabsContainer;
    private final Map<String, ViewPager.OnPageChangeListener> pageChangeListeners = new LinkedHashMap<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private OnTabClickListener tabClickListener;
    private int currentPosition;
    private float currentPositionOffset;
    private int highLightTextColor = Color.RED;
    private int textColor = Color.DKGRAY;
    /** The tab whose place on screen the popular-channel tip points at; -1 for none. */
    private int itemNeedMonitor = -1;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
            for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners.values())) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabColors(position);
            for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners.values())) {
                l.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToTab(pager.getCurrentItem(), 0);
            }
            for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners.values())) {
                l.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        indicatorPaint.setColor(highLightTextColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        refreshTabs();
    }

    public void addPageChangeListener(String key, ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.put(key, listener);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Builds the tabs again from the pager's adapter.
     */
    public void refreshTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            ChannelTabStyle style = adapter instanceof TabStyleProvider
                    ? ((TabStyleProvider) adapter).getTabStyle(i) : ChannelTabStyle.createNormal();
            tabsContainer.addView(createTab(inflater, i, adapter.getPageTitle(i), style));
        }
        currentPosition = pager.getCurrentItem();
        updateTabColors(currentPosition);
        post(new Runnable() {
            @Override
            public void run() {
                if (pager != null) {
                    scrollToTab(pager.getCurrentItem(), 0);
                }
            }
        });
    }

    private View createTab(LayoutInflater inflater, final int position, CharSequence title, ChannelTabStyle style) {
        View tab = style != null && style.layoutResId > 0
                ? inflater.inflate(style.layoutResId, tabsContainer, false) : new LinearLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(tabPadding, 0, tabPadding, 0);
        titleView.setTag("tab_title");
        if (tab instanceof ViewGroup) {
            ((ViewGroup) tab).addView(titleView);
            if (style != null && style.iconResId > 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(style.iconResId);
                ((ViewGroup) tab).addView(icon);
            }
        } else {
            tab = titleView;
        }
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        return tab;
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View title = tabsContainer.getChildAt(i).findViewWithTag("tab_title");
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(i == selected ? highLightTextColor : textColor);
            }
        }
    }

    private void scrollToTab(int position, float offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, x), 0);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setHighLightTextColor(int color) {
        highLightTextColor = color;
        updateTabColors(pager == null ? currentPosition : pager.getCurrentItem());
    }

    public void setItemNeedMonitor(int position) {
        itemNeedMonitor = position;
    }

    /**
     * The x on screen of the middle of the watched tab; Integer.MAX_VALUE when no tab is watched
     * or it lies outside the strip.
     */
    public int getItemNeedMonitorPos() {
        if (itemNeedMonitor < 0 || itemNeedMonitor >= tabsContainer.getChildCount()) {
            return Integer.MAX_VALUE;
        }
        View tab = tabsContainer.getChildAt(itemNeedMonitor);
        int middle = tab.getLeft() + tab.getWidth() / 2 - getScrollX();
        if (middle < 0 || middle > getWidth()) {
            return Integer.MAX_VALUE;
        }
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        return loc[0] + middle;
    }

    public void resetMonitor() {
        itemNeedMonitor = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
