/*
 * View holder counterpart of the three-image card. The constructor hands the new-style layout and
 * a presenter built from the card context to NewsBaseViewHolder. It then caches the three image
 * views once. Every updateViews call shows and loads all three images or hides them all.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.NewsItem2;
import unnamed.SimpleCardPresenter;

public class News3EqualSizeImageViewHolder extends NewsBaseViewHolder<NewsItem2> {
    private static final String TAG = News3EqualSizeImageCardView.class.getSimpleName();

    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;

    public News3EqualSizeImageViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_three_equal_size_image_ns, SimpleCardPresenter.create(cardContext));
        initViews();
    }

    /**
     * Runs after the superclass constructor has taken the layout, so the three ids resolve to
     * views that updateViews reuses on each rebind.
     */
    protected void initViews() {
        firstImage = (YdNetworkImageView) findView(R.id.news_image_1);
        secondImage = (YdNetworkImageView) findView(R.id.news_image_2);
        thirdImage = (YdNetworkImageView) findView(R.id.news_image_3);
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // The rule matches the card view: three or more URLs plus download permission shows the
        // first three images, and anything else hides all three.
        if (card.imageUrls != null && card.imageUrls.size() >= 3) {
            if (HipuApplication.shouldDownloadImage()) {
                firstImage.setVisibility(View.VISIBLE);
                loadCardImage(firstImage, card.imageUrls.get(0), 8, false);
                secondImage.setVisibility(View.VISIBLE);
                loadCardImage(secondImage, card.imageUrls.get(1), 8, false);
                thirdImage.setVisibility(View.VISIBLE);
                loadCardImage(thirdImage, card.imageUrls.get(2), 8, false);

                return;
            }
        }

        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.GONE);
    }
}
