/*
 * Holder for AudioCard items. It uses the audio_card_ns layout and an AudioCardClickHandler built
 * from the card context, and adds a tap on the image that asks the handler to play the bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import unnamed.AudioCard;
import unnamed.AudioCardClickHandler;
import unnamed.CardContext;

/**
 * View holder for audio cards.
 */
public class AudioCardViewHolder extends AudioBaseViewHolder<AudioCard> {
    // region Life Cycle

    public AudioCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.audio_card_ns, AudioCardClickHandler.fromFactory(cardContext));
        newsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // actionListener is typed as the general CardClickHandler, so the instanceof test
                // guards the cast; any other handler makes the tap do nothing. Unlike the root
                // click in the base, this tap is not throttled.
                if (actionListener instanceof AudioCardClickHandler) {
                    ((AudioCardClickHandler) actionListener).playAudio((AudioCard) card);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    // endregion
}
