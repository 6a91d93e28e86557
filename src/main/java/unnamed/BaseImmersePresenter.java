/*
 * Presenter base for a vertical immersive video feed. It holds the current item list, pushes it to
 * a weakly held view, tracks which video is playing, and reports exposures and push events. Loaded
 * NewsItem lists go through bindItems into items, with an optional Integer footer marker appended,
 * and then reach the view through updateData. onItemVisible records the positions of cards not yet
 * reported, and reportExposure later collects them on a background thread into one realtime log
 * request. The three injected actions are only started here; loadFeed's results come back through
 * onDataLoaded, which subclasses implement.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseImmersePresenter implements VineContract.VineCallback {
    private static final String TAG = BaseImmersePresenter.class.getSimpleName();

    /**
     * Held weakly so the presenter does not keep the view alive. attachView must run before
     * bindItems, because bindItems dereferences this reference.
     */
    protected WeakReference<VineContract.VineListener> viewRef;
    /**
     * Cards followed by at most one Integer footer marker. It stays null until the first bind with
     * non-empty data.
     */
    protected List<Object> items;

    protected CardInfo2 channelInfo;
    protected ArticleCard2 playingDoc;
    /**
     * True until the first successful bind after start. That bind then picks the first play
     * position and calls onRefresh.
     */
    protected boolean firstLoad = true;
    protected String targetDocId = "";
    /**
     * Cleared by the first reportPushShow call that passes its checks, so the push show event goes
     * out at most once per presenter.
     */
    private boolean reportPending = true;
    private RefreshStateAction listProvider;
    private ResetStateAction relatedProvider;
    private CardFetcher commentProvider;
    private int sourceType;
    /**
     * Cards already included in an exposure log. Like pendingPositions, it is guarded by the
     * pendingPositions lock.
     */
    protected HashSet<ArticleCard2> reportedDocs = new HashSet<>();
    /**
     * The last visible position seen for each card not yet reported. It is written on the caller's
     * thread and read by the background task, which is why access is locked.
     */
    protected HashMap<ArticleCard2, Integer> pendingPositions = new HashMap<>();

    /**
     * Receives the list delivered by loadFeed's observer.
     */
    abstract protected void onDataLoaded(List<NewsItem> items);

    BaseImmersePresenter(int sourceType,
                         RefreshStateAction listProvider,
                         ResetStateAction relatedProvider,
                         CardFetcher commentProvider) {
        this.listProvider = listProvider;
        this.relatedProvider = relatedProvider;
        this.commentProvider = commentProvider;
        this.sourceType = sourceType;
    }

    @Override
    public void start() {
        firstLoad = true;
    }

    @Override
    public void onItemVisible(int position) {
        // Out-of-range positions and non-card entries, such as the footer marker, are ignored. A
        // card seen again before it is reported keeps only its latest position, because put
        // overwrites.
        if (items != null && position >= 0 && position < items.size()) {
            Object next = items.get(position);
            if (next instanceof ArticleCard2) {
                ArticleCard2 card = (ArticleCard2) next;
                synchronized (pendingPositions) {
                    if (reportedDocs != null && !reportedDocs.contains(card)) {
                        pendingPositions.put(card, position);
                    }
                }
            }
        }
    }

    @Override
    public void reportExposure() {
        // Runs off the calling thread, and reads playingDoc and pendingPositions there.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (playingDoc != null) {
                        String category = null;
                        JSONArray posArray = new JSONArray();
                        int count = 0;
                        // Copies the map under the lock so that building the JSON does not hold
                        // it. Entries stay in pendingPositions; markReported filters out the ones
                        // already logged.
                        HashMap<ArticleCard2, Integer> caches = new HashMap<>();
                        synchronized (pendingPositions) {
                            caches.putAll(pendingPositions);
                        }
                        for (ArticleCard2 card : caches.keySet()) {
                            // markReported returns false for a card already in reportedDocs, so
                            // each card is logged at most once per presenter.
                            if (markReported(card)) {
                                int pos = caches.get(card);
                                // Category becomes the first non-empty sourceName among the cards
                                // logged in this pass.
                                if (TextUtils.isEmpty(category)) {
                                    category = card.sourceName;
                                }
                                JSONObject object = new JSONObject();
                                object.put("docid", card.docId);
                                object.put("pos", String.valueOf(pos));
                                object.put("factor", card.factor);
                                object.put("trans_info", JsonUtil.toJsonString(card.transInfo));
                                posArray.put(object);
                                count++;
                            }
                        }

                        // Nothing is sent when every pending card had already been reported.
                        if (count != 0) {
                            RealtimeLogRequest request = new RealtimeLogRequest(null);
                            // This default, and the page type and card style below, are written
                            // onto the playingDoc object itself, so they persist on it.
                            if (TextUtils.isEmpty(playingDoc.sourcePage)) {
                                playingDoc.sourcePage = "videoPlayer";
                            }
                            playingDoc.pageType = "full_screen_immersive";
                            playingDoc.cardStyle = "micro";
                            request.logViewDoc(playingDoc,
                                    ClickThrottle.getTrackingId(),
                                    category, posArray,
                                    "video_live",
                                    playingDoc.sourcePage,
                                    "video-immersive");
                            request.send();
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a JSON error, is logged and drops this batch. Cards
                    // marked before the failure stay marked and are not logged again.
                    TraceLogger.logError(BaseImmersePresenter.TAG, "", e);
                }
            }
        });
    }

    /**
     * Adds under the same lock as pendingPositions. It returns true only the first time a card is
     * added.
     */
    private boolean markReported(ArticleCard2 card) {
        synchronized (pendingPositions) {
            return reportedDocs.add(card);
        }
    }

    /**
     * Pauses caching of the card just before the playing one and caches only the card after it,
     * since cacheLimit is nextIndex + 1. Example: with the card playing at index 4, index 3 is
     * paused and index 5 is cached. If the card is not in items, indexOf gives -1, nothing is
     * paused and index 0 is cached.
     */
    @Override
    public void preloadAround(ArticleCard2 currentPlayingDoc) {
        int currentIndex = items.indexOf(currentPlayingDoc);
        int preIndex = currentIndex - 1;
        if (preIndex >= 0 && preIndex < items.size()) {
            Object next = items.get(preIndex);
            if (next instanceof ArticleCard2) {
                VideoCacheHelper
                        .pauseCache(((ArticleCard2) next).videoUrl);
            }
        }

        int nextIndex = currentIndex + 1;
        int cacheLimit = nextIndex + 1;
        while (nextIndex < items.size() && nextIndex < cacheLimit) {
            Object next = items.get(nextIndex);
            if (next instanceof ArticleCard2) {
                VideoCacheHelper.cacheVineVideo((ArticleCard2) next);
            } else {
                // Stops at the first non-card entry, such as the footer marker.
                break;
            }
            nextIndex += 1;
        }
    }

    public void attachView(VineContract.VineListener view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Replaces items with data plus the footer marker (skipped when footerType is -1) and pushes
     * them to the view. Null or empty data sends updateData(null) and leaves items and firstLoad
     * unchanged.
     */
    protected void bindItems(List<NewsItem> data, int footerType) {
        VineContract.VineListener view = viewRef.get();
        if (data == null || data.isEmpty()) {
            if (view != null) {
                view.updateData(null);
            }
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        for (NewsItem newsItem : data) {
            // Every item is tagged for the immersive page. Comment cards also get a sourcePage:
            // "fromPush" when the channel carries push metadata, otherwise a value chosen by
            // source type.
            newsItem.pageType = "full_screen_immersive";
            newsItem.cardStyle = "micro";
            if (newsItem instanceof CommentCard) {
                String sourcePage;
                if (channelInfo != null && channelInfo.extra != null) {
                    sourcePage = "fromPush";
                } else {
                    sourcePage = resolveSourceName();
                }
                ((CommentCard) newsItem).sourcePage = sourcePage;
            }
        }
        items.addAll(data);
        if (footerType != -1) {
            items.add(footerType);
        }
        if (view != null) {
            view.updateData(items);
            // Only the first bind after start or a reload runs this block. findDocPosition
            // searches items, and its card indexes match those in data because the footer is
            // appended last.
            if (firstLoad) {
                firstLoad = false;
                view.onRefresh();
                int targetPosition = findDocPosition();
                view.setFirstPlayPosition(targetPosition);
                // playingDoc is set only while it is still null, so later first loads keep the
                // card already recorded.
                if (playingDoc == null && data.get(targetPosition) instanceof ArticleCard2) {
                    playingDoc = (ArticleCard2) data.get(targetPosition);
                }
            }
        }
    }

    /**
     * Clamps position into the list range before reading. Example: with 5 entries, 7 reads index 4
     * and -2 reads index 0. Returns null when items is null or the entry there is a footer marker.
     */
    @Override
    public ArticleCard2 getItemAt(int position) {
        ArticleCard2 card = null;
        if (items != null) {
            if (position < 0) {
                position = 0;
            }
            if (position >= items.size()) {
                position = items.size() - 1;
            }
            if (items.get(position) instanceof ArticleCard2) {
                card = (ArticleCard2) items.get(position);
            }
        }
        return card;
    }

    /**
     * Source type 1 maps to "fromDiscover", 3 to "themeTopic", and any other value to
     * "videoPlayer".
     */
    protected String resolveSourceName() {
        String sourcePage;
        switch (getSourceType()) {
            case 1:
                sourcePage = "fromDiscover";
                break;
            case 3:
                sourcePage = "themeTopic";
                break;
            default:
                sourcePage = "videoPlayer";
                break;
        }
        return sourcePage;
    }

    /**
     * Returns the index of the first card whose docId equals targetDocId, ignoring case, or 0 when
     * no card matches.
     */
    protected int findDocPosition() {
        int targetPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ArticleCard2
                    && ((ArticleCard2) items.get(i)).docId
                    .equalsIgnoreCase(targetDocId)) {
                targetPosition = i;
                break;
            }
        }
        return targetPosition;
    }

    /**
     * Starts listProvider with an empty observer, so its results are not handled here.
     */
    @Override
    public void loadRelated() {
        if (listProvider != null) {
            listProvider.execute(SimpleBuilder.create(),
                    new ChannelObserver<SimpleFactory>() {
                    });
        }
    }

    /**
     * Starts relatedProvider with an empty observer, then calls clear on commentProvider.
     */
    @Override
    public void refreshSource() {
        if (relatedProvider != null) {
            relatedProvider.execute(SimpleBuilder.create(),
                    new ChannelObserver<SimpleFactory>() {
                    });
        }
        if (commentProvider != null) {
            commentProvider.clear();
        }
    }

    /**
     * Results are handed to onDataLoaded; errors fall to the observer's default handling.
     */
    @Override
    public void loadFeed() {
        if (commentProvider != null) {
            commentProvider.execute(new RefreshRequest(),
                    new ChannelObserver<ItemsResult<NewsItem>>() {
                        @Override
                        public void onNext(ItemsResult<NewsItem> result) {
                            onDataLoaded(result.items);
                        }
                    });
        }
    }

    /**
     * Sent only when the video has a doc and the channel carries push metadata. It reports stat
     * event 3092 with the push fields, then a realtime push-doc log keyed by the playing card's
     * docId. For theme pushes, the push id is also set as the channel id.
     */
    @Override
    public void reportPushClick(VideoInfo info, int pos) {
        if (info != null && info.getDoc() != null && channelInfo != null && channelInfo.extra != null) {
            NewsItem item = info.getDoc();
            StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(3092)
                    .setPosition(pos);
            builder.setDocId(item.docId);
            PushMeta push = channelInfo.extra;
            if (PushNotifier.isThemePush(push)) {
                builder.setChannelId(push.id);
            }
            ContentValues values = new ContentValues();
            values.put("PT", push.pushType);
            values.put("PID", push.pushId);
            values.put("log", push.log);
            values.put("rstype", push.resultType);
            values.put("rtype", push.subType);
            values.put("rid", push.id);
            values.put("actionSrc", "push");
            builder.setValues(values);
            builder.report();

            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.logPushDoc(playingDoc.docId, push, "clickPushTopicSubDoc", null, null);
            request.send();
        }
    }

    /**
     * Uses the same push fields as reportPushClick, but with event 3093 and the push id as the doc
     * id. reportPending makes this fire only once.
     */
    @Override
    public void reportPushShow(int pos) {
        if (reportPending && playingDoc != null && channelInfo != null && channelInfo.extra != null) {
            reportPending = false;
            StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(3093)
                    .setPosition(pos);
            PushMeta push = channelInfo.extra;
            builder.setDocId(push.id);
            if (PushNotifier.isThemePush(push)) {
                builder.setChannelId(push.id);
            }
            ContentValues values = new ContentValues();
            values.put("PT", push.pushType);
            values.put("PID", push.pushId);
            values.put("log", push.log);
            values.put("rstype", push.resultType);
            values.put("rtype", push.subType);
            values.put("rid", push.id);
            values.put("actionSrc", "push");
            builder.setValues(values);
            builder.report();

            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.logPushDialog(playingDoc.docId, push, "clickPushTopicSubDoc", null);
            request.send();
        }
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public CardInfo2 getChannelInfo() {
        return channelInfo;
    }

    /**
     * Builds a stat event for the given action at a fixed position of 140. Doc and channel-source
     * details are added when present, and the Reboot flag is true only for source type 1.
     */
    @Override
    public StatEvent.StatEventBuilder buildReportEvent(NewsItem doc, int action) {
        StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(action)
                .setPosition(140);
        if (doc != null) {
            builder.setDocId(doc.docId)
                    .setReason(doc.reason);
        }
        if (channelInfo != null && channelInfo.source != null) {
            builder.setChannelId(channelInfo.source.fromId)
                    .setSource(channelInfo.source.name)
                    .setSummary(channelInfo.summary);
        }
        boolean reboot = false;
        if (getSourceType() == 1) {
            reboot = true;
        }
        builder.addFlag("Reboot", reboot);
        return builder;
    }
}
