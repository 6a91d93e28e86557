/*
 * An image-only ad card whose large image is as wide as the screen and half as tall, so a
 * 1080-pixel screen gives 540. Binding loads the image, or hides the view when there is no url,
 * and shows the ad tag unless noFlag is set.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.DensityHelper;

public class AdCardViewHolder9 extends AdBaseViewHolder {
    private static final String TAG = AdCardTemplate9.class.getSimpleName();

    /**
     * The initializer runs after the super constructor inflates the layout, so the constructor
     * body can already resize this view.
     */
    private YdNetworkImageView largeImage = (YdNetworkImageView) findView(R.id.large_image);

    private View adTagView;

    public AdCardViewHolder9(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_9, cardCallback);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) largeImage.getLayoutParams();
        params.width = DensityHelper.screenWidth();
        params.height = params.width / 2;
        largeImage.setLayoutParams(params);

        adTagView = findView(R.id.ad_tag);
    }

    @Override
    protected void bindContent() {
        if (!TextUtils.isEmpty(adItem.getImage())) {
            loadImage(largeImage, adItem.getImage(), 7);
        } else {
            largeImage.setVisibility(View.GONE);
        }
        if (adTagView != null) {
            adTagView.setVisibility(adItem.noFlag ? View.GONE : View.VISIBLE);
        }
    }
}
