/*
 * Drives the immersive screen for a theme topic whose documents are handed in beforehand through
 * setData, building on VideoImmerseBasePresenter. Requests carry those content and header
 * documents. Each load rebuilds the rows as an optional header title, the items and a page-state
 * footer, with listOffset recording whether the header is there. After loadMore, the first load
 * also preloads from and plays the item at the saved position, shifted by listOffset.
 */
package com.wellatro.news.ui.content.video;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleCard2;
import unnamed.CardFetcher;
import unnamed.Channel;
import unnamed.ItemResponse;
import unnamed.NewsItem;
import unnamed.NewsListRequest;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.TraceLogger;
import unnamed.TransformedRequestLoader;
import unnamed.TransformedSearchLoader;

public class VideoImmerseTopicPresenter extends VideoImmerseBasePresenter {

    private static final String TAG = VideoImmerseTopicPresenter.class.getSimpleName();
    /**
     * Header documents from setData, sent unchanged in every request.
     */
    private ArrayList<NewsItem> headerDocs;
    /**
     * Content documents from setData, sent unchanged in every request.
     */
    private ArrayList<NewsItem> contentDocs;

    /**
     * Lets onDataLoaded start playback once per loadMore; loadMore sets it back to true.
     */
    private boolean firstPlay = true;

    public VideoImmerseTopicPresenter(@NonNull VideoImmerseContract.VideoImmerseView view,
                                      TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> refreshLoader,
                                      TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>
                                              moreLoader, RefreshStateAction startUseCase,
                                      ResetStateAction stopUseCase,
                                      CardFetcher getChannelArticlesUseCase, String channelId) {
        super(view, refreshLoader, moreLoader, startUseCase,
                stopUseCase, getChannelArticlesUseCase);
        this.channelId = channelId;
    }

    @Override
    protected NewsListRequest createRequestParams() {
        return new NewsListRequest(contentDocs, headerDocs, "themeTopic");
    }

    @Override
    public void loadMore() {
        firstPlay = true;
        super.loadMore();
    }

    @Override
    protected void onDataLoaded(List<NewsItem> res) {
        exposeCount = 0;
        if (exposePositions == null) {
            exposePositions = new ArrayList<>();
        }
        exposePositions.clear();
        for (NewsItem item : res) {
            item.playScene = "immersive";
        }
        // A saved position outside the new results falls back to 0; position 5 with 3 results
        // becomes 0.
        if (currentPosition < 0 || currentPosition >= res.size()) {
            currentPosition = 0;
        }
        updateList(res, 2);

        // The played row is currentPosition plus listOffset. With a header and 3 results, position
        // 2 maps to row 3, which exists because the footer follows the items.
        if (firstPlay && items.get(buildRequest()) instanceof NewsItem) {
            firstPlay = false;
            NewsItem newsItem = (NewsItem) items.get(buildRequest());
            preloadNextVideos(newsItem);
            VideoImmerseContract.VideoImmerseView view = activityRef.get();
            if (view != null) {
                view.playVideo(buildRequest(), (ArticleCard2) items.get(buildRequest()));
            }
        }
    }

    @Override
    protected void onLoadError(Throwable e) {
        // Logs under TAG, then shows the error footer.
        TraceLogger.logError(TAG, "卡片数据错误", e);
        updateList(null, 0);
    }

    /**
     * Unlike onDataLoaded, this keeps the exposure state and does not autoplay.
     */
    @Override
    protected void onRefreshData(List<NewsItem> items) {
        updateList(items, 2);
    }

    /**
     * Stores the documents and the index of the one to start from; call before loading.
     */
    public void setData(ArrayList<NewsItem> headerDocs,
                        ArrayList<NewsItem> contentDocs, int position) {
        this.headerDocs = headerDocs;
        this.contentDocs = contentDocs;
        this.currentPosition = position;
    }

    @Override
    protected void updateList(List<NewsItem> items, int pageState) {
        if (items == null && pageState == 0 && this.items.size() > 1) {
            // Replace the footer state with the error state.
            int footerIndex = this.items.size() - 1;
            this.items.remove(footerIndex);
            this.items.add(Integer.valueOf(0));

            VideoImmerseContract.VideoImmerseView view = activityRef.get();
            if (view != null) {
                view.updateData(this.items);
            }
        } else {
            this.items.clear();

            if (!TextUtils.isEmpty(getHeaderTitle())) {
                this.items.add(getHeaderTitle());
                // listOffset is read by buildRequest to turn currentPosition into a row index.
                listOffset = 1;
            } else {
                listOffset = 0;
            }

            if (items != null) {
                for (NewsItem item : items) {
                    item.immersiveMode = true;
                }
                this.items.addAll(items);
                if (items.size() > 0) {
                    lastItem = items.get(items.size() - 1);
                }
            }

            this.items.add(pageState);

            VideoImmerseContract.VideoImmerseView view = activityRef.get();
            if (view != null) {
                view.updateData(this.items);
            }
        }
    }

    // Adapter position of the current item, including the header row.
    private int buildRequest() {
        return currentPosition + listOffset;
    }

    @Override
    public Channel getChannelInfo() {
        // Takes the channel built by the base presenter and sets its type to theme.
        Channel channel = super.getChannelInfo();
        channel.type = "theme";
        return channel;
    }

    @Override
    public int getChannelType() {
        // Fixed at 1 for this presenter.
        return 1;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

}
