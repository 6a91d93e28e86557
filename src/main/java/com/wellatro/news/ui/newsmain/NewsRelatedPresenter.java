/*
 * Loads the items related to one open document, turns them into typed rows for the view and sends
 * exposure logs for those rows. A fetch goes through one of the injected loaders, with an observer
 * from createObserver. Each response is built into rows by buildRelatedItems on a computation
 * thread and handed to the view on the main thread. The build also fills the state that
 * markItemExposed, reportVideoExposure and reportNewsExposure read, so those methods are
 * synchronized with it. loadMore clears that state before a fresh first-page fetch, and create and
 * destroy run the injected register and reset actions.
 */
package com.wellatro.news.ui.newsmain;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.wellatro.thor.presentation.RefreshView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

import unnamed.AdTemplate;
import unnamed.AdvertisementCard;
import unnamed.Account2;
import unnamed.ChannelObserver;
import unnamed.SimpleBuilder;
import unnamed.SimpleFactory;
import unnamed.CancelException;
import unnamed.RealtimeLogRequest;
import unnamed.DataCenter;
import unnamed.NewsItem;
import unnamed.RelatedNewsViewHolder;
import unnamed.CommentViewItem;
import unnamed.DocumentCard;
import unnamed.ArticleCard2;
import unnamed.ResetStateAction;
import unnamed.RefreshStateAction;
import unnamed.FeedHeader;
import unnamed.JsonUtil;
import unnamed.ClickThrottle;
import unnamed.TransformedResponseLoader;
import unnamed.TransformedRequestLoader;
import unnamed.TransformedSearchLoader;
import unnamed.PagedItemList;
import unnamed.ItemResponse;
import unnamed.UrlFilter;

public class NewsRelatedPresenter implements NewsRelatedContract.Presenter {
    /**
     * Empty item used as the payload of the rows of view types 40 and 9, which stand for no
     * fetched document.
     */
    private final NewsItem placeholderDoc = new NewsItem();
    /**
     * Set only from ArticleCard2.fromId in the constructor; otherwise it is null when the
     * first-page header is built.
     */
    private String channelId;
    private NewsItem currentDoc;
    private String docId;
    /**
     * Taken from the document's sourceId and sent inside the first-page FeedHeader.
     */
    private String docExtra;
    private String requestId;
    /**
     * Video items that got a row, in build order; reportVideoExposure logs a prefix of this list.
     */
    private ArrayList<NewsItem> relatedDocs;
    /**
     * Trans info of each plain news row, created lazily and cleared only by loadMore, so builds
     * after loadMoreWithoutLimit append to it.
     */
    private JSONArray transInfoArray;
    /**
     * False until a non-empty response has been built; markItemExposed ignores calls before then.
     */
    private boolean relatedLoaded;
    /**
     * When true, the build stops at getMaxRelatedCount entries; loadMoreWithoutLimit clears it and
     * loadMore sets it again.
     */
    private boolean limitEnabled = true;
    private ChannelObserver<ItemResponse<NewsItem>> dataObserver = null;
    private ChannelObserver<PagedItemList<NewsItem>> moreObserver = null;
    private boolean fromPullDown;
    /**
     * Distinct positions already counted, and their count below; both start over at each build.
     */
    private ArrayList<Integer> exposedPositions = null;
    private int exposedCount = 0;
    private boolean hasVideo = false;
    private boolean hasNews = false;
    /**
     * ArticleCard2 items of the last built response that pass filterRelated, or null before the
     * first build and after loadMore.
     */
    private ArrayList<NewsItem> filteredDocs = null;
    /**
     * Makes reportNewsExposure send at most once per loadMore cycle.
     */
    private boolean newsReported = false;
    private RefreshStateAction registerSubscriber;
    private ResetStateAction unregisterHelper;
    private TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> firstPageLoader;
    private TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> refreshLoader;
    private TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> nextPageLoader;
    /**
     * Weak, so the presenter does not keep the view alive; each use checks for null and isAlive.
     */
    private final WeakReference<NewsRelatedContract.View2> viewRef;


