/*
 * Base for ad cards that show three images in a row, with each image's height sized from the
 * screen width when the holder is built. bindContent runs the inherited binding first. It then
 * loads up to three URLs from adItem.imageUrls, in order, into news_img1 to news_img3.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.PaddingHelper;
import unnamed.ScreenUtil;

public abstract class AdCardViewHolder3x extends AdCardWithDownloadViewHolder {
    YdNetworkImageView[] newsImages = new YdNetworkImageView[3];

    public AdCardViewHolder3x(ViewGroup parent, int layoutId, AdCardCallback callback) {
        super(parent, layoutId, callback);

        newsImages[0] = (YdNetworkImageView) findView(R.id.news_img1);
        newsImages[1] = (YdNetworkImageView) findView(R.id.news_img2);
        newsImages[2] = (YdNetworkImageView) findView(R.id.news_img3);

        View v = (View) newsImages[0].getParent();
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        v.measure(layoutParams.width, layoutParams.height);
        float leftMargin = getResources().getDimension(PaddingHelper.getInstance().getPaddingResId());
        float rightMargin = getResources().getDimension(PaddingHelper.getInstance().getPaddingResId());
        float middleMargin = getResources().getDimension(R.dimen.ad_multiple_img_margin);
        // For example, a 1080px screen with 45px side paddings and a 9px gap gives (1080 - 90 -
        // 18) * 219 / 909 = 234px, which is applied as each image's height.
        int width = (int) ((ScreenUtil.getScreenWidth() - leftMargin - rightMargin - 2 * middleMargin) * 219 / 909);
        for (View v1 : newsImages) {
            setViewHeight(v1, width);
        }
    }

    private void setViewHeight(View v, int height) {
        // The cast requires each image to be laid out by a LinearLayout parent.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v.getLayoutParams();
        ll.height = height;
        v.setLayoutParams(ll);
    }

    @Override
    protected void bindContent() {
        super.bindContent();

        if(adItem.imageUrls != null){
            for (int i = 0; i < newsImages.length; i++) {
                // With fewer than three URLs the extra images are left as they were, and empty
                // URLs are skipped rather than hiding their view.
                if(i < adItem.imageUrls.length){
                    String imageUrl = adItem.imageUrls[i];
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadImage(newsImages[i], imageUrl, 0);
                    }
                }
            }
        }
    }
}
