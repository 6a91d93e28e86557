/*
 * Binds the single-picture gallery card inside a list view holder, passing the base holder the
 * same layout as the matching card view and a presenter from SimpleCardPresenter.create. initViews
 * caches the picture slot and scales the title font. updateImages then shows imageUrl at 900 by
 * 600, or hides the picture and the count.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.text.TextUtils;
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

public class PictureGallery1PictureViewHolder extends PictureGalleryBaseViewHolder  {
    private YdRatioImageView newsImage;

    public PictureGallery1PictureViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_picturegallery_one_picture, SimpleCardPresenter.create(cardContext));
    }

    @Override
    public void initViews() {
        newsImage = (YdRatioImageView) findView(R.id.news_image);

        TextView titleView = (TextView) findView(R.id.news_title);
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));
    }

    @Override
    public void updateImages() {
        // A null or empty imageUrl, or disabled download, hides the
        // picture and the count.
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.shouldDownloadImage()) {
            // Unlike the card view, this holder adjusts no bottom-panel padding after choosing a
            // branch.
            newsImage.setVisibility(View.VISIBLE);
            newsImage.setCustomizedImageSize(900, 600);
            newsImage.setImageUrl(card.imageUrl, 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            newsImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }

}
