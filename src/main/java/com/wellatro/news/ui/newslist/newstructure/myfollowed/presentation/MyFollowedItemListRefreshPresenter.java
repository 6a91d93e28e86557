/*
 * Specialises RefreshPresenter for NewsItem lists that are requested with SearchRequest2 and
 * answered with ItemResponse, and feeds it the three we-media channel presenters.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.NewsItem;
import unnamed.WeMediaChannelPresenter;
import unnamed.WeMediaChannelPresenterV2;
import unnamed.WeMediaChannelSyncPresenter;
import unnamed.SearchRequest2;
import unnamed.ItemResponse;

public class MyFollowedItemListRefreshPresenter extends RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {
    public MyFollowedItemListRefreshPresenter(@NonNull WeMediaChannelPresenterV2 weMediaChannelPresenterV2,
                                              @NonNull WeMediaChannelPresenter weMediaChannelPresenter,
                                              @NonNull WeMediaChannelSyncPresenter weMediaChannelSyncPresenter) {
        // The first base-class slot gets null, and the three presenters fill the remaining slots
        // in the order they are declared.
        super(null, weMediaChannelPresenterV2, weMediaChannelPresenter, weMediaChannelSyncPresenter);

    }
}
