/*
 * A three-image ad card whose sizing and binding all come from AdCardViewHolder3x, using the
 * ad_news_list_40 layout.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;

public class AdCardViewHolder40 extends AdCardViewHolder3x {
    public AdCardViewHolder40(ViewGroup parent, AdCardCallback callback) {
        super(parent, R.layout.ad_news_list_40, callback);
    }
}
