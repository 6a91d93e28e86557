/*
 * Base presenter for an immersive video feed. It keeps the adapter's list, which is the loaded
 * news items followed by one Integer footer mode, and pushes every change to a weakly held view.
 * First pages load through firstPageLoader with a request from the subclass; later pages load
 * through nextPageLoader with a request anchored on the last loaded item. The shared subscriber
 * passes results to subclass hooks and, on the first result, builds the session id that the
 * next-page anchor carries. markItemShown records exposed positions relative to listOffset, and
 * reportViewedDocs sends video cards not yet reported from a background thread.
 */
package com.wellatro.news.ui.content.video;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ArticleCard2;
import unnamed.ChannelGroupManager;
import unnamed.Channel;
import unnamed.ClickThrottle;
import unnamed.ChannelConfig;
import unnamed.ContentReporter;
import unnamed.FeedHeader;
import unnamed.ResetStateAction;
import unnamed.NewsItem;
import unnamed.JsonUtil;
import unnamed.NewsListRequest;
import unnamed.RefreshRequest;
import unnamed.SimpleBuilder;
import unnamed.SimpleFactory;
import unnamed.SimpleSubscriber;
import unnamed.BackgroundExecutor;
import unnamed.CardFetcher;
import unnamed.VideoCacheHelper;
import unnamed.VideoCard2;
import unnamed.RefreshStateAction;
import unnamed.TransformedSearchLoader;
import unnamed.TransformedRequestLoader;
import unnamed.ItemResponse;
import unnamed.ItemsResult;
import unnamed.VideoInfo;

public abstract class VideoImmerseBasePresenter implements VideoImmerseContract.Presenter, IRefreshPagePresenter<NewsItem> {

    /**
     * This is the list index of the item currently playing. It is left out of exposure tracking
     * and picks sourceId from the first response.
     */
    protected int currentPosition;
    protected String channelId;
    protected String sourceId;
    protected int exposeCount = 0;
    /**
     * Stays null until a subclass creates it; while it is null, markItemShown records nothing.
     */
    protected ArrayList<Integer> exposePositions = null;    // 曝光位置
    /**
     * Created on first use on the background thread, it makes each relative position report at
     * most once per presenter.
     */
    protected Collection<Integer> reportedPositions = null;    // 已上报位置
    // base at the start of getDataList
    protected int listOffset = 0;
    /**
     * Held weakly so the presenter does not keep the view alive; once the view is collected,
     * updates are skipped.
     */
    protected final WeakReference<VideoImmerseContract.VideoImmerseView> activityRef;
    protected List<Object> items;
    protected NewsItem lastItem = null;// 与nextPageLoader相关
    protected String sessionId = "";// 与nextPageLoader相关
    protected TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> firstPageLoader;
    protected TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> nextPageLoader;
    /** Where the screen was opened from (the source_type extra). */
    public int sourceType;
    private String sourceFrom;
    private String sourceTag;
    private String sourceName;
    private RefreshStateAction startLoader;
    private ResetStateAction destroyLoader;
    private CardFetcher dataLoader;


    public VideoImmerseBasePresenter(@NonNull VideoImmerseContract.VideoImmerseView immersiveView,
                                     TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> firstPageLoader,
                                     TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> nextPageLoader,
                                     RefreshStateAction startLoader,
                                     ResetStateAction destroyLoader,
                                     CardFetcher dataLoader
    ) {
        this.activityRef = new WeakReference<>(immersiveView);
        this.items = new ArrayList<>();
        this.firstPageLoader = firstPageLoader;
        this.nextPageLoader = nextPageLoader;
        this.startLoader = startLoader;
        this.destroyLoader = destroyLoader;
        this.dataLoader = dataLoader;
        this.listOffset = 0;
    }

    public void setSource(String sourceFrom, String sourceTag, String sourceName) {
        this.sourceFrom = sourceFrom;
        this.sourceTag = sourceTag;
        this.sourceName = sourceName;
    }

    /**
     * There are two modes. When bean is null, footerMode is 0 and the list holds more than the
     * footer, only the last entry is replaced by 0 and the loaded items stay. Otherwise the whole
     * list is rebuilt. For example, [A, B, 2] with (null, 0) becomes [A, B, 0], and with ([C], 1)
     * becomes [C, 1].
     */
    protected void updateList(List<NewsItem> bean, int footerMode) {
        if (bean == null && footerMode == 0 && items.size() > 1) {
            items.remove(items.size() - 1);
            items.add(Integer.valueOf(0));
            VideoImmerseContract.VideoImmerseView activity = activityRef.get();
            if (activity != null) {
                activity.updateData(items);
            }
        } else {
            items.clear();
            if (bean != null) {
                for (NewsItem item : bean) {
                    item.immersiveMode = true;
                }
                items.addAll(bean);
                if (bean.size() > 0) {
                    // The anchor moves only on a non-empty page, so an empty result keeps the
                    // previous anchor for the next request.
                    lastItem = bean.get(bean.size() - 1);
                }
            }
            // The footer mode is always the last entry. getItem returns null for it because it is
            // not a NewsItem.
            items.add(footerMode);
            VideoImmerseContract.VideoImmerseView activity = activityRef.get();
            if (activity != null) {
                activity.updateData(items);
            }
        }
    }

