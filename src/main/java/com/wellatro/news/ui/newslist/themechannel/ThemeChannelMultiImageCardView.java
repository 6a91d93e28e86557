/*
 * Theme channel article card with a title, an optional summary and the one-left, two-right image
 * row. It plugs into the base card lifecycle: findSubViews locates the image row once, and
 * bindSubViews fills the title and summary and then decides whether the image row shows. The row
 * appears only when image download is enabled and the item has at least three image URLs, which
 * meets the row's setData precondition.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.CardStyleManager;

/**
 * Three image card view  The base 1 left 2 images card view
 */
public class ThemeChannelMultiImageCardView extends ThemeChannelBaseCardView implements CardStyleManager.StyleableGroup {

    private ThemeChannel1Left2RightImagesLayout imagesLayout = null;
    private Context context = null;

    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public ThemeChannelMultiImageCardView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void findSubViews() {
        // Called from the base findViews, after the summary lookup, and only once per view.
        imagesLayout = (ThemeChannel1Left2RightImagesLayout) findViewById(R.id.three_image);
    }

    @Override
    public void bindSubViews() {
        bindTitle();
        bindImages();
    }

    /**
     * Example: with download on, 2 URLs hide the row, and 3 or more show it and bind the first
     * three. With download off the row is hidden whatever the count.
     */
    private void bindImages() {
        if (HipuApplication.shouldDownloadImage()) {
            if (itemData.imageUrls.size() >= 3) {
                imagesLayout.setVisibility(View.VISIBLE);
                imagesLayout.setData(itemData);
            } else {
                imagesLayout.setVisibility(View.GONE);
            }
        } else {
            imagesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_1_left_2_right_image;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    private void bindTitle() {
        // With no title, both title and summary are hidden, so this path shows a summary only
        // alongside a title.
        if (TextUtils.isEmpty(itemData.title)) {
            titleView.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemData.title);
            bindSummary();
        }
    }

}
