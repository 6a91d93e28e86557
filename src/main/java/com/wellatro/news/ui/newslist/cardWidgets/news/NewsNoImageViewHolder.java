/*
 * View holder for the text-only card. It passes the new-style text layout and a presenter built
 * from the card context to NewsBaseViewHolder, and adds no views or binding of its own.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.NewsItem2;
import unnamed.SimpleCardPresenter;

public class NewsNoImageViewHolder extends NewsBaseViewHolder<NewsItem2> {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    public NewsNoImageViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_text_ns, SimpleCardPresenter.create(cardContext));
    }
}
