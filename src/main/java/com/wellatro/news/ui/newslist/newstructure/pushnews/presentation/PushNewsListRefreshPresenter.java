/*
 * Adapts RefreshPresenter to push news, where requests are PushHistoryRequest and responses are
 * PushHistoryResult.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.NewsItem;
import unnamed.PushHistoryBasePresenter;
import unnamed.PushHistoryRefreshBasePresenter;
import unnamed.PushHistoryRequest;
import unnamed.PushHistoryResult;
import unnamed.PushHistoryViewBasePresenter;

public class PushNewsListRefreshPresenter extends RefreshPresenter<NewsItem, PushHistoryRequest, PushHistoryResult> {
    public PushNewsListRefreshPresenter(@NonNull PushHistoryRefreshBasePresenter PageRepository,
                                        @NonNull PushHistoryBasePresenter refreshLoader,
                                        @NonNull PushHistoryViewBasePresenter statePager) {
        // The base class gets null in its first slot, and the three parameters follow in
        // declaration order.
        super(null, PageRepository, refreshLoader, statePager);
    }
}
