/*
 * Drives the immersive feed that starts from one chosen video, building on
 * VideoImmerseBasePresenter for loading and the row list. The request is built from that video and
 * a session id that is made once and reused. Loaded items reset the exposure counters before the
 * rows are rebuilt. Every list update then preloads the videos after the starting one.
 */
package com.wellatro.news.ui.content.video;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionLogger;
import unnamed.ArticleCard2;
import unnamed.CardFetcher;
import unnamed.ChannelStore;
import unnamed.DataCenter;
import unnamed.EventLogRequest;
import unnamed.FeedHeader;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsListRequest;
import unnamed.ItemResponse;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.TransformedRequestLoader;
import unnamed.TransformedSearchLoader;

public class VideoImmersePresenter extends VideoImmerseBasePresenter{

    /**
     * The starting video; the constructor tags it immersive, and both createRequestParams and the
     * preload after each list update use it.
     */
    private NewsItem video;
    public int visibleCount;

    public VideoImmersePresenter(@NonNull VideoImmerseContract.VideoImmerseView view, NewsItem video,
                                 TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> refreshLoader,
                                 TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> moreLoader,
                                 RefreshStateAction startUseCase, ResetStateAction stopUseCase,
                                 CardFetcher getChannelArticlesUseCase,
                                 String channelId) {
        super(view, refreshLoader, moreLoader, startUseCase, stopUseCase, getChannelArticlesUseCase);
        this.video = video;
        if(this.video!=null) {
            this.video.playScene = "immersive";
            this.video.immersiveMode = true;
        }
        this.channelId = channelId;
        // Starts at position 0, which markItemShown leaves out of exposure counting.
        currentPosition = 0;
    }

    @Override
    protected NewsListRequest createRequestParams() {
        NewsListRequest params = new NewsListRequest(video.docId,
                video instanceof ArticleCard2 ? ((ArticleCard2) video).videoUrl : null,
                video instanceof ArticleCard2 && ((ArticleCard2) video).isVertical,
                "immersiveVideo", video, getChannelInfo()
                .channelId, getChannelInfo().fromId, getChannelTitle());
        if(TextUtils.isEmpty(sessionId)){
            sessionId = buildSessionId();
        }
        params.source = new FeedHeader(((ArticleCard2)video).videoUrl, video.docId, video.impId, sessionId, "immersive", false);
        return params;
    }

    @Override
    protected void onDataLoaded(List<NewsItem> res) {
        exposeCount = 0;
        if(exposePositions==null){
            exposePositions = new ArrayList<>();
        }
        for(NewsItem item : res) {
            ((ArticleCard2) item).playScene = "immersive";
        }
        exposePositions.clear();
        updateList(res, 2);
    }


    @Override
    protected void onLoadError(Throwable e) {
        updateList(null, 0);
    }

    /**
     * Runs the base refresh and then asks for the next page straight away.
     */
    @Override
    public void loadMore() {
        super.loadMore();
        loadNextPage();
    }

    @Override
    protected void onRefreshData(List<NewsItem> items) {
        onDataLoaded(items);
    }

    @Override
    protected void updateList(List<NewsItem> items, int pageState) {
        super.updateList(items, pageState);
        preloadNextVideos(video);
    }

    @Override
    public int getChannelType() {
        return 0;
    }

    /**
     * Positions are stored as given, without a header shift. The current position is skipped and a
     * repeated position counts once. Nothing is recorded until onDataLoaded has created
     * exposePositions.
     */
    @Override
    public void markItemShown(int position) {
        if(position!=currentPosition && items.get(position) instanceof NewsItem){
            if(exposePositions!=null){
                if(!exposePositions.contains(position)){
                    exposeCount ++;
                    exposePositions.add(position);
                }
            }
        }

    }

    /**
     * viewpoint 0 logs a click with the network type name. viewpoint 1 logs a play action stamped
     * with the channel store's lastUpdate, or 0 when there is no store. Other values do nothing.
     */
    @Override
    public void reportEvent(String eventId,  int viewpoint) {
        if (viewpoint == 0) {
            EventLogRequest reportUtil = new EventLogRequest(null);
            reportUtil.logEvent(eventId, "EVENT_CLICK", NetworkUtils.getNetworkTypeName());
        }else if(viewpoint==1){
            ChannelStore store = DataCenter.getInstance().getChannelStore();
            long lastUpdate = store == null ? 0 : store.lastUpdate;
            ActionLogger actionLogger = new ActionLogger();
            actionLogger.logAction(eventId, lastUpdate + "", "play", "homepage_feeds");
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

}
