/*
 * Binds the big single-image gallery card in a list holder. The layout is fixed to the "_ns"
 * variant, yet updateImages still picks the image size from the style manager's new-style check.
 * initViews runs from the base constructor, and updateImages runs at the end of each bind.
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
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.SimpleCardPresenter;

public class PictureGalleryOutsideChannelBigPictureViewHolder extends PictureGalleryBaseViewHolder {

    private YdRatioImageView newsImage;

    public PictureGalleryOutsideChannelBigPictureViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_picturegallery_outsidechannel_bigimage_ns, SimpleCardPresenter.create(context));
    }

    @Override
    public void initViews() {
        // Runs during base construction; newsImage has no initializer, so this value stays set.
        newsImage = (YdRatioImageView) this.findView(R.id.news_image);
        TextView newsTitle = (TextView) this.findView(R.id.news_title);
        newsTitle.setTextSize(DisplayUtil.scaleTextSize(17.0F));
    }

    @Override
    public void updateImages() {
        // newsImage
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.shouldDownloadImage()) {
            newsImage.setVisibility(View.VISIBLE);
            // The requested size is 960 by 540 (16:9) with new-style support and 1000 by 500 (2:1)
            // without it.
            if (CardStyleManager.getInstance().isNewStyleSupported()) {
                newsImage.setCustomizedImageSize(960, 540);
                newsImage.setImageUrl(card.imageUrl, 5, false);
            } else {
                newsImage.setCustomizedImageSize(1000, 500);
                newsImage.setImageUrl(card.imageUrl, 5, false);
            }
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            newsImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }

}
