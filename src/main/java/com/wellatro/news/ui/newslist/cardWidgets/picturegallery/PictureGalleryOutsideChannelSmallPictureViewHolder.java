/*
 * Binds the small single-image gallery card in a list holder, with the same no-image-mode rule as
 * the small card view. initViews runs from the base constructor and finds the image, its frame and
 * the title; updateImages runs at the end of each bind and shows or hides the image, its frame and
 * the count label as one group. The title's top padding follows that choice: a dimension value
 * when the image is hidden and 0 when it is shown.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.DocumentCard;
import unnamed.SimpleCardPresenter;

public class PictureGalleryOutsideChannelSmallPictureViewHolder extends PictureGalleryBaseViewHolder {

    private View newsImageFrame;
    private YdNetworkImageView newsImage;

    public PictureGalleryOutsideChannelSmallPictureViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_picturegallery_outsidechannel_smallimage_ns, SimpleCardPresenter.create(context));
    }

    @Override
    public void initViews() {
        // Runs during base construction; both view fields lack initializers, so these assignments
        // persist.
        newsImage = (YdNetworkImageView) findView(R.id.news_image);
        newsImageFrame = findView(R.id.news_image_frame);
        TextView newsTitle = (TextView) findView(R.id.news_title);
        newsTitle.setTextSize(DisplayUtil.scaleTextSize(17.0F));
    }

    @Override
    public void updateImages() {
        if (isNoImageMode()) {
            newsImage.setVisibility(View.GONE);
            newsImageFrame.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
            // The hidden-image case pads the title from the title_top_padding dimension.
            setTitleTopPadding(getResources().getDimensionPixelOffset(R.dimen.title_top_padding));
        } else {
            // The view is resized before it is shown and the image is loaded.
            resizeImageView(newsImage);
            newsImageFrame.setVisibility(View.VISIBLE);
            newsImage.setVisibility(View.VISIBLE);
            // newsImage
            loadCardImage(newsImage, card.imageUrl, 3, false);
            pictureNumberView.setVisibility(View.VISIBLE);
            setTitleTopPadding(0);
        }
    }


    /**
     * Only the top padding changes, and nothing happens when titleView is null.
     */
    private void setTitleTopPadding(int topPadding) {
        if (titleView != null) {
            titleView.setPadding(
                    titleView.getPaddingLeft(), topPadding,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

}
