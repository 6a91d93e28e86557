package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.FeedItem;
import unnamed.NewsLoader;
import unnamed.NewsRepository;
import unnamed.NewsAdapterModel;
import unnamed.NewsPage;
import unnamed.NewsPager;

public class PushNewsListRefreshPresenter extends RefreshPresenter<FeedItem, NewsAdapterModel, NewsPage> {
    public PushNewsListRefreshPresenter(@NonNull NewsRepository PageRepository,
                                        @NonNull NewsLoader refreshLoader,
                                        @NonNull NewsPager statePager) {
        // The first superclass argument is null; the repository, loader and pager fill the other
        // three slots in this order.
        super(null, PageRepository, refreshLoader, statePager);
    }
}
