/*
 * Text-only theme channel card. It has no extra views to find and binds only the title and summary
 * text through the base card lifecycle. When the title is missing, the summary text moves into the
 * title view and the summary view is hidden, so that text appears once.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.R;

import unnamed.CardStyleManager;

/**
 * Article card view
 */
public class ThemeChannelNoImageCardView extends ThemeChannelBaseCardView implements CardStyleManager.StyleableGroup {

    private Context context = null;

    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public ThemeChannelNoImageCardView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void findSubViews() {
    }

    @Override
    public void bindSubViews() {
        bindText();
    }

    /**
     * Cases: a set title is shown, and bindSummary decides the summary. No title but a summary
     * puts the summary in the title view. Neither hides the title, and the summary view is hidden
     * in both no-title cases.
     */
    private void bindText() {
        if (TextUtils.isEmpty(itemData.title)) {
            if (TextUtils.isEmpty(itemData.summary)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(itemData.summary);
            }
            // Hidden in both no-title branches, including when its text has moved into the title
            // view.
            summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemData.title);
            bindSummary();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_no_image_news;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }
}
