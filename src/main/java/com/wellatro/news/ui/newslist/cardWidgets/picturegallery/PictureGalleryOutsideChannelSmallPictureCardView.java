/*
 * Shows a picture-gallery card with a small image inside a frame next to the title. The base finds
 * the shared views and calls initImageViews here; bindData then calls updateImages, which toggles
 * the image, its frame and the count label on no-image mode and moves the title's top padding to
 * match. The constructor records whether the legacy style applies, based on the style manager.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;

@NBSInstrumented
public class PictureGalleryOutsideChannelSmallPictureCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleProvider {

    View newsImageFrame = null;

    private YdNetworkImageView newsImage;

    public PictureGalleryOutsideChannelSmallPictureCardView(Context context) {
        this(context, null);
    }

    public PictureGalleryOutsideChannelSmallPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public PictureGalleryOutsideChannelSmallPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The inherited legacyStyle flag is set at construction: true when the style manager
        // reports no new-style support.
        legacyStyle = !CardStyleManager.getInstance().isNewStyleSupported();
    }

    public int getLayoutId() {
        return R.layout.card_picturegallery_outsidechannel_smallimage;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_picturegallery_outsidechannel_smallimage_ns;
    }


    @Override
    public void initImageViews() {
        newsImage = (YdNetworkImageView) this.findViewById(R.id.news_image);
        newsImageFrame = findViewById(R.id.news_image_frame);
        TextView newsTitle = (TextView) this.findViewById(R.id.news_title);
        newsTitle.setTextSize(DisplayUtil.scaleTextSize(17.0F));
    }

    @Override
    public void updateImages() {
        // This variant checks only isNoImageMode, not the URL or the download setting used by the
        // big and four-picture cards.
        if (isNoImageMode()) {
            newsImage.setVisibility(GONE);
            newsImageFrame.setVisibility(GONE);
            pictureNumberView.setVisibility(GONE);
            // With the image hidden, the title gets the title_top_padding dimension so it keeps a
            // top gap; with the image shown that padding drops to 0.
            setTitleTopPadding(context.getResources().getDimensionPixelOffset(R.dimen.title_top_padding));
        } else {
            // The image view is resized before it is made visible and loaded.
            resizeImageView(newsImage);
            newsImageFrame.setVisibility(VISIBLE);
            newsImage.setVisibility(VISIBLE);
            // newsImage
            loadCardImage(newsImage, card.imageUrl, 3, false);
            pictureNumberView.setVisibility(VISIBLE);
            setTitleTopPadding(0);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Changes only the top padding, keeping left, right and bottom; does nothing when titleView is
     * null.
     */
    private void setTitleTopPadding(int topPadding) {
        if (titleView != null) {
            titleView.setPadding(
                    titleView.getPaddingLeft(), topPadding,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }


}
