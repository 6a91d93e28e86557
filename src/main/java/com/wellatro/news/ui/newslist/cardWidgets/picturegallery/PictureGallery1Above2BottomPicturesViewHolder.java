/*
 * Binds the one-large, two-small picture-gallery card inside a list view holder. The constructor
 * gives the base holder the same layout id that the matching card view uses, along with a
 * presenter made by SimpleCardPresenter.create. initViews caches the three image slots and the
 * title. updateImages fills those slots from the first three entries of the inherited card's
 * imageUrls, so initViews must run before updateImages.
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

public class PictureGallery1Above2BottomPicturesViewHolder extends PictureGalleryBaseViewHolder  {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;
    private YdRatioImageView thirdImage;

    public PictureGallery1Above2BottomPicturesViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_picturegallery_1_above_2_bottom_pictures, SimpleCardPresenter.create(cardContext));
    }

    @Override
    public void initViews() {
        firstImage = (YdRatioImageView) findView(R.id.img_one);
        secondImage = (YdRatioImageView) findView(R.id.img_two);
        thirdImage = (YdRatioImageView) findView(R.id.img_three);

        TextView titleView = (TextView) findView(R.id.news_title);
        // The title font is scaled from 17 in the same way as in the card view, so both show the
        // same size.
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));
    }

    @Override
    public void updateImages() {
        // A card that is not a DocumentCard throws ClassCastException at the first access. Fewer
        // than three URLs, or downloads off, hides all slots and the count.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // The first slot asks for 900 by 600 and the other two for 300 by 200, which gives one
            // 3:2 picture at three times each side of the other two.
            firstImage.setCustomizedImageSize(900, 600);
            firstImage.setImageUrl(card.imageUrls.get(0), 5, false);

            secondImage.setVisibility(View.VISIBLE);
            secondImage.setCustomizedImageSize(300, 200);
            secondImage.setImageUrl(card.imageUrls.get(1), 5, false);

            thirdImage.setVisibility(View.VISIBLE);
            thirdImage.setCustomizedImageSize(300, 200);
            thirdImage.setImageUrl(card.imageUrls.get(2), 5, false);
            // The count view is shown only on this branch, together with all three pictures.
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }
}
