/*
 * Binds the two-small, one-large picture-gallery card inside a list view holder, handing the base
 * holder the matching card view's layout and a presenter from SimpleCardPresenter.create.
 * initViews caches the three slots and the title. updateImages fills them from imageUrls entries 0
 * to 2, or hides them.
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

public class PictureGallery2Above1BottomPicturesViewHolder extends PictureGalleryBaseViewHolder  {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;
    private YdRatioImageView thirdImage;

    public PictureGallery2Above1BottomPicturesViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_picturegallery_2_above_1_bottom_pictures, SimpleCardPresenter.create(cardContext));
    }

    @Override
    public void initViews() {
        firstImage = (YdRatioImageView) findView(R.id.img_one);
        secondImage = (YdRatioImageView) findView(R.id.img_two);
        thirdImage = (YdRatioImageView) findView(R.id.img_three);

        TextView titleView = (TextView) findView(R.id.news_title);
        // The title is scaled from 17 like every titled gallery card here, so the holder and the
        // card view show one size.
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));
    }

    @Override
    public void updateImages() {
        // A non-DocumentCard throws ClassCastException on first access. Fewer than three URLs hides
        // every slot and the count.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            firstImage.setCustomizedImageSize(300, 200);
            firstImage.setImageUrl(card.imageUrls.get(0), 5, false);

            secondImage.setVisibility(View.VISIBLE);
            secondImage.setCustomizedImageSize(300, 200);
            secondImage.setImageUrl(card.imageUrls.get(1), 5, false);

            thirdImage.setVisibility(View.VISIBLE);
            // Only the third slot asks for 900 by 600, the reverse of the one-large, two-small
            // holder, where the first slot does.
            thirdImage.setCustomizedImageSize(900, 600);
            thirdImage.setImageUrl(card.imageUrls.get(2), 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }

}
