/*
 * Draws one bottom navigation tab. It inflates a single tab layout, keeps its child views in
 * public fields, and redraws the title, normal icon, highlight icon and badge from a
 * BottomTabData. Subclasses supply both icons from the skin's TabBarConfig, decide badge
 * visibility in updateBadge, and react to taps in onTabTapped. setData stores the data and runs
 * refreshTab. reload also realigns the badges to the current skin and restores the selection state
 * without animation. Animations on the child views are cleared before every selection change and
 * on detach.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppSettings;
import unnamed.BottomTabData;
import unnamed.BottomTabHelper;
import unnamed.BottomTabProvider;
import unnamed.NightModeManager;
import unnamed.ResourceUtil;
import unnamed.SkinResources;
import unnamed.TabBarConfig;
import unnamed.ThemeAware;

public abstract class BaseBottomTabView extends RelativeLayout implements BottomTabProvider, ThemeAware {
    public FrameLayout iconContainer;
    public RelativeLayout itemContainer;
    public YdNetworkImageView icon;
    public YdNetworkImageView iconHighlight;
    public YdTextView nameView;
    public RelativeLayout appItem;
    /**
     * Holds the last value given to setIsSelected, so reload can reapply the same state.
     */
    public boolean selected;
    /**
     * Stays null until setData receives a non-null value; while it is null, the title and icon
     * drawables are not touched.
     */
    public BottomTabData data;
    protected int tabIndex = 0;
    protected boolean disabled = false;
    /**
     * isAttrStable tests this with a bitwise AND, so any bit shared with the argument makes it
     * return true.
     */
    private long stateFlags = 0;
    public ImageView redDot;
    public TextView updateCountView;

    public BaseBottomTabView(Context context) {
        super(context);
        initViews(context);
    }

    public BaseBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs from every constructor, so all child view fields are set before construction ends; most
     * methods use them without null checks.
     */
    private void initViews(Context context) {
        inflate(getContext(), R.layout.home_bottom_tab_app_item, this);
        iconContainer = (FrameLayout) findViewById(R.id.app_icon_container);
        itemContainer = (RelativeLayout) findViewById(R.id.itemContainer);
        appItem = (RelativeLayout) findViewById(R.id.app_item);
        icon = (YdNetworkImageView) findViewById(R.id.app_icon);
        icon.setBackgroundColor(Color.TRANSPARENT);
        icon.setDisposeImageOnDetach(false);
        icon.setCancelRequestOnDetach(false);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        nameView = (YdTextView) findViewById(R.id.app_name);
        nameView.applyNormalAttrs(4L, 2L);
        iconHighlight = (YdNetworkImageView) findViewById(R.id.app_icon_highlight);
        iconHighlight.setBackgroundColor(Color.TRANSPARENT);
        iconHighlight.setDisposeImageOnDetach(false);
        iconHighlight.setCancelRequestOnDetach(false);
        iconHighlight.setScaleType(ImageView.ScaleType.FIT_CENTER);
        redDot = (ImageView) findViewById(R.id.redDot);
        updateCountView = (TextView) findViewById(R.id.updateCount);
        // This is 9dp; updateTitle later shrinks it for
        // long titles.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        alignBadges();
    }

    /**
     * Gives the red dot and the count view the same left margin from the skin config, so both
     * badges sit at one offset; setting the params again requests a new layout.
     */
    private void alignBadges() {
        TabBarConfig skinTabConfig = SkinResources.getInstance().getSkinTabConfig();
        int redDotLeftMargin = skinTabConfig.getRedDotLeftMargin();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redDot.getLayoutParams();
        layoutParams.leftMargin = redDotLeftMargin;
        redDot.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) updateCountView.getLayoutParams();
        layoutParams.leftMargin = redDotLeftMargin;
        updateCountView.setLayoutParams(layoutParams);
    }

    /**
     * A null argument is ignored, and the previous data and drawing stay as they were.
     */
    public void setData(BottomTabData data) {
        if (data == null) {
            return;
        }

        this.data = data;
        refreshTab();
    }

    /**
     * The badge count is read from AppSettings on each refresh and handed to the subclass's
     * updateBadge.
     */
    private void refreshTab() {
        updateTitle();
        updateIcon();
        setHighIconDrawable();
        updateBadge(AppSettings.getInstance().getBadgeCount());
    }


    protected void updateTitle() {
        if (data != null) {
            nameView.setText(getTitle(data));
            // Long titles drop to 7dp: a 7-character title gets 7dp, a 6-character one keeps 9dp.
            // The text comes from getTitle, but the size is based on data.title.
            if (!TextUtils.isEmpty(data.title) && data.title.length() > 6) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
            } else {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        }
    }

    /**
     * The normal icon is tinted with the night color only when the skin config's isRedDotVisible
     * is true and night mode is on; in every other case the filter is cleared.
     */
    private void updateIcon() {
        TabBarConfig skinTabConfig = SkinResources.getInstance().getSkinTabConfig();
        if (data != null) {
            icon.setLocalImageDrawable(createNormalIcon(skinTabConfig, data));
        }
        if (skinTabConfig.isRedDotVisible()) {
            if (NightModeManager.getInstance().isNightMode()) {
                icon.setColorFilter(ResourceUtil.getColor(R.color.bottom_app_name_nt));
            } else {
                icon.clearColorFilter();
            }
        } else {
            icon.clearColorFilter();
        }
    }

    /**
     * The highlight icon is tinted with the skin's primary color when isLabelVisible is true,
     * otherwise it is left untinted.
     */
    public void setHighIconDrawable() {
        TabBarConfig skinTabConfig = SkinResources.getInstance().getSkinTabConfig();
        if (data != null) {
            iconHighlight.setLocalImageDrawable(createHighlightIcon(skinTabConfig, data));
        }
        if (skinTabConfig.isLabelVisible()) {
            iconHighlight.setColorFilter(ResourceUtil.getColor(SkinResources.getInstance().getPrimaryColor()));
        } else {
            iconHighlight.clearColorFilter();
        }
    }


    /**
     * Null data gives an empty string, but a non-null data may still return a null title.
     */
    protected String getTitle(BottomTabData data) {
        return (data == null) ? "" : data.title;
    }

    /**
     * Running animations are cleared first, so the new state starts from a still layout. With
     * showAnim, BottomTabHelper takes over the change; without it, the color and icon visibility
     * are set here, using INVISIBLE so the hidden icon keeps its space.
     */
    public void setIsSelected(boolean selected, boolean showAnim) {
        this.selected = selected;

        clearAnimations();

        if (selected) {
            nameView.applySelectedAttrs(4L, 2L);
            if (showAnim) {
                BottomTabHelper.deselectTab(this);
            } else {
                nameView.setTextColor(BottomTabHelper.getNormalColor());
                icon.setVisibility(View.INVISIBLE);
                iconHighlight.setVisibility(View.VISIBLE);
            }
        } else {
            nameView.applyNormalAttrs(2L, 4L);
            if (showAnim) {
                BottomTabHelper.selectTab(this);
            } else {
                nameView.setTextColor(BottomTabHelper.getSelectedColor());
                icon.setVisibility(View.VISIBLE);
                iconHighlight.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Acts only when the count is visible, so repeated calls do not restart the fade.
     */
    public void hideUpdateCount() {
        if (updateCountView != null && updateCountView.getVisibility() == View.VISIBLE) {
            updateCountView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            updateCountView.startAnimation(animation);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * A theme change redraws only the normal icon and its tint.
     */
    @Override
    public void setTheme(Resources.Theme currentTheme) {
        updateIcon();
    }

    @Override
    public boolean isAttrStable(long attr) {
        return (stateFlags & attr) != 0;
    }

    /**
     * Passing false as showAnim redraws the stored selection without animation.
     */
    public void reload() {
        alignBadges();
        refreshTab();
        setIsSelected(selected, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimations();
    }

    /**
     * Each view is null-checked before clearing; iconContainer is included because the refresh
     * spin runs on it.
     */
    private void clearAnimations() {
        if (nameView != null) {
            nameView.clearAnimation();
        }

        if (updateCountView != null) {
            updateCountView.clearAnimation();
        }

        if (redDot != null) {
            redDot.clearAnimation();
        }

        if (iconHighlight != null) {
            iconHighlight.clearAnimation();
        }

        if (icon != null) {
            icon.clearAnimation();
        }

        if (iconContainer != null) {
            iconContainer.clearAnimation();
        }
    }

    @Override
    public BottomTabData getBottomTabData() {
        return data;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Called only with non-null data; the result becomes the unselected icon.
     */
    protected abstract Drawable createNormalIcon(TabBarConfig tabBarConfig, BottomTabData data);

    /**
     * Subclasses set the red dot and count view visibility from their own badge state.
     */
    protected abstract void updateBadge(int notificationCount);

    protected abstract Drawable createHighlightIcon(TabBarConfig tabBarConfig, BottomTabData data);

    /**
     * Subclasses clear their badge state here when the tab is tapped.
     */
    public abstract void onTabTapped();
}
