/*
 * Shows a picture-gallery card as one large image with the title and picture count. The base finds
 * the shared views and calls initImageViews, then bindData calls updateImages, which shows the
 * image only for a non-empty URL with downloads allowed. The requested image size depends on
 * whether the style manager reports new-style support. Two layout ids are exposed, a plain one and
 * an "_ns" one for the style provider interface.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;

@NBSInstrumented
public class PictureGalleryOutsideChannelBigPictureCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleProvider {

    private YdRatioImageView newsImage;

    public PictureGalleryOutsideChannelBigPictureCardView(Context context) {
        this(context, null);
    }

    public PictureGalleryOutsideChannelBigPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public PictureGalleryOutsideChannelBigPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

    }

    public int getLayoutId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage;
    }

    @Override
    public int getNewStyleId() {
        // Returns the "_ns" variant of the big-image layout, while getLayoutId above returns the
        // plain one.
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }


    @Override
    public void initImageViews() {
        newsImage = (YdRatioImageView) this.findViewById(R.id.news_image);

        TextView newsTitle = (TextView) this.findViewById(R.id.news_title);
        // The title size is DisplayUtil.scaleTextSize of 17, as in the other gallery cards.
        newsTitle.setTextSize(DisplayUtil.scaleTextSize(17.0F));
    }

    @Override
    public void updateImages() {
        // newsImage
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            newsImage.setVisibility(VISIBLE);
            // With new-style support the request is 960 by 540, a 16:9 ratio; otherwise it is 1000
            // by 500, a 2:1 ratio.
            if (CardStyleManager.getInstance().isNewStyleSupported()) {
                newsImage.setCustomizedImageSize(960, 540);
                newsImage.setImageUrl(card.imageUrl, 5, false);
            } else {
                newsImage.setCustomizedImageSize(1000, 500);
                newsImage.setImageUrl(card.imageUrl, 5, false);
            }
            pictureNumberView.setVisibility(VISIBLE);
        } else {
            newsImage.setVisibility(GONE);
            pictureNumberView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
