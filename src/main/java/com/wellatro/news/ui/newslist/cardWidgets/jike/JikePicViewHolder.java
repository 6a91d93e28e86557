package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.NewsCardPresenter;
import unnamed.NewsItem;

/**
 * Feed form of JikePicCardView: the holder shows the list card view itself.
 */
public class JikePicViewHolder extends ItemViewHolder3<NewsItem> {

    public JikePicViewHolder(ViewGroup parent, CardContext cardContext) {
        super(new JikePicCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((JikePicCardView) itemView).setJikeCardViewActionHelper(NewsCardPresenter.create(cardContext));
    }

    @Override
    public void bind(NewsItem item) {
        ((JikePicCardView) itemView).setItemData(item, getAdapterPosition());
    }
}
