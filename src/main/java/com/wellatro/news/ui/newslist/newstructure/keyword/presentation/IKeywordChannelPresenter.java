package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.FeedItem;
import unnamed.LoadState;

public interface IKeywordChannelPresenter extends IRefreshPagePresenter<FeedItem> {

    /**
     * Adds nothing to LoadState. Fragments passed to setListener must implement it.
     */
    interface KeywordCallback extends LoadState {

    }

}
