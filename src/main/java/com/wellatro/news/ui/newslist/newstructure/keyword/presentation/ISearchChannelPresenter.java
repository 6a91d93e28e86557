package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

/**
 * The presenter of the search result page; its fragment hears the page's load states.
 */
public interface ISearchChannelPresenter extends IKeywordChannelPresenter {

    interface SearchCallback extends IKeywordChannelPresenter.KeywordCallback {
    }
}
