package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.PaddingHelper;

/**
 * App card with a large image under it (template 10): the holder counterpart of AdCardTemplate10.
 * The icon is the ad's image, the large image its second image URL.
 */
public class AdCardViewHolder10 extends AdCardViewHolder5 {
    private YdNetworkImageView largeImage;

    public AdCardViewHolder10(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_10, cardCallback);
        largeImage = (YdNetworkImageView) findView(R.id.large_image);

        // The same pixel offset is used for the left and right margins of the ad panel.
        int padding = getResources().getDimensionPixelOffset(PaddingHelper.getInstance().getPaddingResId());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adPanel.getLayoutParams();
        layoutParams.setMargins(padding, layoutParams.topMargin, padding, layoutParams.bottomMargin);
        adPanel.setLayoutParams(layoutParams);
    }

    @Override
    protected int getViewType() {
        return 2;
    }

    @Override
    protected void bindContent() {
        super.bindContent();
        // With fewer than two URLs the large image is hidden.
        if (adItem.imageUrls != null && adItem.imageUrls.length > 1) {
            String imageUrl = adItem.imageUrls[1];
            if (TextUtils.isEmpty(imageUrl)) {
                largeImage.setVisibility(View.GONE);
            } else {
                loadImage(largeImage, imageUrl, 0);
            }
        } else {
            largeImage.setVisibility(View.GONE);
        }
    }
}
