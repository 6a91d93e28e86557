/*
 * Fills itself with the shimmer placeholder layout and gives eleven of its placeholder views one
 * common tile size. The width is a third of the shorter screen side after padding, and the height
 * is 0.67 of that. Construction drives everything: each constructor calls initView, which inflates
 * the layout and then binds and resizes the views. The density and night-mode flag come from the
 * screen and night-mode helpers. In the IDE preview they keep their defaults instead.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdView;
import com.wellatro.refreshcomponent.R;

import unnamed.NightModeManager;
import unnamed.ScreenUtil;

public class LoadingViewCustom extends YdConstraintLayout {
    protected View loadingView = null;
    protected boolean nightMode = false;

    /**
     * Fallback used whenever isInEditMode() is true, because ScreenUtil.getDensity() replaces it
     * only outside edit mode.
     */
    protected float density = 2.0f;
    int paddingLeft = 0;
    /**
     * Shorter of screen width and height, so tiles keep the same size in portrait and landscape.
     */
    int minScreenSide = 0;
    protected int itemWidth;
    protected int itemHeight;

    private LayoutInflater inflater;
    private YdView shimmerView8;
    private YdView shimmerView7;
    private YdView shimmerView18;
    private YdView shimmerView6;
    private YdView shimmerView61;
    private YdView shimmerView39;
    private YdView shimmerView44;
    private YdView shimmerView68;
    private YdView shimmerView67;
    private YdView shimmerView9;
    private YdView shimmerView25;

    public LoadingViewCustom(Context context) {
        super(context);
        initView(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation must come before bindShimmerViews, because findViewById only finds the children
     * this inflate adds to the layout.
     */
    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.refresh_loading_view_shimmer, this);
        bindShimmerViews();
    }

    private void bindShimmerViews() {
        shimmerView8 = (YdView) findViewById(R.id.ydView8);
        shimmerView7 = (YdView) findViewById(R.id.ydView7);
        shimmerView18 = (YdView) findViewById(R.id.ydView18);
        shimmerView6 = (YdView) findViewById(R.id.ydView6);
        shimmerView61 = (YdView) findViewById(R.id.ydView61);
        shimmerView39 = (YdView) findViewById(R.id.ydView39);
        shimmerView44 = (YdView) findViewById(R.id.ydView44);
        shimmerView68 = (YdView) findViewById(R.id.ydView68);
        shimmerView67 = (YdView) findViewById(R.id.ydView67);
        shimmerView9 = (YdView) findViewById(R.id.ydView9);
        shimmerView25 = (YdView) findViewById(R.id.ydView25);

        // 在IDE预览模式下不读取night mode
        if (!isInEditMode()) {
            nightMode = NightModeManager.getInstance().isNightMode();
            density = ScreenUtil.getDensity();
        }
        paddingLeft = (int) getContext().getResources().getDimension(R.dimen.refresh_news_list_padding_left);
        // Left padding is counted for both sides, plus 6 dp of gaps between the three tiles,
        // converted with density.
        float totalPadding = paddingLeft * 2 + 6 * density;
        minScreenSide = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        // The cast applies before the division, so the division is an integer one. Example:
        // padding 30 px, density 2 gives totalPadding 72; on a 1080 px side, (1080 - 72) / 3 =
        // 336.
        itemWidth = (int) (minScreenSide - totalPadding) / 3;
        // Continuing the example, 336 * 0.67 = 225.12, truncated to 225.
        itemHeight = (int) (itemWidth * 0.67f);

        // Runs only after itemWidth and itemHeight are computed; otherwise every view would get
        // the initial size of 0.
        applyItemSize(shimmerView7);
        applyItemSize(shimmerView8);
        applyItemSize(shimmerView18);
        applyItemSize(shimmerView6);
        applyItemSize(shimmerView61);
        applyItemSize(shimmerView39);
        applyItemSize(shimmerView44);
        applyItemSize(shimmerView68);
        applyItemSize(shimmerView67);
        applyItemSize(shimmerView9);
        applyItemSize(shimmerView25);
    }

    /**
     * Skips views the layout does not contain. The cast needs ConstraintLayout.LayoutParams, and
     * setLayoutParams is what makes the new size take effect.
     */
    protected void applyItemSize(View view) {
        if (view != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            view.setLayoutParams(lp);
        }
    }

}
