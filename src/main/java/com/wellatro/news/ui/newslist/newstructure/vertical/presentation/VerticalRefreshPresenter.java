/*
 * Binds the generic RefreshPresenter to VerticalPageParams requests and NewsItem responses. It
 * supplies the paging, list and vertical presenters that the vertical and movie detail presenters
 * drive.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ItemResponse;
import unnamed.NewsItem;
import unnamed.UGCListPresenter;
import unnamed.UGCPagingPresenter;
import unnamed.UGCVerticalPresenter;
import unnamed.VerticalPageParams;

/**
 * A RefreshPresenter specialized to VerticalPageParams requests and NewsItem list results.
 */
public class VerticalRefreshPresenter extends RefreshPresenter<NewsItem, VerticalPageParams, ItemResponse<NewsItem>> {

    public VerticalRefreshPresenter(@NonNull UGCPagingPresenter pagingPresenter,
                                    @NonNull UGCListPresenter listPresenter,
                                    @NonNull UGCVerticalPresenter verticalPresenter) {
        // The first superclass argument is null; the three UGC presenters fill the other slots in
        // the order received.
        super(null, pagingPresenter, listPresenter, verticalPresenter);
    }
}
