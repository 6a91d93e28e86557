/*
 * Shows a live-video article card with the plain small-image news layout, reusing the small-image
 * news holder with a simple card presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBaseSmallImageViewHolder;

import unnamed.ArticleCard2;
import unnamed.CardContext;
import unnamed.SimpleCardPresenter;

public class VideoLiveWithSmallImageViewHolder extends NewsBaseSmallImageViewHolder<ArticleCard2> {

    public VideoLiveWithSmallImageViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_news_item_ns, SimpleCardPresenter.create(context));
    }
}
