package com.wellatro.news.ui.newslist.newstructure.channelpage;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;

import java.util.List;

import unnamed.NewsEntry;
import unnamed.NewsItem;

/**
 * Presenter callback that passes the loaded items and their entry straight to the activity.
 */
class PushNewsListPageActivity$2 implements PushNewsListPresenter.NewsListListener {
    final PushNewsListPageActivity activity;

    PushNewsListPageActivity$2(PushNewsListPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<NewsItem> data, NewsEntry entry) {
        activity.onNewsListLoaded(data, entry);
    }
}
