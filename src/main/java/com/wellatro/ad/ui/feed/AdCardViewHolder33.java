/*
 * Shows an ad as one ratio-sized image with tags drawn by AdRatioImageWithTag. bindContent hands
 * the ad to the tag widget and loads its inner image through the overridden loadImage. That
 * override attaches a listener that refreshes the tags once a bitmap arrives.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdRatioImageWithTag;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdCardCallback;
import unnamed.ImageLoader;
import unnamed.VolleyError;

public class AdCardViewHolder33 extends AdCardWithFeedbackViewHolder {
    protected YdRatioImageView ratioImage;
    protected AdRatioImageWithTag tagImage;
    protected ImageLoader.ImageListener imageLoadListener;

    public AdCardViewHolder33(ViewGroup parent, AdCardCallback callback) {
        super(parent, R.layout.ad_news_list_33, callback);
        // Tags are refreshed only after a response whose bitmap is non-null arrives. Load errors are
        // ignored.
        imageLoadListener = new ImageLoader.ImageListener() {
            @Override
            public void onImageReady(ImageLoader.ImageContainer response, boolean needAnimation) {
                // tagImage is null-checked because the listener is created before tagImage is
                // looked up in this constructor.
                if (response.getBitmap() != null && tagImage != null) {
                    tagImage.updateTags();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        tagImage = (AdRatioImageWithTag) findView(R.id.imageWithTag);
        ratioImage = tagImage.getRatioImage();
        tagImage.setOnClickListener(this);
    }

    @Override
    public void bindContent() {
        tagImage.setAd(adItem);
        // ratioImage comes from the tag widget and may be null, in which case only the tags are
        // set.
        if (ratioImage != null) {
            loadImage(ratioImage, adItem.getImage(), 0);
        }
    }

    @Override
    public void loadImage(YdNetworkImageView view, String url, int defaultImageId) {
        // Every image loaded through this holder, not just ratioImage, reports to
        // imageLoadListener; an empty URL hides the view instead of loading.
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(url, defaultImageId, true, false, imageLoadListener);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
