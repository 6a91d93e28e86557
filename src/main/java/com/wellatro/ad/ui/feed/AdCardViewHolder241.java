/*
 * Behaves exactly like AdCardViewHolder41 but inflates the ad_news_list_241 layout.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;

public class AdCardViewHolder241 extends AdCardViewHolder41 {
    public AdCardViewHolder241(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_241, adCardCallback);
    }
}
