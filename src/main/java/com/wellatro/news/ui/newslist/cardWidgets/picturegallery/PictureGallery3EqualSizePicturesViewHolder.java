/*
 * Binds the three-equal-picture gallery card inside a list view holder. It hands the base holder
 * the _ns layout that the card view's getNewStyleId returns, along with a presenter from
 * SimpleCardPresenter.create. initViews caches the three slots, with no title lookup or font
 * scaling. updateImages fills them from imageUrls entries 0 to 2.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardContext;
import unnamed.DocumentCard;
import unnamed.SimpleCardPresenter;

public class PictureGallery3EqualSizePicturesViewHolder extends PictureGalleryBaseViewHolder  {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;
    private YdRatioImageView thirdImage;

    public PictureGallery3EqualSizePicturesViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_imgline_ns, SimpleCardPresenter.create(cardContext));
    }

    @Override
    public void initViews() {
        firstImage = (YdRatioImageView) findView(R.id.news_img1);
        secondImage = (YdRatioImageView) findView(R.id.news_img2);
        // These are the news_img ids of the _ns layout, not the img_ ids that the other
        // three-picture holders use.
        thirdImage = (YdRatioImageView) findView(R.id.news_img3);
    }

    @Override
    public void updateImages() {
        // Fewer than three URLs, or disabled download,
        // hides all three slots and the picture count.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // Each slot asks for 300 by 200, the same 3:2 size for all three. With more than three
            // URLs, only the first three are shown.
            firstImage.setCustomizedImageSize(300, 200);
            firstImage.setImageUrl(card.imageUrls.get(0), 5, false);

            secondImage.setVisibility(View.VISIBLE);
            secondImage.setCustomizedImageSize(300, 200);
            secondImage.setImageUrl(card.imageUrls.get(1), 5, false);

            thirdImage.setVisibility(View.VISIBLE);
            thirdImage.setCustomizedImageSize(300, 200);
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