    public NewsRelatedPresenter(
            @NonNull NewsRelatedContract.View2 view,
            @NonNull NewsItem doc,
            TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> firstPageLoader,
            TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> refreshLoader,
            TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> nextPageLoader,
            RefreshStateAction registerSubscriber,
            ResetStateAction unregisterHelper
    ) {
        this.viewRef = new WeakReference<NewsRelatedContract.View2>(view);
        // Runs before channelId is read, and builds the first requestId from the document id.
        setDocument(doc);
        if (doc instanceof ArticleCard2) {
            channelId = ((ArticleCard2) doc).fromId;
        }
        this.firstPageLoader = firstPageLoader;
        this.refreshLoader = refreshLoader;
        this.nextPageLoader = nextPageLoader;
        this.registerSubscriber = registerSubscriber;
        this.unregisterHelper = unregisterHelper;
    }

    @Override
    public void setDocument(NewsItem doc) {
        // On null, only a blank item is stored; docId, docExtra and requestId keep whatever they
        // held.
        if (doc != null) {
            currentDoc = doc;
            docId = currentDoc.docId;
            docExtra = currentDoc.sourceId;
            requestId = buildRequestId();
        } else {
            currentDoc = new NewsItem();
        }
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void loadMoreWithoutLimit() {
        // The flag stays cleared until loadMore, so every later build also skips the cap.
        limitEnabled = false;
        fetchData(true);
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {

    }

    @Override
    public void loadFirst() {

    }

    @Override
    public void refreshData() {
        // Nothing is fetched when the view is gone or no longer alive.
        NewsRelatedContract.View2 view2 = viewRef.get();
        if (view2 != null && view2.isAlive()) {
            fetchData(false);
        }
    }

    /**
     * The next-page loader gets no header, while the first-page loader gets one built from the
     * current document fields and the pull-down flag.
     */
    private void fetchData(boolean isLoadMore) {
        if (isLoadMore) {
            nextPageLoader.execute(null, createObserver());
        } else {
            firstPageLoader.execute(new FeedHeader(channelId, docId, docExtra, requestId, "", fromPullDown), createObserver());
        }
    }

    @Override
    public synchronized void loadMore() {
        // Clears every per-load result so the next build and the exposure reports start from
        // nothing, then fetches the first page with the cap turned back on.
        newsReported = false;

        filteredDocs = null;
        relatedDocs = null;
        transInfoArray = null;
        relatedLoaded = false;
        hasVideo = false;
        hasNews = false;

        limitEnabled = true;
        refreshData();
    }

    @Override
    public List<NewsItem> getFilteredDocs() {
        return filteredDocs;
    }


    private void updateRelatedView(List<CommentViewItem<NewsItem>> list) {
        NewsRelatedContract.View2 view2 = viewRef.get();
        if (view2 != null && view2.isAlive()) {
            view2.updateRelated(list);
        }
    }

    private int getMaxRelatedCount() {
        // Cap on how many list entries are handled: 10 when the open document is an ArticleCard2,
        // 12 for a DocumentCard, otherwise none.
        return currentDoc instanceof ArticleCard2 ? 10 : currentDoc instanceof DocumentCard ? 12 : Integer.MAX_VALUE;
    }

    /**
     * Returns null for a null or empty list, leaving the previous rows and counters untouched.
     */
    private synchronized List<CommentViewItem<NewsItem>> buildRelatedItems(List<NewsItem> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        // filteredDocs is rebuilt from the whole list, independent of the cap below.
        filterRelated(list);

        boolean isLiveItem = isLiveNews(currentDoc);
        boolean firstNews = true;
        List<CommentViewItem<NewsItem>> result = new ArrayList<>();
        relatedDocs = new ArrayList<>();
        relatedLoaded = true;
        exposedCount = 0;

        if (exposedPositions == null) {
            exposedPositions = new ArrayList<>();
        }
        exposedPositions.clear();

        // 给出去 respond 前, 将 list 中不需要的都阉割掉
        int index = 0;
        for (NewsItem doc : list) {
            // index is one-based and counts every entry, including skipped ones. Example with an
            // ArticleCard2 open and the cap on: entries 1 to 10 are handled, entry 11 adds a row
            // of view type 9 and ends the loop, and later entries are dropped. Without the cap the
            // else branch is never taken.
            index++;
            if (index <= getMaxRelatedCount() || !limitEnabled) {
                // For a video under a video, the item's fromId is pointed at the open document,
                // and hasVideo is set even if the item is then skipped.
                if (currentDoc instanceof ArticleCard2 && doc instanceof ArticleCard2) {
                    hasVideo = true;
                    ((ArticleCard2) doc).fromId = currentDoc.docId;

                    // For a live open document, a single row of view type 34 for it goes before
                    // the first video row only.
                    if (isLiveItem) {
                        result.add(new CommentViewItem<>(34, currentDoc));
                        isLiveItem = false;
                    }

                    // Items whose docId the UrlFilter reports as white-listed get no row and are
                    // not added to relatedDocs.
                    if (UrlFilter.getInstance().isInWhiteList(doc.docId)) {
                        continue;
                    }

                    result.add(new CommentViewItem<>(8, doc));

                    // 有 exposure 需求的视频
                    NewsItem item = doc;
                    relatedDocs.add(item);
                } else if (doc instanceof AdvertisementCard) {
                    // Ad items get a row only when their template maps to an AdTemplate; otherwise
                    // they are dropped.
                    AdTemplate adTemplate = AdTemplate.from(((AdvertisementCard) doc).getTemplate());
                    if (adTemplate != null) {
                        result.add(new CommentViewItem<>(adTemplate, doc));
                    }
                } else if (currentDoc instanceof DocumentCard && doc instanceof DocumentCard) {
                    result.add(new CommentViewItem<>(43, doc));
                } else {
                    // Every remaining item counts as news; the first one is preceded by one header
                    // row of view type 40.
                    hasNews = true;
                    NewsItem item = doc;
                    if (firstNews) {
                        result.add(new CommentViewItem<>(40, placeholderDoc));
                        firstNews = false;
                    }
                    // pos is the zero-based index of the first equal entry in the full response
                    // list, not the row index.
                    int pos = list.indexOf(doc);
                    result.add(new CommentViewItem<>(14, item, pos));

                    if (transInfoArray == null) {
                        transInfoArray = new JSONArray();
                    }
                    // A JSON failure drops only this entry from the trans info; the row itself is
                    // still added.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("doc id", item.docId);
                        jsonObject.put("pos", String.valueOf(pos));
                        jsonObject.put("trans_info", JsonUtil.toJsonValue(item.transInfo));
                        transInfoArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (currentDoc instanceof ArticleCard2) {
                    result.add(new CommentViewItem<>(9, placeholderDoc));
                }
                break;
            }
        }
        return result;
    }

    private void filterRelated(List<NewsItem> list) {
        // Keeps ArticleCard2 items whose docId the UrlFilter does not report as white-listed;
        // every other type is left out.
        filteredDocs = new ArrayList<>();
        for (NewsItem doc : list) {
            if (doc instanceof ArticleCard2) {
                if (!UrlFilter.getInstance().isInWhiteList(doc.docId)) {
                    filteredDocs.add(doc);
                }
            }
        }
    }

    @NonNull
    private ChannelObserver<ItemResponse<NewsItem>> createObserver() {
        return new ChannelObserver<ItemResponse<NewsItem>>() {
            @SuppressLint("CheckResult")
            @Override
            public void onNext(ItemResponse<NewsItem> response) {
                // The build runs on the computation scheduler and updateRelatedView on the main
                // thread, which is why the state shared with the main-thread methods is guarded by
                // synchronized.
                Flowable.just(response)
                        .flatMap(new Function<ItemResponse<NewsItem>, Publisher<List<CommentViewItem<NewsItem>>>>() {
                            @Override
                            public Publisher<List<CommentViewItem<NewsItem>>> apply(@NonNull ItemResponse<NewsItem> response) throws Exception {
                                return Flowable.just(buildRelatedItems(response.items));
                            }
                        }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<CommentViewItem<NewsItem>>>() {
                            @Override
                            public void accept(@NonNull List<CommentViewItem<NewsItem>> commentViewItems) throws Exception {
                                updateRelatedView(commentViewItems);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable e) {
                                // CancelException is dropped silently; any other error is printed,
                                // and the view is not updated.
                                if (!(e instanceof CancelException)) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        };
    }


    @Override
    public synchronized void reportVideoExposure(String upTraceInfo) {
        // 曝光
        if (relatedDocs == null) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < relatedDocs.size(); i++) {
                if (i < exposedCount) {
                    NewsItem item = relatedDocs.get(i);
                    if (item instanceof ArticleCard2) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("docid", item.docId);
                        jsonObject.put("pos", String.valueOf(i));
                        jsonObject.put("trans_info", JsonUtil.toJsonValue(item.transInfo));
                        jsonArray.put(jsonObject);
                    }
                } else {
                    break;
                }
            }

            if (hasVideo) {
                RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
                logRequest.logViewDocClick(currentDoc, ClickThrottle.getCurrent(), upTraceInfo, jsonArray, "video_live", "relatedVideos");
                logRequest.send();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public synchronized void reportNewsExposure(String upTraceInfo) {
        // 曝光
        if (hasNews && newsReported == false) {
            newsReported = true;
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logViewDoc(currentDoc, ClickThrottle.getCurrent(), upTraceInfo, transInfoArray, "news", "relatedNews", null);
            logRequest.send();
        }
    }

    @Override
    public synchronized void markItemExposed(RecyclerView.ViewHolder viewHolder, int position) {
        if (!relatedLoaded) {
            return;
        }
        // Only RelatedNewsViewHolder rows at positions not yet seen raise exposedCount, so
        // scrolling back over a row does not count it twice.
        if (viewHolder instanceof RelatedNewsViewHolder) {
            if (exposedPositions != null && !exposedPositions.contains(position)) {
                exposedCount++;
                exposedPositions.add(position);
            }
        }
    }

    @Override
    public void setFromPullDown(boolean pullDown) {
        fromPullDown = pullDown;
    }

    private boolean isLiveNews(NewsItem item) {
        // An item is live only when it is an ArticleCard2 whose liveFlag is exactly 1.
        if (item instanceof ArticleCard2) {
            ArticleCard2 articleCard = (ArticleCard2) item;
            if (articleCard.liveFlag == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void create() {
        registerSubscriber.execute(SimpleBuilder.create(), new ChannelObserver<SimpleFactory>() {
        });
        // Rebuilt so each created screen gets a fresh timestamp in its id.
        requestId = buildRequestId();
    }


    private String buildRequestId() {
        // Joins the account utk, the current time in milliseconds and the document id with
        // underscores, leaving out the utk or id part when it is empty. Example: utk "ab", time
        // 1000 and docId "d1" give "ab_1000_d1"; with no account it is "1000_d1".
        String url = "";
        Account2 account = DataCenter.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            url = account.utk + "_";
        }
        url += System.currentTimeMillis();

        if (this.currentDoc != null && !TextUtils.isEmpty(this.currentDoc.docId)) {
            url += "_" + this.currentDoc.docId;
        }

        return url;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }


    @Override
    public void destroy() {
        unregisterHelper.execute(SimpleBuilder.create(), new ChannelObserver<SimpleFactory>() {
        });
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the view only when it is an AppCompatActivity; otherwise returns null.
        LifecycleOwner owner = null;
        NewsRelatedContract.View2 view2 = viewRef.get();
        if (view2 instanceof AppCompatActivity) {
            owner = (AppCompatActivity) view2;
        }
        return owner;
    }
}
