/*
 * Types keyword channel presenters as NewsItem page presenters and declares KeywordCallback, a
 * LoadState with no members of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.NewsItem;
import unnamed.LoadState;

public interface IKeywordChannelPresenter extends IRefreshPagePresenter<NewsItem> {

    interface KeywordCallback extends LoadState {

    }

}
