/*
 * Card with a call button and a small image, both sized to one third of the shorter screen side
 * minus padding. initView computes itemWidth and itemHeight once in the constructor, with a
 * per-density cap. bindContent applies the width to the call button and the full size to the
 * image, and picks the button text.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdConfigManager;
import unnamed.DisplayUtil;
import unnamed.ScreenUtil;

public class AdCardViewHolder26 extends AdCardWithCallViewHolder {
    private static final String TAG = AdCardTemplate26.class.getSimpleName();
    /**
     * Starts at 3 and is replaced by the real density in initView.
     */
    private float density2 = 3f;

    private YdNetworkImageView smallImage;
    protected int itemWidth;
    protected int itemHeight;

    public AdCardViewHolder26(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_26, adCardCallback);

        this.initView();
        this.smallImage = (YdNetworkImageView) this.findView(R.id.small_image);
        this.sourceView = (TextView) this.findView(R.id.ad_26_source);
    }

    private void initView() {
        density2 = ScreenUtil.getDensity();
        // The padding dimension is truncated to int before it is doubled, and 6 dp is then added.
        float widthOfPadding = (int) AdConfigManager.getInstance().getContext().getResources().getDimension(R.dimen
                .ad_news_list_padding_left) * 2;
        widthOfPadding = widthOfPadding + 6 * density2;

        // At density 3 on a 1080 px side with 48 px padding: 96 + 18 = 114, (1080 − 114) / 3 =
        // 322, under the cap of 324, so the image is 322 × 215.
        itemWidth = (int) (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - widthOfPadding) / 3;
        // Densities 2.75 and 2.5 get fixed caps of 328 and 332 px; every other density is capped
        // at 108 dp.
        if (density2 == 2.75)
            itemWidth = Math.min(328, itemWidth);
        else if (density2 == 2.5) {
            itemWidth = Math.min(332, itemWidth);
        } else
            itemWidth = Math.min((int) (36 * 3 * density2), itemWidth);
        itemHeight = (int) (itemWidth * 0.67f);
    }

    @Override
    protected void bindContent() {
        if (this.callButton != null) {
            // The call button takes the same width as one image.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.callButton.getLayoutParams();
            params.width = itemWidth;
            this.callButton.setLayoutParams(params);
            // With no buttonName, the button falls back to the ad_call string resource.
            if (!TextUtils.isEmpty(adItem.buttonName)) {
                this.callButton.setText(adItem.buttonName);
            } else {
                this.callButton.setText(R.string.ad_call);
            }
        }

        titleView.setTextSize(DisplayUtil.getDefaultTextSize());

        if (!TextUtils.isEmpty(adItem.getImage())) {
            // The image is resized before loading so that the load uses the final size; an empty
            // URL hides it instead.
            this.resizeImage(smallImage);
            loadImage(smallImage, adItem.getImage(), 3);
        } else {
            smallImage.setVisibility(View.GONE);
        }
    }

    protected void resizeImage(YdNetworkImageView imageView) {
        if (imageView != null) {
            // The cast assumes the image sits in a RelativeLayout; a null view is skipped.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            imageView.setLayoutParams(params);
        }
    }
}
