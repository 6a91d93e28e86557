/*
 * Binds a VideoCard2 with the shared small-image news layout card_news_item_ns, reusing the
 * NewsBaseSmallImageViewHolder binding and a SimpleCardPresenter made from the CardContext.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBaseSmallImageViewHolder;

import unnamed.CardContext;
import unnamed.SimpleCardPresenter;
import unnamed.VideoCard2;

public class VideoCardViewHolder extends NewsBaseSmallImageViewHolder<VideoCard2> {

    public VideoCardViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_news_item_ns, SimpleCardPresenter.create(context));
    }
}
