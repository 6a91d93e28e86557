/*
 * Shows a free audio album card, leaving all binding to AudioBaseViewHolder with the audio_card_ns
 * layout and a PayFmAlbumCardPresenter built from the card context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.ArticleCard;
import unnamed.CardContext;
import unnamed.PayFmAlbumCardPresenter;

public class FmFreeAudioViewHolder extends AudioBaseViewHolder<ArticleCard> {
    public FmFreeAudioViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.audio_card_ns, PayFmAlbumCardPresenter.create(cardContext));
    }
}
