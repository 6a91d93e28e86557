/*
 * Specialises RefreshPresenter for reading history, with SearchRequest2 requests and ItemResponse
 * results.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.NewsItem;
import unnamed.ReadingHistoryRepository;
import unnamed.ReadingHistoryLoader;
import unnamed.SearchRequest2;
import unnamed.ItemResponse;

public class ReadingHistoryRefreshPresenter extends RefreshPresenter<NewsItem,SearchRequest2,ItemResponse<NewsItem>>{
    public ReadingHistoryRefreshPresenter(@NonNull ReadingHistoryLoader PageRepository,
                                          @NonNull ReadingHistoryRepository refreshLoader) {
        // Only the middle two base slots are filled, in declaration order, and the first and last
        // slots get null.
        super(null, PageRepository, refreshLoader, null);
    }
}
