/*
 * Runs the immersive video screen for a themed channel. It keeps one mixed row list that the view
 * renders: an optional header title, the topic video, the fetched items and a trailing Integer
 * page state. loadFirst, loadMore and loadNextPage each send a request through a different
 * injected loader. Their results all go to updateList, which rebuilds the rows, hands them to the
 * view and, until a first video has played, starts playback at playIndex. markItemShown records
 * shown positions, and reportViewedDocs later sends the ones not yet reported from a background
 * thread.
 */
package com.wellatro.news.ui.content.video;

import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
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

import unnamed.ArticleCard2;
import unnamed.CardFetcher;
import unnamed.Channel;
import unnamed.ChannelGroup2;
import unnamed.ChannelGroupManager;
import unnamed.ChannelObserver;
import unnamed.ClickThrottle;
import unnamed.BackgroundExecutor;
import unnamed.JsonUtil;
import unnamed.ItemResponse;
import unnamed.ItemsResult;
import unnamed.ListParams;
import unnamed.NewsItem;
import unnamed.PushMeta;
import unnamed.PushNotifier;
import unnamed.RealtimeLogRequest;
import unnamed.RefreshRequest;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.SimpleBuilder;
import unnamed.SimpleFactory;
import unnamed.StatEvent;
import unnamed.TransformedRequestLoader;
import unnamed.TransformedSearchLoader;
import unnamed.VideoCacheHelper;
import unnamed.VideoInfo;

