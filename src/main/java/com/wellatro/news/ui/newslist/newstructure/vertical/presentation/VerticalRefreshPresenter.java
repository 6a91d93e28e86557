package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseListResult;
import unnamed.FeedItem;
import unnamed.UGCListPresenter;
import unnamed.UGCPagingPresenter;
import unnamed.UGCVerticalPresenter;
import unnamed.VerticalPageParams;

/**
 * A RefreshPresenter specialized to VerticalPageParams requests and FeedItem list results.
 */
public class VerticalRefreshPresenter extends RefreshPresenter<FeedItem, VerticalPageParams, BaseListResult<FeedItem>> {

    public VerticalRefreshPresenter(@NonNull UGCPagingPresenter pagingPresenter,
                                    @NonNull UGCListPresenter listPresenter,
                                    @NonNull UGCVerticalPresenter verticalPresenter) {
        // null is passed as the first super argument. The other three are required to be non-null.
        super(null, pagingPresenter, listPresenter, verticalPresenter);
    }
}