    /**
     * The next-page request is anchored on the last loaded item. It is null unless that item is a
     * video card (ArticleCard2), and the null is passed on to nextPageLoader as is.
     */
    private NewsListRequest buildRequest() {
        if (lastItem instanceof ArticleCard2) {
            FeedHeader dataCallback = new FeedHeader(((ArticleCard2) lastItem).sourceChannelId, lastItem.docId,
                    lastItem.impId, sessionId, "immersive", false);
            return new NewsListRequest(dataCallback);
        }
        return null;
    }

    /**
     * Builds the session id from the utk, the current time and the source doc id.
     */
    protected String buildSessionId() {
        // The result has the form utk_millis_docId. The utk part and its separator are left out
        // when utk is empty, and the doc-id part is left out when sourceId is empty.
        ChannelConfig chConfig = AccountManager.getInstance().getChannelConfig();
        String sseid = "";
        if (chConfig != null && !TextUtils.isEmpty(chConfig.utk))
            sseid += chConfig.utk + '_';
        sseid += System.currentTimeMillis();
        if (!TextUtils.isEmpty(sourceId))
            sseid += '_' + sourceId;
        return sseid;
    }

    protected abstract void onLoadError(Throwable throwable);

    protected abstract void onDataLoaded(List<NewsItem> t);

    protected abstract void onRefreshData(List<NewsItem> t);

    @Override
    public void loadMore() {
        // First-page loads use the subclass's request and firstPageLoader; loadNextPage uses
        // nextPageLoader with the anchor request instead.
        firstPageLoader.execute(createRequestParams(), createSubscriber());
    }

    private SimpleSubscriber<ItemResponse<NewsItem>> createSubscriber() {
        return new SimpleSubscriber<ItemResponse<NewsItem>>() {
            @Override
            public void onNext(ItemResponse<NewsItem> bean) {
                handleResult(bean);
            }

            public void handleResult(ItemResponse<NewsItem> bean) {
                // The subclass receives the items before the session id is set for that response.
                onDataLoaded(bean.items);

                // The session id is created only once, on the first successful response, using the
                // doc id at currentPosition in that response.
                if (TextUtils.isEmpty(sessionId)) {
                    sourceId = bean.items.get(currentPosition).docId;
                    sessionId = buildSessionId();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e);
            }
        };
    }

    @Override
    public List<Object> getDataList() {
        return items;
    }

    @Override
    public NewsItem getItem(int index) {
        // The Integer footer and out-of-range indices both give null.
        if (items != null && index >= 0 && index < items.size() && items.get(index) instanceof NewsItem) {
            return (NewsItem) items.get(index);
        }
        return null;
    }

    @Override
    public void markItemShown(int index) {
        // Positions are stored relative to listOffset; for example listOffset 2 and index 5 store
        // 3. reportViewedDocs adds the offset back.
        final int _index = index - listOffset;
        // The playing item and the footer are not counted, and a position already recorded is not
        // counted twice.
        if (index != currentPosition && items.get(index) instanceof NewsItem) {
            if (exposePositions == null) return;
            if (!exposePositions.contains(_index)) {
                exposeCount++;
                exposePositions.add(_index);
            }
        }
    }

