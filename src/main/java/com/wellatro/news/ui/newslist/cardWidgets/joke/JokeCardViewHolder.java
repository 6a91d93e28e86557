package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.ViewGroup;

import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.JokeCardPresenter;
import unnamed.NewsArticle;

/**
 * Feed form of a joke card: like the joke list's holders, it shows the list card view itself.
 */
public class JokeCardViewHolder extends ItemViewHolder3<NewsArticle> {

    public JokeCardViewHolder(ViewGroup parent, CardContext cardContext) {
        this(new JokeCardView(parent.getContext()), cardContext, "joke");
    }

    JokeCardViewHolder(AbstractJokeCardView<NewsArticle> cardView, CardContext cardContext, String actionSource) {
        super(cardView);
        cardView.setActionHelper(JokeCardPresenter.create(cardContext, actionSource));
    }

    @Override
    public void bind(NewsArticle item) {
        ((AbstractJokeCardView<NewsArticle>) itemView).bindItem(item);
    }
}
