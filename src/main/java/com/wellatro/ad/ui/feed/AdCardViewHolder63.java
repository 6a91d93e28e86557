/*
 * A variant of the AdCardViewHolder7 video card with its own layout, a square image ratio and the
 * AD_FLOW video category. Its autoplay check leaves out the parent's template-207 exclusion. It
 * autoplays whenever the player is not loading and the network is wifi or the player is in the
 * background.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;
import unnamed.NetworkUtils;
import unnamed.VideoInfo;
import unnamed.VideoPlayerManager2;

public class AdCardViewHolder63 extends AdCardViewHolder7 {

    public AdCardViewHolder63(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_63, cardCallback);
    }

    @Override
    public void initView() {
        // The parent's playVideo compares the measured height/width against this ratio to decide
        // whether to prepare at once or wait for a pre-draw pass.
        lengthWidthRatio = 1.0f;
        largeImage.setLengthWidthRatio(lengthWidthRatio);
        loadImage(largeImage, adItem.getImage(), 7);
    }

    @Override
    public void isSpecialCategory() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName());
        if (!VideoPlayerManager2.getInstance().isLoading() && (isWifi || VideoPlayerManager2.getInstance().isInBackground())) {
            playVideo(true);
        }
    }

    @Override
    protected VideoInfo.VideoCategory getAdType() {
        return VideoInfo.VideoCategory.AD_FLOW;
    }
}
