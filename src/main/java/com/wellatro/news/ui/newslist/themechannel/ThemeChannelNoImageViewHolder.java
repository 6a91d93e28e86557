/*
 * Holder form of the text-only theme card, using the base holder's title and summary views. Each
 * updateViews resizes the title and then runs bindText, which shows the title with the summary
 * below it, or falls back to the summary as the title when there is no title.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.ArticleCardData;
import unnamed.CardContext;
import unnamed.SimpleCardPresenter;

/**
 * Article holder
 */
public class ThemeChannelNoImageViewHolder extends ThemeChannelBaseViewHolder<ArticleCardData> {

    public ThemeChannelNoImageViewHolder(ViewGroup viewGroup, CardContext context) {
        super(viewGroup, R.layout.card_themechannel_no_image_news, SimpleCardPresenter.create(context));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindSubViews() {
        bindText();
    }

    /**
     * {@link ThemeChannelNoImageCardView#bindText()}
     */
    private void bindText() {
        // Empty title and empty summary hide the title. An empty title with a summary shows that
        // summary in the title view, and the summary view is hidden.
        if (TextUtils.isEmpty(card.title)) {
            if (TextUtils.isEmpty(card.summary)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(card.summary);
            }
            summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            bindSummary();
        }
    }
}
