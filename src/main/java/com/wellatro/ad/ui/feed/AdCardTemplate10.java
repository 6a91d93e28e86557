/*
 * Ad card that adds a large image to the app-style template. initViews finds the image and gives
 * the ad panel equal left and right margins taken from the padding helper's dimension resource,
 * and bindContent runs the parent's binding before it handles the image.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.PaddingHelper;

public class AdCardTemplate10 extends AdAppTemplate5 {
    private static final String TAG = AdCardTemplate10.class.getSimpleName();


    private YdNetworkImageView largeImage;

    public AdCardTemplate10(Context context) {
        super(context);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);

        // The same pixel value is used for both sides, and the top and bottom margins are kept.
        int leftIndex = PaddingHelper.getInstance().getPaddingResId();
        int leftDp = getResources().getDimensionPixelOffset(leftIndex);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adPanel.getLayoutParams();
        layoutParams.setMargins(leftDp, layoutParams.topMargin, leftDp, layoutParams.bottomMargin);
        adPanel.setLayoutParams(layoutParams);
    }

    @Override
    protected int getAdjustPaddingType() {
        // 2 selects the child-padding type instead of the default.
        return 2;
    }

    @Override
    protected void bindContent() {
        super.bindContent();

        // The large image is the second URL. With fewer than two URLs the view is
        // hidden.
        if (adItem.imageUrls != null && adItem.imageUrls.length > 1) {
            String imageUrl = adItem.imageUrls[1];
            if (TextUtils.isEmpty(imageUrl)) {
                largeImage.setVisibility(GONE);
            } else {
                // 0 is passed as the default image resource.
                loadImage(largeImage, imageUrl, 0);
            }
        } else {
            largeImage.setVisibility(GONE);
        }
    }

}
