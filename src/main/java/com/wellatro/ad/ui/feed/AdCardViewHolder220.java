/*
 * Behaves exactly like AdCardViewHolder20 but inflates the ad_news_list_220 layout.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;

public class AdCardViewHolder220 extends AdCardViewHolder20 {
    public AdCardViewHolder220(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_220, adCardCallback);
    }
}
