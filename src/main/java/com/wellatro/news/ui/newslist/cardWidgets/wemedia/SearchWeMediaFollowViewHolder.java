package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.NewsItem;
import unnamed.WeMediaCardPresenter;

/**
 * Feed form of SearchWeMediaFollowCardView: the holder shows the list card view itself, with a
 * presenter for the feed as the other we-media holders make it.
 */
public class SearchWeMediaFollowViewHolder extends ItemViewHolder3<NewsItem> {

    public SearchWeMediaFollowViewHolder(ViewGroup parent, CardContext cardContext) {
        super(new SearchWeMediaFollowCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        SearchWeMediaFollowCardView view = (SearchWeMediaFollowCardView) itemView;
        view.setPresenter(new WeMediaCardPresenter(view, cardContext.channelView, cardContext.cardInfo));
    }

    @Override
    public void bind(NewsItem item) {
        ((SearchWeMediaFollowCardView) itemView).setItemData(item, getAdapterPosition());
    }
}
