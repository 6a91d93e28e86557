/*
 * Binds RefreshPresenter to NewsItem entries, KeywordParams requests and SearchResultState
 * responses; super receives null first, then the feed, search and card presenters in that order.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardTransformerPresenter;
import unnamed.NewsItem;
import unnamed.FeedTransformerPresenter;
import unnamed.KeywordParams;
import unnamed.SearchResultState;
import unnamed.SearchTransformerPresenter;

public class KeywordRefreshPresenter extends RefreshPresenter<NewsItem, KeywordParams, SearchResultState> {
    public KeywordRefreshPresenter(@NonNull FeedTransformerPresenter transformerPresenter,
                                   @NonNull SearchTransformerPresenter transformer,
                                   @NonNull CardTransformerPresenter responsePresenter) {
        super(null, transformerPresenter, transformer, responsePresenter);
    }
}
