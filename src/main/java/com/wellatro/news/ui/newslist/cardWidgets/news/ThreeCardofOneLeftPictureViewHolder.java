/*
 * The holder form of the three-image card, built on the same layout as
 * ThreeCardofOneLeftPictureCardView and binding the same way. The constructor inflates the layout
 * with a SimpleCardPresenter and looks up the three image views. updateViews runs the base binding
 * and then fills or hides them. No click override or tracing annotation is present here.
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

public class ThreeCardofOneLeftPictureViewHolder extends NewsBaseViewHolder<NewsItem2> {
    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;

    public ThreeCardofOneLeftPictureViewHolder(ViewGroup parent, CardContext params) {
        super(parent, R.layout.card_three_pictures_of_left_one_big_picture, SimpleCardPresenter.create(params));
        // The image lookups run after the base constructor has inflated the layout, so the ids can
        // be found.
        initViews();
    }

    private void initViews() {
        firstImage = (YdNetworkImageView) findView(R.id.news_first_image);
        secondImage = (YdNetworkImageView) findView(R.id.news_second_image);
        thirdImage = (YdNetworkImageView) findView(R.id.news_third_image);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // Needs at least three URLs and image downloads enabled. Otherwise all three images are
        // hidden, even when one or two URLs exist.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // Index 0 is loaded with code 9, and indices 1 and 2 with code 3, the same codes the
            // view form uses.
            loadCardImage(firstImage, card.imageUrls.get(0), 9, false);
            secondImage.setVisibility(View.VISIBLE);
            loadCardImage(secondImage, card.imageUrls.get(1), 3, false);
            thirdImage.setVisibility(View.VISIBLE);
            loadCardImage(thirdImage, card.imageUrls.get(2), 3, false);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }
    }
}
