/*
 * Shows a picture-gallery news card with two pictures, taken from the first two entries of the
 * inherited card's imageUrls. initImageViews caches both slots and the title and scales the title
 * font. updateImages needs those fields set; it shows both pictures with the count or hides all of
 * them. A click reaches the inherited handler between trace enter and exit calls.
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
public class PictureGallery2PicturesCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleableGroup {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;

    public PictureGallery2PicturesCardView(Context context) {
        this(context, null);
    }

    public PictureGallery2PicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery2PicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void initImageViews() {
        // These ids are image_one and image_two, not the img_ ids that the three-picture cards
        // use.
        firstImage = (YdRatioImageView) findViewById(R.id.image_one);
        secondImage = (YdRatioImageView) findViewById(R.id.image_two);

        TextView titleView = (TextView) findViewById(R.id.news_title);
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));

    }

    @Override
    public void updateImages() {
        // Two URLs are enough here. A list of one, a null list or downloads turned off hides both
        // slots and the count.
        if (card.imageUrls != null && card.imageUrls.size() >= 2 && HipuApplication.getInstance().shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // Both slots ask for 600 by 900, an upright 2:3 shape, whereas the other gallery cards
            // use wider 3:2 sizes.
            firstImage.setCustomizedImageSize(600, 900);
            firstImage.setImageUrl(card.imageUrls.get(0), 5, false);

            secondImage.setVisibility(View.VISIBLE);
            secondImage.setCustomizedImageSize(600, 900);
            secondImage.setImageUrl(card.imageUrls.get(1), 5, false);

            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_picturegallery_two_pictures;
    }

    @Override
    public void onClick(View v) {
        // super.onClick stays between the enter and exit calls so that the trace spans it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bindViews() {
    }

}
