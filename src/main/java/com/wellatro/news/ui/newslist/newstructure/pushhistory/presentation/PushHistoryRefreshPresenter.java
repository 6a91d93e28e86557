package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.NewsItem;
import unnamed.ItemLoadPresenter;
import unnamed.ItemPagePresenter;
import unnamed.ItemRefreshPresenter;
import unnamed.ItemStatePresenter2;
import unnamed.SearchRequest2;
import unnamed.ItemResponse;

public class PushHistoryRefreshPresenter extends RefreshPresenter<NewsItem,SearchRequest2,ItemResponse<NewsItem>> {
    public PushHistoryRefreshPresenter(@NonNull ItemPagePresenter PageRepository,
                                       @NonNull ItemRefreshPresenter refreshLoader,
                                       @NonNull ItemLoadPresenter extraLoader,
                                       @NonNull ItemStatePresenter2 statePager) {
        // All four superclass arguments are non-null and are passed in the order they are
        // declared.
        super(PageRepository, refreshLoader, extraLoader, statePager);
    }
}
