/*
 * View-holder counterpart of the card-view base. The constructor inflates the given layout through
 * the parent, then finds the summary view and lets the subclass find its own views through
 * initViews. updateViews applies the current font size to the title and then calls bindSubViews,
 * which subclasses use to fill title, summary and images from the bound card.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.ArticleItem;
import unnamed.CardClickHandler;
import unnamed.FontSizeUtil;

public abstract class ThemeChannelBaseViewHolder<Item extends ArticleItem> extends NewsBaseViewHolder<Item> {

    protected TextView summaryView;

    public ThemeChannelBaseViewHolder(ViewGroup viewGroup, int layoutId, CardClickHandler clickHandler) {
        super(viewGroup, layoutId, clickHandler);
        // Runs inside the superclass constructor, so a subclass's initViews executes before that
        // subclass's field initializers. A field given an explicit initializer would overwrite
        // what initViews set.
        initThemeHeader();
    }

    private void initThemeHeader() {
        summaryView = (TextView) findView(R.id.news_summary);
        initViews();
    }

    public abstract void bindSubViews();

    public abstract void initViews();

    @Override
    public void updateViews() {
        super.updateViews();
        if (titleView != null) {
            titleView.setTextSize(FontSizeUtil.getFontSize());
        }
        bindSubViews();
    }

    /**
     * Reads card, so this only works once an item has been bound. A null or empty summary hides
     * the view.
     */
    protected void bindSummary() {
        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(card.summary);
        }
    }
}