public class VideoImmerseChannelPresenter
        implements
        VideoImmerseContract.Presenter,
        IRefreshPagePresenter<NewsItem> {

    public int visibleCount;
    /**
     * Held weakly so the presenter does not keep a finished screen alive. Callers go through get()
     * and check for null. In getLifecycleOwner the instanceof test yields null when the view is
     * gone.
     */
    protected final WeakReference<VideoImmerseContract.VideoImmerseView> viewRef;
    /**
     * Rows in display order. Index 0 holds the header title String when there is one. The topic
     * video, then the items follow. The last row is an Integer page state: 2 loaded, 1 response
     * not successful, 0 error.
     */
    protected List<Object> dataList;
    /**
     * Row the first video plays from. It starts at 0 and moves to 1 the first time a header row is
     * added, so it keeps pointing at the topic video.
     */
    protected int playIndex;
    /**
     * When set, viewed-doc reports use the push source id and new items are tagged fromPush. The
     * push click and show reports send nothing while it is null.
     */
    public PushMeta pushInfo;
    /** Where the screen was opened from (the source_type extra). */
    public int sourceType;
    private TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> refreshLoader;
    private TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> moreLoader;
    private RefreshStateAction startUseCase;
    private ResetStateAction stopUseCase;
    private CardFetcher feedUseCase;
    private NewsItem topicDoc;
    private String title;
    private String category;
    private String channelId;
    private String channelCode;
    private String channelTitle;

    /**
     * Number of distinct positions in selectedPositions; markItemShown keeps the two in step.
     */
    protected int selectedCount = 0;
    /**
     * Shown positions with the header offset removed; created on the first markItemShown call.
     */
    protected ArrayList<Integer> selectedPositions = null;
    /**
     * Positions already sent by reportViewedDocs. They are kept across calls, so each position is
     * reported at most once. The set is created and updated on the background thread.
     */
    protected Collection<Integer> reportedPositions = null;
    /**
     * True until updateList has started a video. loadMore sets it back, so the next load autoplays
     * again.
     */
    private boolean firstLoad = true;
    /**
     * Becomes 1 once a header row has been added, else 0. It translates between adapter positions
     * and the header-less positions stored for reporting.
     */
    private int headerCount = 0;

    /**
     * Tags the topic as an immersive theme-topic video only when it is an ArticleCard2. Other
     * topic types are left as they are, and updateList also leaves them out of the rows.
     */
    public VideoImmerseChannelPresenter(@NonNull VideoImmerseContract.VideoImmerseView view, @NonNull NewsItem topic,
                                        TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> loader,
                                        TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> moreLoader,
                                        RefreshStateAction startUseCase,
                                        ResetStateAction stopUseCase,
                                        CardFetcher listUseCase,
                                        String title) {
        viewRef = new WeakReference<>(view);
        dataList = new ArrayList<>();
        this.refreshLoader = loader;
        this.moreLoader = moreLoader;
        this.startUseCase = startUseCase;
        this.stopUseCase = stopUseCase;
        this.feedUseCase = listUseCase;
        this.topicDoc = topic;
        if (topicDoc instanceof ArticleCard2) {
            topicDoc.playScene = "immersive";
            ((ArticleCard2) topicDoc).fromId = "themeTopic";
            topicDoc.immersiveMode = true;
        }
        this.title = title;
        playIndex = 0;
        headerCount = 0;
    }

    /**
     * category takes the display title and channelId the id. The channel title comes from the
     * group registered for code, or the code itself when no group is found. Call this before
     * loadMore or loadNextPage, which put all these values into their ListParams.
     */
    public void setChannel(String title, String id, String code) {
        this.category = title;
        this.channelId = id;
        this.channelCode = code;
        ChannelGroup2 group = ChannelGroupManager.getInstance()
                .getGroup(code);
        channelTitle = group == null ? channelCode : group.name;
    }

    @Override
    public List<Object> getDataList() {
        return dataList;
    }

    /**
     * Returns null instead of throwing for a position out of range or for a header or footer row,
     * since those are not NewsItems.
     */
    @Override
    public NewsItem getItem(int adapterPosition) {
        return dataList != null
                && adapterPosition >= 0
                && adapterPosition < dataList.size()
                && dataList.get(adapterPosition) instanceof NewsItem
                ? (NewsItem) dataList.get(adapterPosition) : null;
    }

    /**
     * Takes an adapter position and stores it minus headerCount; with a header, adapter position 3
     * is kept as 2. Repeated calls for one position count once, and rows that are not NewsItems
     * are ignored.
     */
    @Override
    public void markItemShown(int position) {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<>();
            selectedCount = 0;
        }

        // Positions are stored without the header row.
        int realPosition = position - headerCount;
        if (dataList.get(position) instanceof NewsItem) {
            if (selectedPositions != null) {
                if (!selectedPositions.contains(realPosition)) {
                    selectedCount += 1;
                    selectedPositions.add(realPosition);
                }
            }
        }
    }

    @Override
    public void reportViewedDocs() {
        // Copies the rows and the shown positions, then reports from those copies off the calling
        // thread; any exception, JSON ones included, is printed and the report dropped.
        final List<Object> rows = dataList == null ? null : new ArrayList<>(dataList);
        final List<Integer> shown = selectedPositions == null ? null : new ArrayList<>(selectedPositions);
        final int headers = headerCount;
        final NewsItem playItem = getItem(playIndex);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (rows != null) {
                        JSONArray viewDocJArray = new JSONArray();
                        int viewedDocCount = 0;
                        String pageid = "";
                        if (reportedPositions == null) {
                            reportedPositions = new HashSet<>();
                        }
                        if (shown != null) {
                            for (int index = 0; index < shown.size(); index++) {
                                int shownPos = shown.get(index);
                                // Stored positions exclude the header, so headers is added back
                                // when indexing rows. With one header, shown position 0 reads
                                // rows[1], the topic video, and is reported as pos "0".
                                if (shownPos >= 0 && shownPos + headers < rows.size()) {
                                    if (rows.get(shownPos + headers) instanceof NewsItem
                                            && !reportedPositions.contains(shownPos)) {
                                        NewsItem doc = (NewsItem) rows.get(shownPos + headers);
                                        // The page id of the first NewsItem that passes the checks
                                        // is used for the whole batch.
                                        if (TextUtils.isEmpty(pageid)) {
                                            pageid = doc.pageId;
                                        }
                                        // Only ArticleCard2 rows join the batch and are marked
                                        // reported. Other NewsItems stay unmarked and are looked
                                        // at again on the next call.
                                        if (doc instanceof ArticleCard2) {
                                            JSONObject viewDocJObject = new JSONObject();
                                            viewDocJObject.put("docid", doc.docId);
                                            viewDocJObject.put("pos", String.valueOf(shownPos));
                                            viewDocJObject.put("factor", doc.factor);
                                            viewDocJObject.put("trans_info", JsonUtil
                                                    .toJson(doc.transInfo));
                                            viewDocJArray.put(viewDocJObject);

                                            viewedDocCount++;
                                            reportedPositions.add(shownPos);
                                        }
                                    }
                                }
                            }
                        }
                        // Nothing is sent when this pass found no new ArticleCard2.
                        if (viewedDocCount > 0) {
                            RealtimeLogRequest reporter = new RealtimeLogRequest(null);
                            // getChannelType returns 2 in this class, so fromid is themeTopic
                            // here. A screen opened from a push overrides it with fromPush.
                            int channelType = getChannelType();
                            String fromid = channelType == 0 ? "immersiveVideo" :
                                    channelType == 1 || channelType == 2 ? "themeTopic"
                                    : "";
                            if (pushInfo != null) {
                                fromid = "fromPush";
                            }
                            reporter.logViewDoc(playItem, ClickThrottle.getLastClickTime(), pageid, viewDocJArray,
                                    "video_live", fromid, "video-immersive");
                            reporter.send();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void reportEvent(String event, int position) {

    }

    /**
     * Preloads up to the two rows after item and stops early at the first row that is not an
     * ArticleCard2, such as the page-state footer. With rows [title, topic, a, b, c, 2] and item
     * topic, scanning starts at index 2 and preloads a and b. An item not in the list gives
     * indexOf -1, so scanning starts at row 0, where a header title stops it at once.
     */
    @Override
    public void preloadNextVideos(NewsItem item) {
        int preloadCount;
        int index = dataList.indexOf(item);
        index += 1;
        preloadCount = index + 2;
        while (index < dataList.size() && index < preloadCount) {
            Object obj = dataList.get(index);
            if (!(obj instanceof ArticleCard2)) {
                return;
            }
            VideoCacheHelper.preload((ArticleCard2) obj);
            index++;
        }
    }

    /**
     * Fixed at 2 for this presenter; reportViewedDocs maps it to the themeTopic source id.
     */
    @Override
    public int getChannelType() {
        return 2;
    }

    /**
     * Looks the channel up by channelId. When none is found it builds one whose channelId is the
     * category title and whose fromId is the real id. Either way type is set to theme on the
     * returned object, including a channel that came from the manager.
     */
    @Override
    public Channel getChannelInfo() {
        Channel channel = ChannelGroupManager.getInstance().findChannel(channelId);
        if (channel == null) {
            channel = new Channel();
            channel.channelId = category;
            channel.fromId = channelId;
        }
        channel.type = "theme";
        return channel;
    }

    @Override
    public String getChannelTitle() {
        return channelTitle;
    }

    @Override
    public String getHeaderTitle() {
        return title;
    }

    /**
     * Sends the channel through refreshLoader and resets firstLoad so the reloaded list autoplays.
     * A response maps to page state 2 when success is true, else 1; an error maps to 0.
     */
    @Override
    public void loadMore() {
        firstLoad = true;
        refreshLoader.execute(new ListParams(category, channelId, channelTitle, channelCode),
                new ChannelObserver<ItemResponse<NewsItem>>() {
                    @Override
                    public void onNext(ItemResponse<NewsItem> response) {
                        List<NewsItem> items = response.items;
                        updateList(items, response.success ? 2 : 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateList(null, 0);
                    }
                });
    }

    /**
     * On an error with rows already present, only the footer is swapped for 0, so loaded rows
     * stay. Otherwise the rows are rebuilt from scratch, so each call replaces rather than appends
     * items. Items with the topic's docId are dropped so the topic appears once, and null items
     * are skipped. Example: header "Sports", topic T, items [T, A] with state 2 give rows [Sports,
     * T, A, 2] and playIndex 1.
     */
    private void updateList(List<NewsItem> items, int pageState) {
        // With one row or none there is nothing worth keeping. An error then takes the rebuild
        // path and shows header, topic and a 0 footer.
        if (items == null && pageState == 0 && dataList.size() > 1) {
            // Replace the footer state with the error state.
            dataList.remove(dataList.size() - 1);
            dataList.add(Integer.valueOf(0));

            VideoImmerseContract.VideoImmerseView view = viewRef.get();
            if (view != null) {
                view.updateData(dataList);
            }
        } else {
            dataList.clear();
            if (!TextUtils.isEmpty(getHeaderTitle())) {
                dataList.add(getHeaderTitle());
                // Shifts playIndex only once; headerCount stays 1 afterwards, so repeated loads do
                // not push it past the topic.
                if (headerCount == 0) {
                    playIndex += 1;
                }
                headerCount = 1;
            }
            if (topicDoc instanceof ArticleCard2) {
                dataList.add(topicDoc);
            }
            if (items != null) {
                for (NewsItem item : items) {
                    if (topicDoc != null && item != null && !TextUtils.equals(topicDoc.docId, item.docId)) {
                        dataList.add(item);
                        item.playScene = "immersive";
                        item.immersiveMode = true;
                        if (item instanceof ArticleCard2) {
                            ((ArticleCard2) item).fromId =
                                    pushInfo == null ? "themeTopic" : "fromPush";
                        }
                    }
                }
            }

            dataList.add(pageState);

            VideoImmerseContract.VideoImmerseView view = viewRef.get();
            if (view != null) {
                view.updateData(dataList);
                // Autoplay needs firstLoad and an ArticleCard2 at playIndex. If the view is gone,
                // the rows are still rebuilt, but nothing plays and firstLoad stays true.
                if(firstLoad){
                    if (playIndex < dataList.size()) {
                        if (dataList.get(playIndex) instanceof ArticleCard2) {
                            firstLoad = false;
                            view.playVideo(playIndex, (ArticleCard2) dataList.get(playIndex));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
    }

    /**
     * Uses feedUseCase with an empty RefreshRequest and treats every result as loaded (state 2).
     * No error callback is overridden here, so failures never reach updateList from this call.
     */
    @Override
    public void loadFirst() {
        feedUseCase.execute(new RefreshRequest(), new ChannelObserver<ItemsResult<NewsItem>>() {
            @Override
            public void onNext(ItemsResult<NewsItem> result) {
                updateList(result.items, 2);
            }
        });
    }

    /**
     * Runs startUseCase with a fresh SimpleBuilder and an observer that overrides nothing, so its
     * result is not used here.
     */
    @Override
    public void create() {
        startUseCase.execute(
                SimpleBuilder.create(),
                new ChannelObserver<SimpleFactory>() {
                }
        );
    }

    /**
     * Runs stopUseCase the same way, then disposes feedUseCase.
     */
    @Override
    public void destroy() {
        stopUseCase.execute(
                SimpleBuilder.create(),
                new ChannelObserver<SimpleFactory>() {

                });
        feedUseCase.dispose();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return viewRef.get() instanceof AppCompatActivity ? (AppCompatActivity) viewRef.get() : null;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }


    /**
     * Like loadMore but goes through moreLoader and leaves firstLoad alone, so it does not
     * autoplay once a video has started. The rows are still rebuilt from this response.
     */
    @Override
    public void loadNextPage() {
        moreLoader.execute(new ListParams(category, channelId, channelTitle, channelCode),
                new ChannelObserver<ItemResponse<NewsItem>>() {
                    @Override
                    public void onNext(ItemResponse<NewsItem> response) {
                        List<NewsItem> items = response.items;
                        updateList(items, response.success ? 2 : 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateList(null, 0);
                    }
                });
    }

    /**
     * Reports only when a push opened the screen and the clicked entry has a doc. It submits stat
     * event 3092 with the doc id, position and push fields as extras. It then sends a realtime
     * push log keyed by the topic's doc id. The theme id is added only for a theme push.
     */
    @Override
    public void reportPushClick(VideoInfo item, int pos) {
        if (item != null && item.getDoc() != null) {
            if (pushInfo != null) {
                NewsItem newsItem = item.getDoc();
                StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(3092).setPosition(pos);
                builder.setDocId(newsItem.docId);
                if (PushNotifier.isThemePush(pushInfo)) {
                    builder.setThemeId(pushInfo.rid);
                }
                ContentValues values = new ContentValues();
                values.put("PT", pushInfo.pushType);
                values.put("PID", pushInfo.pid);
                values.put("log", pushInfo.log);
                values.put("rstype", pushInfo.rsType);
                values.put("rtype", pushInfo.rType);
                values.put("rid", pushInfo.rid);
                values.put("actionSrc", "push");
                builder.setExtras(values);
                builder.submit();

                RealtimeLogRequest reporter = new RealtimeLogRequest(null);
                reporter.logPushDoc(topicDoc.docId, pushInfo, "clickPushTopicSubDoc", null, null);
                reporter.send();
            }
        }
    }

    /**
     * Same pattern as reportPushClick but needs no item. It submits event 3093 with the push's rid
     * as doc id and sends a push-dialog log.
     */
    @Override
    public void reportPushShow(int pos) {
        if (pushInfo != null) {
            StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(3093).setPosition(pos);
            builder.setDocId(pushInfo.rid);
            if (PushNotifier.isThemePush(pushInfo)) {
                builder.setThemeId(pushInfo.rid);
            }
            ContentValues values = new ContentValues();
            values.put("PT", pushInfo.pushType);
            values.put("PID", pushInfo.pid);
            values.put("log", pushInfo.log);
            values.put("rstype", pushInfo.rsType);
            values.put("rtype", pushInfo.rType);
            values.put("rid", pushInfo.rid);
            values.put("actionSrc", "push");
            builder.setExtras(values);
            builder.submit();

            RealtimeLogRequest reporter = new RealtimeLogRequest(null);
            reporter.logPushDialog(topicDoc.docId, pushInfo, "clickPushTopicSubDoc", null);
            reporter.send();
        }
    }
}
