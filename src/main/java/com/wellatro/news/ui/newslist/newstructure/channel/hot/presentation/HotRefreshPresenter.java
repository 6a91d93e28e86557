/*
 * Refresh presenter for the hot channel, typed to NewsItem entries, ExtendedChannel requests and
 * ArticleListResult responses. All loading behavior comes from RefreshPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ArticleListResult;
import unnamed.ExtendedChannel;
import unnamed.HotListPresenter;
import unnamed.ItemStatePresenter;
import unnamed.ListPresenter;
import unnamed.ListPresenter2;
import unnamed.NewsItem;

public class HotRefreshPresenter extends RefreshPresenter<NewsItem, ExtendedChannel, ArticleListResult> {
    /**
     * Passes the four collaborators to the base in the order received.
     */
    public HotRefreshPresenter(@NonNull ItemStatePresenter itemStatePresenter, @NonNull ListPresenter2 nextRequestFlagPresenter, @NonNull ListPresenter cleanFlagPresenter, @NonNull HotListPresenter refreshFlagPresenter) {
        super(itemStatePresenter, nextRequestFlagPresenter, cleanFlagPresenter, refreshFlagPresenter);
    }
}