    @Override
    public void reportViewedDocs() {
        // Copies items and the exposed positions, then reports from those copies on a background
        // thread.
        final List<Object> itemsCopy = items == null ? null : new ArrayList<>(items);
        final List<Integer> exposedCopy = exposePositions == null ? null : new ArrayList<>(exposePositions);
        final int offset = listOffset;
        // The current item is resolved here, on the calling thread, before the background task
        // starts.
        final NewsItem currentItem = getItem(currentPosition);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (itemsCopy == null) return;
                    JSONArray logArray = new JSONArray();
                    String utk = null;
                    int count = 0;

                    // 使用HashSet去除重复Doc
                    if (reportedPositions == null)
                        reportedPositions = new HashSet<>();

                    if (exposedCopy == null) return;
                    for (int k = 0; k < exposedCopy.size(); k++) {
                        int _i = exposedCopy.get(k);
                        // For example, a stored 3 with offset 2 reads index 5 of the copy;
                        // positions outside the copy are skipped.
                        int pos = _i + offset;
                        if (pos < 0 || pos >= itemsCopy.size())
                            continue;
                        if (itemsCopy.get(pos) instanceof NewsItem) {
                            if (!reportedPositions.contains(_i)) {
                                NewsItem doc = (NewsItem) itemsCopy.get(pos);
                                // The page id of the first doc reported becomes the utk sent with
                                // the batch.
                                if (TextUtils.isEmpty(utk)) {
                                    utk = doc.pageId;
                                }
                                // Only VideoCard2 entries are logged and marked as reported; other
                                // news items stay unreported and are checked again on the next
                                // call.
                                if (doc instanceof VideoCard2) {
                                    JSONObject doclog = new JSONObject();
                                    doclog.put("docid", doc.docId);
                                    doclog.put("pos", String.valueOf(_i));
                                    doclog.put("factor", doc.factor);
                                    doclog.put("trans_info", JsonUtil.toJson(doc.transInfo));
                                    logArray.put(doclog);
                                    count++;
                                    reportedPositions.add(_i);
                                }
                            }
                        }
                    }
                    // Nothing is sent when no new video card was found.
                    if (count > 0) {
                        ContentReporter r = new ContentReporter(null);
                        String scene = "";/*用于收集统计数据展示样式*/
                        // Type 0 maps to immersiveVideo and types 1 and 2 map to themeTopic; any
                        // other type sends an empty scene.
                        switch (getChannelType()){
                            case 0:
                                scene = "immersiveVideo";
                                break;
                            case 1:
                                scene = "themeTopic";
                                break;
                            case 2:
                                scene = "themeTopic";
                                break;
                        }
                        r.logViewDoc(currentItem, ClickThrottle.getCurrentSource(), utk, logArray,
                                "video_live", scene, "video-immersive");
                        r.dispatch();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void reportEvent(String s, int position) {

    }

    @Override
    public void preloadNextVideos(NewsItem item) {
        // Up to two entries after the item are preloaded, stopping at the first entry that is not
        // a video. If the item is not in the list, indexOf returns -1, so the first two entries
        // are preloaded.
        int startPosition = items.indexOf(item) + 1;
        int endPosition = startPosition + 2;
        for (int idx = startPosition; idx < items.size() && idx < endPosition; idx++) {
            if (items.get(idx) instanceof VideoCard2)
                VideoCacheHelper.preload((VideoCard2) items.get(idx));
            else
                break;
        }
    }

    @Override
    public void loadFirst() {
        // A fresh RefreshRequest goes through dataLoader, and its items are handed to
        // onRefreshData.
        dataLoader.execute(new RefreshRequest(), new SimpleSubscriber<ItemsResult<NewsItem>>() {
            @Override
            public void onNext(ItemsResult<NewsItem> result) {
                onRefreshData(result.items);
            }
        });
    }

    @Override
    public void create() {
        startLoader.execute(SimpleBuilder.create(), new SimpleSubscriber<SimpleFactory>() {
        });
    }

    @Override
    public void destroy() {
        // The destroy loader runs first, then dataLoader is disposed.
        destroyLoader.execute(SimpleBuilder.create(), new SimpleSubscriber<SimpleFactory>() {
        });
        dataLoader.dispose();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null when the view has been collected or is not an AppCompatActivity.
        return activityRef.get() instanceof AppCompatActivity ? (AppCompatActivity) activityRef.get() : null;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {

    }

    protected abstract NewsListRequest createRequestParams();

    @Override
    public void refreshData() {

    }

    @Override
    public Channel getChannelInfo() {
        // When no channel matches sourceTag, a new Channel is built from sourceFrom and sourceTag
        // on each call.
        Channel channelInfo = ChannelGroupManager.getInstance().findChannel(sourceTag);
        if (channelInfo == null) {
            channelInfo = new Channel();
            channelInfo.channelId = sourceFrom;
            channelInfo.fromId = sourceTag;
        }
        return channelInfo;
    }

    @Override
    public String getHeaderTitle() {
        return channelId;
    }

    @Override
    public String getChannelTitle() {
        return sourceName;
    }

    @Override
    public void loadNextPage() {
        // buildRequest can return null, and the null is passed to the loader as is.
        nextPageLoader.execute(buildRequest(), createSubscriber());
    }

    @Override
    public void reportPushClick(VideoInfo pushMessage, int cardPosition) {

    }

    @Override
    public void reportPushShow(int position) {

    }
}
