package com.wellatro.news.ui.comment;

import unnamed.CardUpdateListener;
import unnamed.NewsItem;

/**
 * On every card update, sets the activity's mCard to the card its commentHelper currently holds.
 */
class CommentCardUpdateListener implements CardUpdateListener {
    final CommentActivity activity;

    CommentCardUpdateListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardUpdate(NewsItem newCard) {
        activity.mCard = activity.commentHelper.getCard();
    }
}
