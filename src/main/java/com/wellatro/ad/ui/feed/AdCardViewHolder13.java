package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;

/**
 * Text card with the action count and a download button (template 13): the holder counterpart of
 * the plain AdCardBasedTemplate card.
 */
public class AdCardViewHolder13 extends AdCardWithDownloadViewHolder {

    public AdCardViewHolder13(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_13, cardCallback);
    }
}
