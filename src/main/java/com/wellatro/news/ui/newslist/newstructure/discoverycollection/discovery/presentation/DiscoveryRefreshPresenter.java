/*
 * Binds RefreshPresenter to NewsItem entries, TitleParams requests and ItemsPage responses,
 * passing the adapter and list presenter as the first two super arguments and null for the last
 * two.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.DiscoverListAdapter;
import unnamed.DiscoverListPresenter;
import unnamed.NewsItem;
import unnamed.ItemsPage;
import unnamed.TitleParams;

public class DiscoveryRefreshPresenter extends RefreshPresenter<NewsItem, TitleParams, ItemsPage>{
    public DiscoveryRefreshPresenter(@NonNull DiscoverListAdapter controller,
                                     @NonNull DiscoverListPresenter dataListener) {
        super(controller, dataListener, null, null);
    }
}
