package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.CardContext;

/**
 * I'm a view holder of an uploading video card.
 */
public class UploadingVideoCardNarrowViewHolder extends BaseUploadingVideoViewHolder {

    /**
     * All behaviour lives in the base holder. Only the narrow layout is chosen here.
     */
    public UploadingVideoCardNarrowViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_uploading_video_narrow, context);
    }
}
