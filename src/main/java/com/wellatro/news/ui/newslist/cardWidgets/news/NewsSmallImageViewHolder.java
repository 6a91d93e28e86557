/*
 * View holder for the small-image card. All behavior lives in NewsBaseSmallImageViewHolder, which
 * receives the new-style layout and a presenter built from the card context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBaseSmallImageViewHolder;

import unnamed.CardContext;
import unnamed.NewsItem2;
import unnamed.SimpleCardPresenter;

public class NewsSmallImageViewHolder extends NewsBaseSmallImageViewHolder<NewsItem2> {
    public NewsSmallImageViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_ns, SimpleCardPresenter.create(cardContext));
    }
}
