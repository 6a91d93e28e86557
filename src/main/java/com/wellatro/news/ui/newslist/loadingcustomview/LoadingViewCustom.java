/*
 * Inflates a shimmer placeholder layout into this view and sizes its eleven placeholder cells so
 * that three fit across the shorter side of the screen. Each constructor calls initView, which
 * inflates the layout and then runs bindViews. bindViews looks up the cells, reads display values
 * and computes one shared width and height, then resizeView applies that size to each cell. In the
 * layout editor, values come from the view's own resources rather than from the app singletons.
 */
package com.wellatro.news.ui.newslist.loadingcustomview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdView;

import unnamed.NightModeManager;
import unnamed.ScreenUtil;

public class LoadingViewCustom extends YdConstraintLayout {

    protected View anchorView = null;
    protected boolean nightMode = false;
    /**
     * Kept at 2.0 in the layout editor, because bindViews only overwrites it outside edit mode.
     */
    protected float density = 2.0f;
    int horizontalPadding = 0;
    int screenMinSize = 0;
    protected int itemWidth;
    protected int itemHeight;
    private LayoutInflater inflater;

    private YdView shimmerItem1;
    private YdView shimmerItem2;
    private YdView shimmerItem3;
    private YdView shimmerItem4;
    private YdView shimmerItem5;
    private YdView shimmerItem6;
    private YdView shimmerItem7;
    private YdView shimmerItem8;
    private YdView shimmerItem9;
    private YdView shimmerItem10;
    private YdView shimmerItem11;

    public LoadingViewCustom(Context context) {
        super(context);
        initView(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls in bindViews can find them.
        inflater.inflate(R.layout.refresh_loading_view_shimmer, this);

        bindViews();
    }

    private void bindViews() {
        shimmerItem1 = findViewById(R.id.ydView8);
        shimmerItem2 = findViewById(R.id.ydView7);
        shimmerItem3 = findViewById(R.id.ydView18);
        shimmerItem4 = findViewById(R.id.ydView6);
        shimmerItem5 = findViewById(R.id.ydView61);
        shimmerItem6 = findViewById(R.id.ydView39);
        shimmerItem7 = findViewById(R.id.ydView44);
        shimmerItem8 = findViewById(R.id.ydView68);
        shimmerItem9 = findViewById(R.id.ydView67);
        shimmerItem10 = findViewById(R.id.ydView9);
        shimmerItem11 = findViewById(R.id.ydView25);

        if (!isInEditMode()) {
            nightMode = NightModeManager.getInstance().isNightMode();
            density = ScreenUtil.getDensity();
        }

        if (isInEditMode()) {
            horizontalPadding = (int) getResources().getDimension(R.dimen.news_list_padding_left);
        } else {
            horizontalPadding = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources()
                    .getDimension(R.dimen.news_list_padding_left);
        }

        // Three placeholders per row: side paddings plus the gaps between them
        float margin = 3 * 2 * density;
        // Example: a padding of 16 px at density 3 gives 32 + 18 = 50 px taken from the row.
        float totoalpadding = horizontalPadding * 2 + margin;

        // The shorter screen side is used, so the cell size stays the same in either orientation.
        if (isInEditMode()) {
            screenMinSize = Math.min(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
        } else {
            screenMinSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        }
        // The cast truncates the difference before the integer division. Example: (int)(1080 - 50)
        // = 1030, and 1030 / 3 = 343; the height is then (int)(343 * 0.67) = 229.
        itemWidth = (int) (screenMinSize - totoalpadding) / 3;
        itemHeight = (int) (itemWidth * 0.67f);

        resizeView(shimmerItem2);
        resizeView(shimmerItem1);
        resizeView(shimmerItem3);

        resizeView(shimmerItem4);
        resizeView(shimmerItem5);
        resizeView(shimmerItem6);

        resizeView(shimmerItem7);
        resizeView(shimmerItem8);
        resizeView(shimmerItem9);

        resizeView(shimmerItem10);
        resizeView(shimmerItem11);
    }

    /**
     * A cell whose id is missing from the layout comes in as null and is skipped. The cast expects
     * the cell's parent to be a ConstraintLayout; any other params type throws ClassCastException.
     */
    protected void resizeView(View v) {
        if (v != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            v.setLayoutParams(layoutParams);
        }
    }
}
