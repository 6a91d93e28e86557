package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardClickHandler;
import unnamed.NewsItem;

/**
 * News holder with one small image beside the title. The image frame collapses in no-image mode.
 */
public abstract class NewsBaseSmallImageViewHolder<Card extends NewsItem> extends NewsBaseViewHolder<Card> {
    private final YdNetworkImageView image;
    private final View imageFrame;

    public NewsBaseSmallImageViewHolder(ViewGroup parent, @LayoutRes int layoutResId, CardClickHandler actionListener) {
        super(parent, layoutResId, actionListener);
        image = findView(R.id.news_image);
        imageFrame = findView(R.id.news_image_frame);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        if (card == null || imageFrame == null) {
            return;
        }
        if (isNoImageMode()) {
            imageFrame.setVisibility(View.GONE);
        } else {
            imageFrame.setVisibility(View.VISIBLE);
            resizeImageView(image);
            loadCardImage(image, card.imageUrl, 3, false);
        }
    }
}
