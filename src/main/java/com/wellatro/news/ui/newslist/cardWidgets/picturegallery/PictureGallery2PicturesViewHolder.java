/*
 * Binds the two-picture gallery card inside a list view holder, giving the base holder the same
 * layout as the matching card view and a presenter from SimpleCardPresenter.create. initViews
 * caches the two slots and the title. updateImages fills them from imageUrls entries 0 and 1, or
 * hides them together with the count.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.DocumentCard;
import unnamed.SimpleCardPresenter;

public class PictureGallery2PicturesViewHolder extends PictureGalleryBaseViewHolder  {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;

    public PictureGallery2PicturesViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_picturegallery_two_pictures, SimpleCardPresenter.create(cardContext));
    }

    @Override
    public void initViews() {
        // The ids here are image_one and image_two, unlike the img_ ids of the three-picture
        // holders.
        firstImage = (YdRatioImageView) findView(R.id.image_one);
        secondImage = (YdRatioImageView) findView(R.id.image_two);

        TextView titleView = (TextView) findView(R.id.news_title);
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));

    }

    @Override
    public void updateImages() {
        // card must be a DocumentCard. Two URLs suffice, and fewer than two hides both slots
        // and the picture count.
        if (card.imageUrls != null && card.imageUrls.size() >= 2 && HipuApplication.shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // Each slot asks for 600 by 900, the upright 2:3 size. With three or more URLs, only
            // the first two are used.
            firstImage.setCustomizedImageSize(600, 900);
            firstImage.setImageUrl(card.imageUrls.get(0), 5, false);

            secondImage.setVisibility(View.VISIBLE);
            secondImage.setCustomizedImageSize(600, 900);
            secondImage.setImageUrl(card.imageUrls.get(1), 5, false);

            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }

}
