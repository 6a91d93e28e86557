package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.ViewGroup;

import unnamed.CardContext;

/**
 * Feed form of JokeGifCardView.
 */
public class JokeGifCardViewHolder extends JokeCardViewHolder {

    public JokeGifCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(new JokeGifCardView(parent.getContext()), cardContext, "gif");
    }
}
