/*
 * Concrete holder for article cards that uses the base news card behavior unchanged, through the
 * inflated-view constructor only.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;

import unnamed.ArticleItem;
import unnamed.CardClickHandler;

public class NewsCommonViewHolder<Card extends ArticleItem> extends NewsBaseViewHolder<Card> {

    public NewsCommonViewHolder(View inflate, CardClickHandler<Card> actionListener) {
        super(inflate, actionListener);
    }
}
