/*
 * RecyclerView holder version of the two-equal-image news card, built with a SimpleCardPresenter.
 * Both image views are looked up once in the constructor. Each updateViews call runs the base
 * update, then shows and loads the first two image URLs when at least two exist and image
 * downloads are allowed, and otherwise hides both images.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.NewsItem2;
import unnamed.CardContext;
import unnamed.SimpleCardPresenter;

/**
 * News item with two equal size images
 *
 */
public class News2EqualSizeImageViewHolder extends NewsBaseViewHolder<NewsItem2> {
    /**
     * Takes its name from News2EqualSizeImageCardView, not from this holder class.
     */
    private static final String TAG = News2EqualSizeImageCardView.class.getSimpleName();
    private YdNetworkImageView imageView1;
    private YdNetworkImageView imageView2;

    public News2EqualSizeImageViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_two_equal_size_image, SimpleCardPresenter.create(cardContext));
        initViews();
    }

    private void initViews() {
        // Looked up once here; updateViews only changes their visibility and content.
        imageView1 = (YdNetworkImageView) findView(R.id.news_image_1);
        imageView2 = (YdNetworkImageView) findView(R.id.news_image_2);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // For example, a single URL hides both images, and any URLs beyond the second are ignored.
        if (card.imageUrls != null && card.imageUrls.size() >= 2 && HipuApplication.shouldDownloadImage()) {
            imageView1.setVisibility(View.VISIBLE);
            loadCardImage(imageView1, card.imageUrls.get(0), 8, false);
            imageView2.setVisibility(View.VISIBLE);
            loadCardImage(imageView2, card.imageUrls.get(1), 8, false);
        } else {
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        }
    }
}
