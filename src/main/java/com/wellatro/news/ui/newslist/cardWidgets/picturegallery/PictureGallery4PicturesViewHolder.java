/*
 * Binds the four-picture gallery card in a recycled list holder instead of a custom view, with the
 * same four image slots and the same show-all-or-hide-all rule. The base holder constructor calls
 * initViews, so the slot fields are set before any bind. The base updateViews sets the count label
 * text and then calls updateImages here, which has the final say on that label's visibility. Click
 * handling comes from a SimpleCardPresenter built from the card context.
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
import unnamed.SimpleCardPresenter;

public class PictureGallery4PicturesViewHolder extends PictureGalleryBaseViewHolder {
    private YdRatioImageView imageOne;
    private YdRatioImageView imageTwo;
    private YdRatioImageView imageThree;
    private YdRatioImageView imageFour;

    public PictureGallery4PicturesViewHolder(ViewGroup parent, CardContext context) {
        // Inflates the same four-picture layout as the card view; the presenter is passed to the
        // base as its CardClickHandler.
        super(parent, R.layout.card_picturegallery_four_pictures, SimpleCardPresenter.create(context));
    }

    @Override
    public void initViews() {
        // Runs from inside the base constructor; the four fields carry no initializers, so these
        // assignments are not reset once this class's own construction continues.
        imageOne = (YdRatioImageView) findView(R.id.img_one);
        imageTwo = (YdRatioImageView) findView(R.id.img_two);
        imageThree = (YdRatioImageView) findView(R.id.img_three);
        imageFour = (YdRatioImageView) findView(R.id.img_four);
        TextView newsTitle = (TextView) findView(R.id.news_title);
        newsTitle.setTextSize(DisplayUtil.scaleTextSize(17.0F));
    }

    @Override
    public void updateImages() {
        // Same rule as the card view, with the download check made as a static call on
        // HipuApplication: a list of 4 shows indexes 0 to 3, and a list of 3 hides every slot and
        // the count label.
        if (card.imageUrls != null && card.imageUrls.size() >= 4 && HipuApplication.shouldDownloadImage()) {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(300, 200);
            imageOne.setImageUrl(card.imageUrls.get(0), 5, false);
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(300, 200);
            imageTwo.setImageUrl(card.imageUrls.get(1), 5, false);
            imageThree.setVisibility(View.VISIBLE);
            imageThree.setCustomizedImageSize(300, 200);
            imageThree.setImageUrl(card.imageUrls.get(2), 5, false);
            imageFour.setVisibility(View.VISIBLE);
            imageFour.setCustomizedImageSize(300, 200);
            imageFour.setImageUrl(card.imageUrls.get(3), 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            imageFour.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }


}
