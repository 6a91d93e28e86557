/*
 * Shows a picture-gallery news card with a single picture, taken from the inherited card's
 * imageUrl field rather than from the imageUrls list. initImageViews caches the picture slot and
 * scales the title font. updateImages needs those lookups done; it shows or hides the picture and
 * the count, then resets the side padding of the bottom panel from the card style manager. A click
 * reaches the inherited handler between trace enter and exit calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
public class PictureGallery1PictureCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleableGroup {
    private YdRatioImageView newsImage;

    public PictureGallery1PictureCardView(Context context) {
        this(context, null);
    }

    public PictureGallery1PictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery1PictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void initImageViews() {
        newsImage = (YdRatioImageView) findViewById(R.id.news_image);

        TextView titleView = (TextView) findViewById(R.id.news_title);
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));
    }

    @Override
    public void updateImages() {
        // TextUtils.isEmpty treats null and an empty string alike, so either one, or downloads
        // turned off, takes the else branch.
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            newsImage.setVisibility(View.VISIBLE);
            // The single picture asks for 900 by 600, the same 3:2 size that the large slots of
            // the three-picture cards use.
            newsImage.setCustomizedImageSize(900, 600);
            newsImage.setImageUrl(card.imageUrl, 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            newsImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }

        // This lookup runs on every updateImages call. When the layout has no wrapper or context
        // is null, the padding step is skipped.
        View bottomPanelWrapper = findViewById(R.id.buttom_panel_wrapper);
        if (bottomPanelWrapper != null && context != null) {
            // Left and right both take the style manager's current padding dimension converted to
            // pixels. Top and bottom keep their present values, so only the sides follow the
            // style.
            bottomPanelWrapper.setPadding(context.getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes()),
                    bottomPanelWrapper.getPaddingTop(),
                    context.getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes()),
                    bottomPanelWrapper.getPaddingBottom());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_picturegallery_one_picture;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bindViews() {
    }

}
