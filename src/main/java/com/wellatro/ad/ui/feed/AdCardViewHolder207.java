/*
 * Behaves exactly like AdCardViewHolder7 but inflates the ad_news_list_207 layout.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;

public class AdCardViewHolder207 extends AdCardViewHolder7 {
    public AdCardViewHolder207(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_207, adCardCallback);
    }
}
