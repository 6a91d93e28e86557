/*
 * Binds RefreshPresenter to NewsItem entries, DiscoveryListRequest requests and
 * DiscoveryListResponse responses; super receives null first, then the controller, transformer and
 * transformer presenter in that order, so swapping any of the last three changes which role each
 * object fills.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.DiscoveryListRequest;
import unnamed.DiscoveryListResponse;
import unnamed.DiscoveryPresenterImpl;
import unnamed.DiscoveryListPresenterImpl;
import unnamed.DiscoveryRefreshPresenterImpl;
import unnamed.NewsItem;

public class ThemeDiscoverListRefreshPresenter extends RefreshPresenter<NewsItem, DiscoveryListRequest, DiscoveryListResponse> {
    public ThemeDiscoverListRefreshPresenter(@NonNull DiscoveryRefreshPresenterImpl controller,
                                             @NonNull DiscoveryPresenterImpl transformer,
                                             @NonNull DiscoveryListPresenterImpl transformerPresenter) {
        super(null, controller, transformer, transformerPresenter);
    }
}
