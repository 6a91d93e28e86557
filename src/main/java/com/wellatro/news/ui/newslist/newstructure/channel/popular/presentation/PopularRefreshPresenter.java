/*
 * Binds RefreshPresenter to the popular channel's types: items are NewsItem, requests are
 * ChannelArguments and results are ArticleListResult. The constructor only forwards its four
 * collaborators to the superclass. channelPresenter and impl are marked nullable, while
 * refreshDataUseCase and channelCallback are marked non-null.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.NewsItem;
import unnamed.ArticleListResult;
import unnamed.ListChannelPresenter;
import unnamed.ChannelRefreshPresenter;
import unnamed.ChannelPresenter;
import unnamed.ChannelArguments;
import unnamed.PopularRefreshPresenterImpl;

public class PopularRefreshPresenter extends RefreshPresenter<NewsItem, ChannelArguments, ArticleListResult> {
    public PopularRefreshPresenter(@Nullable ListChannelPresenter channelPresenter, @NonNull ChannelRefreshPresenter refreshDataUseCase, @NonNull ChannelPresenter channelCallback, @Nullable PopularRefreshPresenterImpl impl) {
        super(channelPresenter, refreshDataUseCase, channelCallback, impl);
    }
}
