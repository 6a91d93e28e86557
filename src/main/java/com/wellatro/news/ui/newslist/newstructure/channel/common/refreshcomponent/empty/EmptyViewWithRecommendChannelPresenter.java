/*
 * Loads recommended channels for the article in the empty state and lets the user open one of
 * them. loadData shows the loading indicator and runs the use case with a request built from the
 * channel field. ChannelsObserver sends each result to showChannels and each failure to
 * onLoadError, and both update the view. setChannel and setView must be called before loadData or
 * onItemClick, because every path reads both fields. onItemClick logs the click, saves the channel
 * to search history and then opens it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.observers.DisposableObserver;

import java.util.LinkedList;

import unnamed.Analytics;
import unnamed.ArticleInfo;
import unnamed.Channel;
import unnamed.ChannelListUseCase;
import unnamed.ChannelRequest;
import unnamed.NewsItem;
import unnamed.SearchHistory;
import unnamed.StatEvent;
import unnamed.TextUtils2;

public class EmptyViewWithRecommendChannelPresenter implements IEmptyViewPresenter {

    private ChannelListUseCase dataSource;
    /**
     * Article whose docId and title are reported when a channel is clicked, and whose channel name
     * is logged when channels are shown.
     */
    private ArticleInfo channel;
    private EmptyViewWithRecommendChannelsView view;

    public EmptyViewWithRecommendChannelPresenter(ChannelListUseCase dataSource) {
        this.dataSource = dataSource;
    }

    public void setChannel(ArticleInfo channel) {
        this.channel = channel;
    }

    public void setView(EmptyViewWithRecommendChannelsView emptyViewWithRecommendChannelsView) {
        this.view = emptyViewWithRecommendChannelsView;
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Releases the use case when the lifecycle reaches destroy, so later results don't reach a
        // view that is gone.
        dataSource.dispose();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view is the lifecycle owner, because the view registers this presenter on its own
        // LifecycleRegistry.
        return view;
    }

    public void loadData() {
        view.showLoading();
        dataSource.execute(ChannelRequest.from(channel), new ChannelsObserver());
    }

    public void onItemClick(Channel tag) {
        // Source code 203 marks a tag with no channel id (a plain keyword) and 202 marks a tag
        // that has one.
        final int sourceCode;
        if (TextUtils2.isEmpty(tag.channelId)) {
            sourceCode = 203;
        } else {
            sourceCode = 202;
        }

        final NewsItem newsItem = new NewsItem();
        newsItem.docId = channel.docId;
        newsItem.title = channel.title;
        // The media-channel check runs first, so a media channel that also has an id is reported
        // as "search_from_wemedia", not "search_from_channel".
        String mFrom;
        if (Channel.isMediaChannel(tag)) {
            mFrom = "search_from_wemedia";
        } else if (!TextUtils2.isEmpty(tag.channelId)) {
            mFrom = "search_from_channel";
        } else {
            mFrom = "search_from_keyword";
        }

        // Each optional field is sent as "" when empty. The article title fills both sourceTitle
        // and title.
        new StatEvent.StatEventBuilder(51)
                .page(38)
                .sourceType(sourceCode)
                .channelName(TextUtils2.isEmpty(tag.name) ? "" : tag.name)
                .actionMethod(mFrom)
                .channelId(TextUtils2.isEmpty(tag.channelId) ? "" : tag.channelId)
                .keyword(TextUtils2.isEmpty(tag.name) ? "" : tag.name)
                .fromId(TextUtils2.isEmpty(tag.fromId) ? "" : tag.fromId)
                .sourceTitle(TextUtils2.isEmpty(newsItem.title) ? "" : newsItem.title)
                .title(TextUtils2.isEmpty(newsItem.title) ? "" : newsItem.title)
                .send();
        Analytics.reportEvent(null, "clickChannel");


        // History is saved before the channel opens. The cast needs the view's context to be an
        // Activity.
        SearchHistory.save(tag, 1);
        SearchHistory.openChannel(tag, true, (Activity) view.context(),
                "hot", null);
    }

    private void showChannels(LinkedList<Channel> channels) {
        view.hideLoading();
        view.showChannels(channels);
        // Logs the display with this article's channel name, so channel and channel.channel must
        // be non-null here.
        new StatEvent.StatEventBuilder(3185)
                .page(38)
                .channelName(channel.channel.name)
                .send();

    }

    private void onLoadError() {
        view.hideLoading();
        view.showEmpty();
    }

    public interface RecommendChannelView extends IEmptyViewPresenter.EmptyView {

    }

    public class ChannelsObserver extends DisposableObserver {
        @Override
        public void onNext(Object o) {
            // The raw result is cast to LinkedList, so the use case must emit a LinkedList of
            // Channel.
            onChannelsLoaded((LinkedList) o);
        }

        public void onChannelsLoaded(LinkedList<Channel> channels) {
            showChannels(channels);
        }

        @Override
        public void onError(Throwable e) {
            // Any load failure ends in the empty state rather than a retry.
            onLoadError();
        }

        @Override
        public void onComplete() {
        }

    }
}
