/*
 * Reuses AdCardViewHolder39's behaviour unchanged, inflating the ad_news_list_49 layout.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;

public class AdCardViewHolder49 extends AdCardViewHolder39 {
    public AdCardViewHolder49(ViewGroup viewGroup, int i, AdCardCallback adCardCallback) {
        super(viewGroup, R.layout.ad_news_list_49, adCardCallback);
    }
}
