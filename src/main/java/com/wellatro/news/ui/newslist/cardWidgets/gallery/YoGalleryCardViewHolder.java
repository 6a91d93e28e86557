package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of YoGalleryCardView: the holder shows the list card view itself, with the feed's
 * source type.
 */
public class YoGalleryCardViewHolder extends ItemViewHolder3<NewsItem> {
    private final int sourceType;

    public YoGalleryCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(new YoGalleryCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sourceType = cardContext.cardInfo.type;
    }

    @Override
    public void bind(NewsItem item) {
        ((YoGalleryCardView) itemView).setItemData(item, sourceType);
    }
}
