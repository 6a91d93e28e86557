/*
 * Large-image card with download support; the constructor fixes the image height from the screen
 * width, and each bind loads or hides the image.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.ScreenUtil;

public class AdCardViewHolder21 extends AdCardWithDownloadViewHolder {

    YdNetworkImageView imageView;

    public AdCardViewHolder21(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_21, adCardCallback);
        imageView = (YdNetworkImageView) this.findView(R.id.large_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        imageView.measure(params.width, params.height);

        float widthOfPadding = this.getResources().getDimension(R.dimen.ad_news_list_padding_left);

        // The left padding dimension is added twice, and the height is half of what remains: with
        // a 1080 px screen and 32 px padding, (1080 − 64) × 0.5 = 508 px.
        widthOfPadding = widthOfPadding + this.getResources().getDimension(R.dimen.ad_news_list_padding_left);
        // 根据宽算模板满屏高
        params.height = (int) ((ScreenUtil.getScreenWidth() - widthOfPadding) * 500.0F / 1000.0F);

        imageView.setLayoutParams(params);

    }

    @Override
    protected void bindContent() {
        // Runs the download holder's binding first, then handles the image.
        super.bindContent();
        if (TextUtils.isEmpty(adItem.getImage())) {
            imageView.setVisibility(View.GONE);
        } else {
            loadImage(imageView, adItem.getImage(), 0);
        }
    }
}
