/*
 * Refresh presenter for normal channels, typed to NewsItem entries, FeedRequest requests and
 * ArticleListResult responses. It is the refresh presenter BaseNormalChannelPresenter sends its
 * requests to.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ArticleListResult;
import unnamed.FeedRequest;
import unnamed.ImageFeedUseCase;
import unnamed.NewsItem;
import unnamed.PrimaryFeedUseCase;
import unnamed.SecondaryFeedUseCase;
import unnamed.VideoFeedUseCase;

public class NormalRefreshPresenter extends RefreshPresenter<NewsItem, FeedRequest, ArticleListResult> {
    /**
     * The four feed use cases go to the base in the order received.
     */
    public NormalRefreshPresenter(@NonNull ImageFeedUseCase itemStatePresenter, @NonNull SecondaryFeedUseCase nextRequestFlagPresenter, @NonNull PrimaryFeedUseCase cleanFlagPresenter, @NonNull VideoFeedUseCase refreshFlagPresenter) {
        super(itemStatePresenter, nextRequestFlagPresenter, cleanFlagPresenter, refreshFlagPresenter);
    }
}
