/*
 * Behaves exactly like AdCardViewHolder3 but inflates the ad_news_list_203 layout.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;

public class AdCardViewHolder203 extends AdCardViewHolder3 {
    public AdCardViewHolder203(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_203, adCardCallback);
    }
}
