/*
 * Shows a picture-gallery news card with three pictures, where the first two are small and the
 * third is large, taken from the first three entries of the inherited card's imageUrls.
 * initImageViews caches the slots and the title and scales the title font. updateImages needs
 * those fields set; it either shows all three pictures with the count or hides them all. A click
 * reaches the inherited handler between trace enter and exit calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
public class PictureGallery2Above1BottomPicturesCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleableGroup {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;
    private YdRatioImageView thirdImage;

    public PictureGallery2Above1BottomPicturesCardView(Context context) {
        // Passing null attributes sends this path through the two-argument constructor, which runs
        // init.
        this(context, null);
    }

    public PictureGallery2Above1BottomPicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery2Above1BottomPicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void initImageViews() {
        // The ids match those of the one-large, two-small card; the layout from getLayoutResId
        // decides where each slot sits.
        firstImage = (YdRatioImageView) findViewById(R.id.img_one);
        secondImage = (YdRatioImageView) findViewById(R.id.img_two);
        thirdImage = (YdRatioImageView) findViewById(R.id.img_three);

        TextView titleView = (TextView) findViewById(R.id.news_title);
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));
    }

    @Override
    public void updateImages() {
        // Three URLs pass this check. Two URLs, a null list or downloads turned off hide
        // everything, and any URLs past the third are never shown.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // The sizes mirror the one-large card: slots one and two ask for 300 by 200 and slot
            // three for 900 by 600, each a 3:2 shape.
            firstImage.setCustomizedImageSize(300, 200);
            firstImage.setImageUrl(card.imageUrls.get(0), 5, false);

            secondImage.setVisibility(View.VISIBLE);
            secondImage.setCustomizedImageSize(300, 200);
            secondImage.setImageUrl(card.imageUrls.get(1), 5, false);

            thirdImage.setVisibility(View.VISIBLE);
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

    @Override
    public int getLayoutResId() {
        return R.layout.card_picturegallery_2_above_1_bottom_pictures;
    }

    @Override
    public void onClick(View v) {
        // Keep super.onClick between the enter and exit calls so that the trace spans it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bindViews() {
    }

}
