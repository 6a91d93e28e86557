/*
 * Shows a picture-gallery news card with one large picture and two small ones, taken from the
 * first three entries of the inherited card's imageUrls. initImageViews looks up the three image
 * slots and the title in the layout named by getLayoutResId, and it scales the title font.
 * updateImages then fills or hides the slots, so it needs initImageViews to have run first. A
 * click reaches the inherited handler between trace enter and exit calls.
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
public class PictureGallery1Above2BottomPicturesCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleableGroup {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;
    private YdRatioImageView thirdImage;

    public PictureGallery1Above2BottomPicturesCardView(Context context) {
        // Passing a null AttributeSet sends this path into the two-argument constructor, so init
        // runs once.
        this(context, null);
    }

    public PictureGallery1Above2BottomPicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery1Above2BottomPicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void initImageViews() {
        // The casts assume the layout declares these ids as YdRatioImageView; a missing id gives
        // null, and the later setVisibility calls would then throw.
        firstImage = (YdRatioImageView) findViewById(R.id.img_one);
        secondImage = (YdRatioImageView) findViewById(R.id.img_two);
        thirdImage = (YdRatioImageView) findViewById(R.id.img_three);

        TextView titleView = (TextView) findViewById(R.id.news_title);
        // The value 17 goes through DisplayUtil.scaleFontSize first, so the size set is the scaled
        // result, not 17 itself.
        titleView.setTextSize(DisplayUtil.scaleFontSize(17.0F));

    }

    @Override
    public void updateImages() {
        // All three slots are shown together or not at all. Two URLs, a null list or downloads
        // turned off all take the else branch, which hides the picture count as well.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // The large slot asks for 900 by 600 and the small ones for 300 by 200, the same 3:2
            // shape at three times each side.
            firstImage.setCustomizedImageSize(900, 600);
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

    @Override
    public int getLayoutResId() {
        return R.layout.card_picturegallery_1_above_2_bottom_pictures;
    }

    @Override
    public void onClick(View v) {
        // The super call must stay between the enter and exit calls so that the trace covers it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bindViews() {
    }

}
