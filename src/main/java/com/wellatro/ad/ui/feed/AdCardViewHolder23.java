/*
 * GIF ad card whose frame spans the screen width minus the left padding on both sides, at a 2:1
 * ratio, and loads gifUrl on each bind.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdGifView;

import unnamed.AdCardCallback;
import unnamed.ScreenUtil;

public class AdCardViewHolder23 extends AdCardWithFeedbackViewHolder {
    /**
     * Field initialisers run after the super constructor returns and before the constructor body.
     */
    private YdGifView gifView = (YdGifView) this.findView(R.id.gif_frame);

    public AdCardViewHolder23(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_23, adCardCallback);

        // A 1080 px screen with 40 px padding gives a 1000 × 500 frame.
        int gifWidth = ScreenUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.ad_left_padding) * 2;
        gifView.setImageSize(gifWidth, gifWidth / 2);
    }

    @Override
    protected void bindContent() {
        gifView.setUrl(adItem.gifUrl, 10, true);
        gifView.startLoad();
    }
}
