/*
 * Turns one news item and its comments into a flat list of typed rows for a RecyclerView. The list
 * covers content headers, audio lists, related items, an ad and the comment sections. Every change
 * is made to items2 and then pushed to the base diff adapter through updateDisplayList. setContent
 * builds the header rows for the content's class, adds a loading row, and starts the ad requests
 * and the related-items presenter. Later, presenter callbacks such as updateRelated,
 * refreshCommentList, appendComments and appendReplies splice rows into items2, while binding a
 * row near loadMoreThreshold starts the next comment fetch, guarded by isFetching. Ad responses
 * arrive on commentCallback and are either replayed to late listeners or inserted as a single row.
 * In audio mode the player service is bound on attach, and status listeners queue in
 * pendingAudioCallbacks until the connection arrives.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.MainThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CommentListAdapter extends BaseDiffAdapter
        implements CommentPopupMenu.MenuActionListener, AudioNewsViewHolder.AudioServiceHost,
        AudioPlayerService.AutomaticFetchContentCallback, NewsRelatedContract.View2 {
    /**
     * Sentinel for "not found" in removeLoadingItemIfAny; being an Integer, it is unboxed to -1
     * when compared with an int index.
     */
    public static final Integer NO_POSITION = -1;
    private static final String TAG4 = CommentListAdapter.class.getSimpleName();
    /**
     * Page item whose rows are built here; its docId keys comment requests unless commentDocId
     * overrides it.
     */
    private NewsItem content;
    /**
     * Created lazily by getEmptyFooter or getErrorFooter and then returned by both, so whichever
     * runs first fixes the row's view type for this adapter.
     */
    private CommentViewItem<?> footerItem;
    /**
     * Title row of the hot section; hot comments are inserted directly after it, and hotCount says
     * how many follow it.
     */
    private CommentViewItem<?> hotHeader;
    /**
     * Title row of the main comment list; replies are appended after it, and noMoreItem or
     * bottomLoadingItem follow at the end.
     */
    private CommentViewItem<?> replyHeader;
    public JikeTextViewHolder jokeHeaderHolder;
    public JokeWithPicHeaderHolder jokeWithPicHolder;
    public GifItemViewHolder gifHolder;
    /**
     * Loading row placed right after the hot comments by updateHotFooter; its LoadingHolder is
     * bound in mode 1.
     */
    private CommentViewItem<Boolean> topLoadingItem = new CommentViewItem<Boolean>(41, Boolean.TRUE);
    /**
     * Loading row kept at the very end by updateNoMoreFooter; its LoadingHolder is bound in mode
     * 2.
     */
    private CommentViewItem<Boolean> bottomLoadingItem = new CommentViewItem<Boolean>(23, Boolean.TRUE);
    /**
     * Master row list; every helper searches and edits this list, and the RecyclerView only sees
     * it after updateDisplayList hands it to updateItems.
     */
    private ArrayList<CommentViewItem> items2 = new ArrayList<CommentViewItem>(20);
    private ArrayList<CommentViewItem> pendingItems = new ArrayList<CommentViewItem>(20);
    /**
     * Shared data object for rows that carry no payload, such as loading, gap and padding rows.
     */
    private Object placeholder = new Object();
    /**
     * Content loading row (ContentLoadingHolder); removed by removeLoadingItemIfAny once comments
     * arrive, or by setFooterState.
     */
    private CommentViewItem<?> loadingItem = new CommentViewItem<>(21, placeholder);
    /**
     * Empty-list row (EmptyCommentViewHolder) shown under replyHeader when there are no replies.
     */
    private CommentViewItem<?> noMoreItem = new CommentViewItem<>(20, placeholder);
    /**
     * True while a comment request is outstanding; the fetch methods return early while it is set,
     * and the result callbacks and commentCallback clear it.
     */
    boolean isFetching = false;
    boolean hasMoreReplies = false;
    /**
     * Related-audio list last read from the service on connect.
     */
    List<AudioCard.AudioItem> relatedAudios = null;
    /**
     * Number of comment rows in the hot section; insertion positions are computed as header index
     * + 1 + hotCount.
     */
    private int hotCount = 0;
    /**
     * Number of reply rows under replyHeader; deletion logic adds the no-more row when it drops to
     * zero.
     */
    private int foldedCount = 0;
    private LayoutInflater inflater;
    private HipuBasedCommentActivity activity;
    private CommentRecyclerView commentView;
    /**
     * Ids of comments placed through insertComment; replies carrying these ids are filtered out so
     * a comment already shown above is not listed twice.
     */
    private HashSet<String> deletedDocIds = new HashSet<String>();
    /**
     * Allows scroll-triggered loading; setContent sets it, and fetchComments and loadCommentsFor
     * clear it, so the bind-time load fires once per setContent.
     */
    private boolean canLoadMore = true;
    private boolean scrollLoadEnabled = true;
    /**
     * Adapter position whose binding triggers loadComments; see updateCommentThreshold.
     */
    private int loadMoreThreshold = -1;
    /**
     * Set once addAudioItems has built audio rows; the service connection then rebuilds those rows
     * instead of deferring.
     */
    private boolean audioRelated = false;
    /**
     * Set when the service connects before audio rows exist, so addAudioItems takes the service's
     * related list.
     */
    private boolean pendingRelatedAudios = false;
    private CommentDataPresenter commentHelper;
    /**
     * Page counter reported as "times" in the fetch statistics; loadCommentsFor resets it.
     */
    private int commentPage = 0;
    private boolean updatesPaused = false;
    /**
     * Records that updateDisplayList was skipped while updatesPaused was set; exposed through
     * isDisplayUpdatePending.
     */
    private boolean displayUpdatePending = false;
    /**
     * One-shot flag so maybeFetchAds sends its view log at most once per setContent.
     */
    private boolean viewLogged = false;
    private AdViewHolderFactory adViewFactory;
    private CommentDataSource dataProvider;
    private boolean isNightMode;
    private boolean hasNoSource = true;
    /**
     * Position just past the loading row or the related rows; binding it reports news exposure,
     * and maybeFetchAds measures from it.
     */
    private int relatedStartIndex = 0;
    private String channelName;
    private String sourceId;
    /**
     * impId of the first non-ad related item, reported as the exposure key by loadRelated and
     * onBindViewHolder.
     */
    private String lastDocId;
    private int imageWidth;
    private String contentHeaderId;
    private final NewsItem.PageType mode;
    private AudioPlayerViewHolder audioPlayerHolder = null;
    private BaseCommentController viewEventListener;
    /**
     * Turned off by ArticleItem.commentDisabled; when false, no loading row is added and every
     * fetch method returns early.
     */
    private boolean commentsEnabled = true;
    /**
     * Holders bound so far; used to broadcast refreshes (dislike view, novel header) and to
     * release everything on detach.
     */
    private Set<ViewHolder> boundHolders = new HashSet<>(20);
    private OnRelatedLoadedListener relatedListener = null;
    private boolean pendingRefresh;
    private int highlightPosition = -1;
    private boolean highlighted = false;
    private int videoHeaderExtra = 0;
    private OnHeaderCollapseListener videoHeaderListener = null;
    private VideoTitleViewHolder videoHeader = null;
    private VideoCardViewHolder embedHolder = null;
    private boolean fromSearch = false;
    /**
     * Set when bindContentToPresenter ran without a presenter; setRelatedPresenter then replays
     * the binding.
     */
    private boolean pendingPresenterBind = false;
    /**
     * Index where insertAdItem placed the ad; for NewsItem2 content, related rows are anchored
     * there.
     */
    private int relatedAdIndex = -1;
    private OnAdLoadedListener adsListener;
    private OnAdLoadedListener relatedAdsListener;
    private NewsContentView.AdJsonListener contentViewListener;
    private AdvertisementCard commentAd;
    private AdvertisementCard contentAd;
    private AdvertisementCard relatedAd;
    private String contentAdText;
    /**
     * Slot keys sent with the content ad request and used to read the results back: start gives
     * commentAd, end gives contentAd, middle gives contentAdText.
     */
    private int adTypeStart = 0;
    /**
     * Changed to 2 by fetchContentAds for NewsItem2 content with bType 1, before the positions
     * list is built.
     */
    private int adTypeMiddle = 3;
    private int adTypeEnd = 5;
    private NewsRelatedContract.Presenter presenter;
    /**
     * Prevents a second content-ad request for the same content once the main request path starts.
     */
    private boolean adFetched = false;
    private boolean relatedLoaded = false;
    /**
     * Only one ad row is ever inserted; after the first insertAdItem that finds an anchor, later
     * calls return at once.
     */
    private boolean adInserted = false;
    private boolean fromPush = false;
    private boolean isNewsMode = false;
    /**
     * When set, fetchContentAds reads cached ads instead of sending a request.
     */
    private boolean fetchAdsOnLoad = false;
    private NewsActivity.Callback activityListener;
    /**
     * The three ready flags mark a result that arrived before its listener; the matching setter
     * replays it when the listener is attached.
     */
    private volatile boolean contentAdReady = false;
    private volatile boolean relatedAdReady = false;
    private volatile boolean contentViewAdReady = false;
    private boolean hasPostedComment;
    /**
     * One listener shared by the comment and both ad requests, dispatching on the request's class;
     * for comment requests it only clears isFetching, because comment rows come through the
     * presenter callbacks.
     */
    RequestListener commentCallback = new RequestListener() {
        @Override
        public void onFinished(RequestResult rst) {
            if (rst instanceof GetCommentsRequest) {
                isFetching = false;
            } else if (rst instanceof RecommendAdsRequest) {
                onContentAdsLoaded((RecommendAdsRequest) rst);
            } else if (rst instanceof RecommendVideoAdsRequest) {
                onRelatedAdsLoaded((RecommendVideoAdsRequest) rst);
            }
        }

        @Override
        public void onCancel() {
        }
    };
    /**
     * Id read from extraJson's related_wemedia object; passed to ad requests and stamped on each
     * bound ad.
     */
    private String relatedWeMediaId;
    private volatile AudioPlayerService audioService = null;
    /**
     * Status listeners added before the service connected; onServiceConnected registers them and
     * then empties the list.
     */
    private ArrayList<AudioPlayerService.StatusCallback> pendingAudioCallbacks = new ArrayList<AudioPlayerService.StatusCallback>();
    ServiceConnection audioConnection = new ServiceConnection() {

        // Takes the service, registers queued listeners, and reconciles the related-audio rows
        // with the service's list when the playing audio belongs to this card.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = ((AudioPlayerService.LocalBinder) service).getService();
            // Drops whatever callbacks the service held before the queued ones are registered.
            audioService.clearCallbackList();
            if (pendingAudioCallbacks != null && !pendingAudioCallbacks.isEmpty()) {
                for (AudioPlayerService.StatusCallback callback : pendingAudioCallbacks) {
                    audioService.registerCallback(callback);
                    // Audio rows get the current status at once, so they show the playing state
                    // without waiting for the next change.
                    if (callback instanceof AudioNewsViewHolder) {
                        callback.onStatusChanged(0, audioService.getStatus());
                    }
                }
                pendingAudioCallbacks.clear();
            }
            // Makes the service call onRelatedAudiosFetched on this adapter when it loads more
            // related audio.
            audioService.setAutomaticFetchContentCallback(CommentListAdapter.this);
            pendingRelatedAudios = false;
            // The reconciliation applies only when the service's audio was started from this same
            // card.
            if (audioService.getAudio() != null && CommentListAdapter.this.content instanceof AudioCard) {
                AudioCard audioCard = (AudioCard) CommentListAdapter.this.content;
                if (audioCard.docId.equalsIgnoreCase(audioService.getAudio().cardDocId)) {
                    relatedAudios = audioService.getCurrentRelatedAudioList();
                    if (relatedAudios != null) {
                        // If rows already exist they are rebuilt here; otherwise the flag makes
                        // addAudioItems use the service list later.
                        if (audioRelated) {
                            // Rebuilds only when the service knows more related audios than the
                            // card does.
                            if (audioCard.relatedAudios.size() < relatedAudios.size()) {
                                audioCard.setRelatedAudios(relatedAudios);
                                int relatedStart = indexOfType(4);
                                if (relatedStart != -1) {
                                    // the title sits right before the first related audio
                                    items2.remove(relatedStart - 1);
                                    relatedStart -= 1;
                                }
                                // Removes the remaining related rows one at a time, rescanning
                                // after each removal.
                                while (relatedStart != -1) {
                                    items2.remove(relatedStart);
                                    relatedStart = indexOfType(4);
                                }
                                // New rows go after the audio ad row if one exists, otherwise
                                // after the player header; with the header at 0 and the ad at 1,
                                // the title lands at 2 and the audios from 3.
                                int audioTitleIndex = indexOfType(3);
                                int adIndex = indexOfType(44);
                                if (adIndex == -1) {
                                    adIndex = audioTitleIndex;
                                }
                                NamedCount relatedCount = new NamedCount(
                                        activity.getString(R.string.content_related_audio), R.drawable.article_relate_fm);
                                items2.add(adIndex + 1, new CommentViewItem<NamedCount>(38, relatedCount));
                                // Each audio is placed one past the previous one by raising
                                // adIndex, which keeps the service's order.
                                for (AudioCard.AudioItem item : relatedAudios) {
                                    items2.add(adIndex + 2, new CommentViewItem<AudioCard.AudioItem>(4, item));
                                    ++adIndex;
                                }
                                // The "more" row goes once everything is loaded; for example 20
                                // loaded with offset 0 and total 20 removes it.
                                if (audioCard.relatedAudios.size() + audioCard.relatedOffset >= audioCard.relatedTotal) {
                                    int moreIndex = indexOfType(5);
                                    if (moreIndex != -1) {
                                        items2.remove(moreIndex);
                                    }
                                }
                            }
                            // Runs even when the service list was not longer, so the list is
                            // refreshed after any connect for this card.
                            updateDisplayList();
                        } else {
                            pendingRelatedAudios = true;
                        }
                    }
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Forgets the service and the queued listeners; onViewAttachedToWindow then skips
            // registration until a new connection.
            if (audioService != null) {
                audioService.clearCallbackList();
                audioService = null;
                pendingAudioCallbacks.clear();
            }
        }

    };
    private String commentDocId = null;

    /**
     * Contract entry point; delegates so the news-mode flag and any pending binding are applied.
     */
    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        setRelatedPresenter(presenter);
    }

    /**
     * Captures night mode once and builds the two section title rows, using titles supplied by the
     * comment presenter.
     */
    public CommentListAdapter(HipuBasedCommentActivity activity, CommentRecyclerView view, CommentDataSource dataSource,
                              NewsItem.PageType mode) {
        this.activity = activity;
        this.commentView = view;
        this.dataProvider = dataSource;
        isNightMode = NightModeManager.getInstance().isNightMode();
        inflater = LayoutInflater.from(activity);
        this.mode = mode;
        isNewsMode = this.mode == NewsItem.PageType.News;
        adViewFactory = new AdViewHolderFactory();
        this.commentHelper = new CommentDataPresenter(this, dataSource);
        this.hotHeader = new CommentViewItem<>(18,
                new TextRange(this.activity.getString(commentHelper.getTitleResId()), 0, 0));
        this.replyHeader = new CommentViewItem<>(18,
                new TextRange(this.activity.getString(commentHelper.getListTitleResId()), 0, 0));
        // fromPush is read only from NewsActivity hosts and later passed to related and operation
        // rows.
        if (activity instanceof NewsActivity) {
            fromPush = ((NewsActivity) activity).isFromPush();
        }
    }

    /**
     * Reports video exposure for lastDocId; does nothing until a presenter is set.
     */
    public void loadRelated() {
        if (presenter != null) {
            presenter.reportVideoExposure(lastDocId);
        }
    }

    /**
     * Stores the presenter, sets its pull-down flag from isNewsMode, and replays
     * bindContentToPresenter if setContent ran earlier.
     */
    public void setRelatedPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
        if (this.presenter != null) {
            this.presenter.setFromPullDown(isNewsMode);
        }
        if (pendingPresenterBind && this.presenter != null) {
            pendingPresenterBind = false;
            bindContentToPresenter();
        }
    }

    @Override
    public boolean isAlive() {
        // True only for the three content classes that carry related news.
        return content instanceof ArticleCard2 || content instanceof NewsInfo || content instanceof NewsItem2;
    }

    /**
     * Replays a content ad that arrived before this listener; the ready flag is left set.
     */
    public void setAdsListener(OnAdLoadedListener adsListener) {
        this.adsListener = adsListener;
        if (this.adsListener != null && contentAdReady) {
            this.adsListener.onAdLoaded(contentAd);
        }
    }

    /**
     * Same replay for the related-video ad held in relatedAd.
     */
    public void setRelatedAdsListener(OnAdLoadedListener listener) {
        relatedAdsListener = listener;
        if (relatedAdsListener != null && relatedAdReady) {
            relatedAdsListener.onAdLoaded(relatedAd);
        }
    }

    /**
     * Same replay for the content ad JSON text.
     */
    public void setContentViewListener(NewsContentView.AdJsonListener listener) {
        this.contentViewListener = listener;
        if (contentViewListener != null && contentViewAdReady) {
            contentViewListener.onAdJsonLoaded(contentAdText);
        }
    }

    /**
     * Shows a placeholder page for a bare doc id: content carries only docId, and a loading row is
     * appended to whatever items2 holds.
     */
    public void loadDocument(String id) {
        content = new NewsItem();
        content.docId = id;
        hasMoreReplies = false;
        items2.add(loadingItem);
        relatedStartIndex = items2.size();
        updateCommentThreshold();
        updateDisplayList();
    }

    /**
     * Rebuilds every row for a new item. Header rows depend on the item's class; a gap, extra-JSON
     * rows, an operation row and then a loading or padding row are appended. The list is pushed
     * before ads and related items are requested.
     */
    public void setContent(NewsItem item, String sourceId, boolean fromSearch) {
        viewLogged = false;
        this.content = item;
        this.fromSearch = fromSearch;
        if (this.content instanceof ArticleItem) {
            hasNoSource = TextUtils.isEmpty(((ArticleItem) this.content).source);
        }
        this.sourceId = sourceId;
        // Uses the channel's fromId when the channel is known, otherwise the raw sourceId; if both
        // fail, channelName keeps its old value.
        Channel channel = ChannelGroupManager.getInstance().findChannel(sourceId);
        if (channel != null) {
            channelName = channel.fromId;
        } else if (!TextUtils.isEmpty(this.sourceId)) {
            channelName = this.sourceId;
        }
        // Starts from an empty list and clears hasMoreReplies; counters such as hotCount are not
        // reset here.
        items2.clear();
        hasMoreReplies = false;
        ChannelReporter.getInstance().setPageId(this.content.docId);
        // These three classes get no content header rows; their body is shown elsewhere.
        if (!(item instanceof NewsItem2 || item instanceof TaskCard || item instanceof DocumentCard)) {
            if (item instanceof NewsArticle) {
                NewsArticle newsArticle = (NewsArticle) item;
                // An author row comes first when the article has a valid author.
                if (NewsArticle.hasValidAuthor(newsArticle)) {
                    CommentViewItem<NewsArticle> authorItem = new CommentViewItem<>(36, newsArticle);
                    items2.add(authorItem);
                }
                // Picks the body layout. subType 13 uses the GIF row, subType 11 or one image uses
                // the picture row, subType 12 or several images uses the multi-picture row, and
                // anything else uses the text row. Since && binds before ||, subType 0 with
                // imageUrl set and 3 image urls fails the second test and lands on the
                // multi-picture row.
                if (newsArticle.subType == 13) {
                    CommentViewItem<NewsArticle> jokeItem = new CommentViewItem<>(31, newsArticle);
                    items2.add(jokeItem);
                } else if (newsArticle.subType == 11
                        || !TextUtils.isEmpty(newsArticle.imageUrl) && newsArticle.imageUrls.size() <= 1) {
                    CommentViewItem<NewsArticle> jokeItem = new CommentViewItem<>(30, newsArticle);
                    items2.add(jokeItem);
                } else if (newsArticle.subType == 12 || newsArticle.imageUrls.size() > 1) {
                    CommentViewItem<NewsArticle> jokeItem = new CommentViewItem<>(33, newsArticle);
                    items2.add(jokeItem);
                } else {
                    CommentViewItem<NewsArticle> jokeItem = new CommentViewItem<>(1, newsArticle);
                    items2.add(jokeItem);
                }

            } else if (item instanceof ArticleDetail) {
                CommentViewItem<ArticleDetail> jikePicItem = new CommentViewItem<>(39, (ArticleDetail) item);
                items2.add(jikePicItem);
            } else if (item instanceof PictureItem) {
                CommentViewItem<PictureItem> beautyItem = new CommentViewItem<>(2, (PictureItem) content);
                items2.add(beautyItem);
            } else if (item instanceof AudioCard) {
                addAudioItems();
            } else if (content instanceof ArticleCard2) {
                if (isCommentHeaderEnabled(content)) {
                    CommentViewItem<NewsItem> videoCardItem = new CommentViewItem<>(32, item);
                    items2.add(videoCardItem);
                }
                boolean hotComments = hasHotCommentsFlag(content);
                if (hotComments) {
                    CommentViewItem<NewsItem> appCardItem = new CommentViewItem<>(35, item);
                    items2.add(appCardItem);
                }
                CommentViewItem<NewsItem> headerItem = new CommentViewItem<>(10, item);
                items2.add(headerItem);
                if (!hotComments) {
                    CommentViewItem<NewsItem> footerItem = new CommentViewItem<>(27, item);
                    items2.add(footerItem);
                }
            }
        }
        // The view-source row is added for everything except audio, video cards and tweets.
        if (supportsActions(content)) {
            CommentViewItem<?> gapItem = new CommentViewItem<>(11, placeholder);
            items2.add(gapItem);
        }
        if (content instanceof AppInfoCard) {
            CommentViewItem<NewsItem> novelItem = new CommentViewItem<>(37, item);
            items2.add(novelItem);
        }
        // Only these classes read car and banner rows from extraJson.
        if (item instanceof NewsItem2 || item instanceof AudioCard || item instanceof ArticleCard2) {
            addVideoRelatedItems();
        }
        if (supportsOperations(content)) {
            CommentViewItem<NewsItem> navItem = new CommentViewItem<>(28, item);
            items2.add(navItem);
        }
        // Only ArticleItem updates commentsEnabled; other classes keep the value from the previous
        // content.
        if (item instanceof ArticleItem) {
            ArticleItem articleItem = (ArticleItem) item;
            commentsEnabled = !articleItem.commentDisabled;
        }
        ChannelReporter.getInstance().reportChannels();
        canLoadMore = true;
        isFetching = false;
        // With comments on, the loading row marks where comments start and sets the load
        // threshold; otherwise a padding row ends the list.
        if (commentsEnabled) {
            items2.add(loadingItem);
            relatedStartIndex = items2.size();
            updateCommentThreshold();
        } else {
            items2.add(new CommentViewItem<Object>(26, placeholder));
        }
        replaceItems(items2);
        // Ads are requested after the rows exist, because insertAdItem needs an anchor row such as
        // the operation row.
        fetchContentAds();
        bindContentToPresenter();
        updateDisplayList();
    }

    /**
     * False for audio, video cards and tweets; those get no operation row.
     */
    private boolean supportsOperations(NewsItem item) {
        return !(item instanceof AudioCard || item instanceof ArticleCard2 || TextUtils.equals(item.cardType, "tweet"));
    }

    /**
     * Same test as supportsOperations, used for the view-source row.
     */
    private boolean supportsActions(NewsItem item) {
        return !(item instanceof AudioCard || item instanceof ArticleCard2 || TextUtils.equals(item.cardType, "tweet"));
    }

    private boolean isCommentHeaderEnabled(NewsItem item) {
        return item instanceof ArticleCard2 && ((ArticleCard2) item).hasCommentHeader();
    }

    private boolean hasHotCommentsFlag(NewsItem item) {
        return item instanceof ArticleCard2 && ((ArticleCard2) item).hasHotComments();
    }

    private boolean hasCaptionFlag(NewsItem item) {
        return item instanceof ArticleCard2 && ((ArticleCard2) item).hasCaption();
    }

    /**
     * Builds the audio page: the player header, an unexpired ad row, up to 800 related audios
     * under a title with a "more" row, then up to 3 recommended audios under their own title
     * followed by a channel row.
     */
    private void addAudioItems() {
        audioRelated = true;
        AudioCard audioCard = (AudioCard) content;
        // Falls back to the host's audio ad info when the card carries none.
        if (audioCard.adInfo == null && activity.getAudioAdInfo() != null) {
            audioCard.adInfo = activity.getAudioAdInfo();
        }
        // Uses the list the service reported if it connected before these rows existed.
        if (pendingRelatedAudios) {
            audioCard.setRelatedAudios(audioService.getCurrentRelatedAudioList());
            pendingRelatedAudios = false;
        }
        if (TextUtils.isEmpty(audioCard.channelId)) {
            audioCard.channelId = this.sourceId;
        }
        CommentViewItem<AudioCard> headerItem = new CommentViewItem<>(3, audioCard);
        items2.add(headerItem);

        // Expiry is checked against the formatted current time; expired info gets no ad row.
        if (audioCard.adInfo != null && audioCard.adInfo.isExpired(ClickThrottle.formatDate(System.currentTimeMillis())) == false) {
            CommentViewItem<AudioCard> commentViewItem = new CommentViewItem<>(44, audioCard);
            items2.add(commentViewItem);
        }
        int relatedCount = audioCard.relatedAudios != null ? audioCard.relatedAudios.size() : 0;
        if (relatedCount > 0) {
            NamedCount relatedCount2 = new NamedCount(activity.getString(R.string.content_related_audio),
                    R.drawable.article_relate_fm);
            items2.add(new CommentViewItem<>(38, relatedCount2));
            for (int i = 0; i < relatedCount && i < 800; ++i) {
                AudioCard.AudioItem item = audioCard.relatedAudios.get(i);
                // Each related row keeps its index as position; onBindViewHolder passes it on as
                // the selected state.
                items2.add(new CommentViewItem<>(4, item, i));
            }
            // A "more" row appears while rows remain on the server: 20 loaded + offset 0 < total
            // 50 adds it.
            if (relatedCount + audioCard.relatedOffset < audioCard.relatedTotal) {
                items2.add(new CommentViewItem<Object>(5, placeholder));
            }
            // Marks the last row of the section selected: the "more" row if present, otherwise the
            // last related audio.
            items2.get(items2.size() - 1).setSelected(true);
        }
        int recommendCount = 0;
        if (audioCard.recommendedAudios != null) {
            recommendCount = audioCard.recommendedAudios.size();
        }
        if (recommendCount > 0) {
            NamedCount recommendedCount = new NamedCount(activity.getString(R.string.content_recommended_audio),
                    R.drawable.article_recommend_fm);
            items2.add(new CommentViewItem<>(19, recommendedCount));
            for (int i = 0; i < recommendCount && i < 3; ++i) {
                AudioCard audio = audioCard.recommendedAudios.get(i);
                items2.add(new CommentViewItem<>(6, audio, i));
            }
            items2.add(new CommentViewItem<Object>(7, placeholder));
        }
    }

    /**
     * Reads related_wemedia, vertical_card, bottom_channels and related_navigations from extraJson
     * and adds at most one car row or one banner row. A channel fromId starting with "m"
     * suppresses both; a JSON error keeps the rows added so far and is only printed.
     */
    private void addVideoRelatedItems() {
        ArticleItem articleItem = (ArticleItem) content;
        if (!TextUtils.isEmpty(articleItem.extraJson)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(articleItem.extraJson);
                String channelId = null;
                JSONObject related = json.optJSONObject("related_wemedia");
                if (related != null) {
                    relatedWeMediaId = related.optString("id");
                    channelId = related.optString("fromId");
                }
                boolean wemediaCategory = !TextUtils.isEmpty(channelId) && channelId.startsWith("m");
                JSONArray verticalCard = json.optJSONArray("vertical_card");
                boolean hasCar = false;
                // Only the first vertical card is used, and only when the first bottom channel
                // turns into a channel.
                if (verticalCard != null && !wemediaCategory && verticalCard.length() > 0) {
                    CarCard carCard = CarCard.parseCar(verticalCard.getJSONObject(0));
                    JSONArray channels = json.optJSONArray("bottom_channels");
                    if (channels != null && channels.length() > 0) {
                        carCard.channel = BookItem.parse(channels.getJSONObject(0)).toChannel();
                        if (carCard.channel != null) {
                            CommentViewItem<CarCard> carItem = new CommentViewItem<>(29, carCard);
                            items2.add(carItem);
                            hasCar = true;
                        }
                    }
                }
                JSONArray navigations = json.optJSONArray("related_navigations");
                // The banner row is the fallback when no car row was added.
                if (navigations != null && !wemediaCategory && !hasCar && navigations.length() > 0) {
                    ColumnBannerCard columnCard = ColumnBannerCard.parse(navigations.getJSONObject(0), true);
                    CommentViewItem<ColumnBannerCard> bannerItem = new CommentViewItem<>(25, columnCard);
                    items2.add(bannerItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the row after which related items are inserted: the video header, the inserted ad
     * for NewsItem2, index 0 for types with neither gap nor operation row, or the operation row. A
     * miss gives 0.
     */
    private int getRelatedInsertIndex() {
        int index;
        if (content instanceof ArticleCard2) {
            index = findVideoHeaderIndex();
        } else if (content instanceof NewsItem2 && adInserted) {
            index = relatedAdIndex;
        } else if (!supportsOperations(content) && !supportsActions(content)) {
            index = 0;
        } else {
            index = indexOfType(28);
        }
        return index >= 0 ? index : 0;
    }

    @Override
    public void updateRelated(List<CommentViewItem<NewsItem>> related) {
        if (related == null || related.isEmpty()) {
            return;
        }
        int relatedStart = getRelatedInsertIndex();
        // The type-9 row (RecommendMoreVideoHolder) acts as the place where later batches are
        // spliced in.
        int placeHolder = findRelatedTitleIndex();
        if (placeHolder == -1) {
            // With no placeholder, the whole batch goes right after the anchor row.
            items2.addAll(relatedStart + 1, related);
        } else {
            // Otherwise the placeholder row is removed and the rest of the batch, offset by the
            // placeholder's distance from the anchor, takes its place.
            items2.subList(placeHolder, placeHolder + 1).clear();
            items2.addAll(placeHolder, related.subList(placeHolder - relatedStart, related.size()));
        }
        // Points past the whole list, so the exposure report fires when the last row binds.
        relatedStartIndex = items2.size();
        // Related rows give the ad an anchor, so a comment ad that found none earlier can be
        // placed now.
        insertAdItem(commentAd);
        updateDisplayList();
        relatedLoaded = true;
        // The first related news item with a doc id gives the exposure key; ads are skipped.
        for (CommentViewItem<NewsItem> item : related) {
            if (item.data instanceof NewsItem && !(item.data instanceof AdvertisementCard)
                    && !TextUtils.isEmpty(item.data.docId)) {
                lastDocId = item.data.impId;
                break;
            }
        }
        if (relatedListener != null && presenter != null) {
            relatedListener.onRelatedLoaded(presenter.getFilteredDocs());
        }
        if (embedHolder != null && presenter != null) {
            embedHolder.setItems(presenter.getFilteredDocs());
        }
        // After 200 ms, waits for running item animations to finish and then performs any scroll
        // that was waiting for related rows.
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentView.getItemAnimator()
                        .isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                            @Override
                            public void onAnimationsFinished() {
                                scrollOrRefreshFinished();
                            }
                        });
            }
        }, 200L);
    }

    /**
     * Matches the header rows setContent adds for video cards: the title row with hot comments,
     * the subscribe footer without.
     */
    private int findVideoHeaderIndex() {
        return indexOfType(hasHotCommentsFlag(content) ? 10 : 27);
    }

    private int findRelatedTitleIndex() {
        return indexOfType(9);
    }

    public void loadRelatedAgain() throws JSONException {
        if (presenter != null) {
            presenter.loadMoreWithoutLimit();
        }
    }

    @MainThread
    public void updateDisplayList() {
        Logger2.d(TAG4, "updateDisplayList");
        if (canUpdateDisplay()) {
            updateItems(items2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        CommentViewItem item = getItemAt(position);
        if (item.type == 1024) {
            return item.parent.ordinal() + 1024;
        }
        return item.type;
    }

    /**
     * Returns the first row with this type, or -1; callers rely on first-match order.
     */
    public int indexOfType(int viewType) {
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem item = items2.get(i);
            if (item.type == viewType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches by comment id, so a new object for the same comment is found.
     */
    public int indexOfComment(CommentItem comment) {
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem viewItem = items2.get(i);
            if (viewItem.data instanceof CommentItem) {
                if (((CommentItem) viewItem.data).id.equals(comment.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Finds an ad row by ad id; only rows stored with type 1024 are checked.
     */
    public int indexOfAd(AdvertisementCard ad) {
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem viewItem = items2.get(i);
            if (viewItem.type == 1024) {
                if (((AdvertisementCard) viewItem.data).getAdId() == ad.getAdId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Loading starts four rows before the current end, but never before position 2: 10 rows give
     * 6, 5 rows give 1, which becomes 2.
     */
    private void updateCommentThreshold() {
        loadMoreThreshold = items2.size() - 4;
        if (loadMoreThreshold < 2) {
            loadMoreThreshold = 2;
        }
    }

    /**
     * Controller handed to comment holders; onCreateViewHolder falls back to the activity's helper
     * when it is unset.
     */
    public void setViewPool(BaseCommentController viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (viewType >= 1024) {
            AdTemplate adType = AdTemplate.values()[viewType - 1024];
            if (adType != null) {
                holder = adViewFactory.createHolder(inflater, parent, adType);
            }
        } else {
            switch (viewType) {
                case 1: {
                    View layout = inflater.inflate(R.layout.news_view_joke_header, parent, false);
                    jokeHeaderHolder = new JikeTextViewHolder(layout);
                    holder = jokeHeaderHolder;
                    break;
                }
                case 2: {
                    View layout = inflater.inflate(R.layout.news_view_beauty_header, parent, false);
                    holder = new BeautyHeaderHolder(layout);
                    break;
                }
                case 3: {
                    View layout = inflater.inflate(R.layout.audio_news_player, parent, false);
                    holder = new AudioPlayerViewHolder(layout);
                    audioPlayerHolder = (AudioPlayerViewHolder) holder;
                    break;
                }
                case 4: {
                    View layout = inflater.inflate(R.layout.comment_view_related_audio, parent, false);
                    holder = new AudioNewsViewHolder(layout);
                    break;
                }
                case 5: {
                    View layout = inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                    holder = new AudioMoreHolder(layout);
                    break;
                }
                case 6: {
                    View layout = inflater.inflate(R.layout.recommended_video_card, parent, false);
                    holder = new RelatedNewsViewHolder(layout, true, imageWidth);
                    break;
                }
                case 7: {
                    View layout = inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                    holder = new MoreChannelViewHolder(layout, true);
                    break;
                }
                case 8: {
                    View layout = inflater.inflate(R.layout.recommended_video_card, parent, false);
                    holder = new RelatedNewsViewHolder(layout, false, imageWidth);
                    break;
                }
                case 9: {
                    View layout = inflater.inflate(R.layout.recommend_more_video_card, parent, false);
                    holder = new RecommendMoreVideoHolder(layout);
                    break;
                }
                case 10: {
                    View layout = inflater.inflate(R.layout.news_view_video_header, parent, false);
                    holder = new VideoTitleViewHolder(layout);
                    ((VideoTitleViewHolder) holder).setVisibilityListener(videoHeaderListener, videoHeaderExtra);
                    break;
                }
                case 11: {
                    View layout = inflater.inflate(R.layout.comment_view_view_source, parent, false);
                    holder = new ViewSourceHolder(layout);
                    break;
                }
                case 13: {
                    View layout = inflater.inflate(R.layout.comment_view_share_item, parent, false);
                    holder = new ShareItemHolder(layout);
                    break;
                }
                case 14: {
                    View layout = inflater.inflate(R.layout.comment_view_related_news, parent, false);
                    holder = new RelatedNewsItemHolder(layout);
                    break;
                }
                case 15: {
                    View layout = inflater.inflate(R.layout.comment_view_related_channel, parent, false);
                    holder = new RelatedChannelViewHolder(layout, activity);
                    break;
                }
                case 16: {
                    // Comment rows need the controller, and the adapter becomes its popup listener
                    // so delete actions come back to onAction.
                    if (viewEventListener == null) {
                        viewEventListener = activity.commentHelper;
                    }
                    viewEventListener.setPopupListener(this);
                    View layout = inflater.inflate(R.layout.comment_view_item, parent, false);
                    holder = new CommentViewHolder2(layout, content, viewEventListener);
                    break;
                }
                case 17: {
                    View layout = inflater.inflate(R.layout.comment_view_divider, parent, false);
                    holder = new TitleViewHolder(layout);
                    break;
                }
                case 19: {
                    View layout = inflater.inflate(R.layout.comment_view_channel_divider, parent, false);
                    holder = new AudioDividerHolder(layout);
                    break;
                }
                case 20: {
                    View layout = inflater.inflate(R.layout.comment_view_empty_item, parent, false);
                    holder = new EmptyCommentViewHolder(layout, activity, mode == NewsItem.PageType.News);
                    break;
                }
                case 21: {
                    View layout = inflater.inflate(R.layout.comment_view_loading, parent, false);
                    holder = new ContentLoadingHolder(layout);
                    break;
                }
                case 27: {
                    View layout = inflater.inflate(R.layout.news_view_video_footer, parent, false);
                    holder = new SubscribeSourceViewHolder(layout);
                    break;
                }
                case 29: {
                    View layout = inflater.inflate(R.layout.card_interest_content_car, parent, false);
                    holder = new CarPriceViewHolder(layout);
                    break;
                }
                case 25: {
                    View layout = inflater.inflate(R.layout.card_interest_content_graph, parent, false);
                    holder = new NaviBannerViewHolder(layout);
                    break;
                }
                case 37: {
                    View layout = inflater.inflate(R.layout.news_view_novel_detail, parent, false);
                    holder = new NovelHolder(layout);
                    break;
                }
                case 35: {
                    View layout = inflater.inflate(R.layout.card_jumper, parent, false);
                    holder = new AppCardViewHolder(layout);
                    break;
                }
                case 32: {
                    View layout = inflater.inflate(R.layout.card_video_content_embed, parent, false);
                    holder = new VideoCardViewHolder(layout);
                    break;
                }
                case 28: {
                    View layout = inflater.inflate(R.layout.news_content_operation_item, parent, false);
                    // Operation rows sit closer to the content for NewsItem2 (6dp) than for other
                    // items (24dp).
                    LayoutParams params = (LayoutParams) layout.getLayoutParams();
                    if (content instanceof NewsItem2) {
                        params.topMargin = ScreenUtil.dp2px(6f);
                    } else {
                        params.topMargin = ScreenUtil.dp2px(24f);
                    }
                    holder = new NewsOperationViewHolder(layout, imageWidth, contentHeaderId);
                    break;
                }
                case 44: {
                    View layout = inflater.inflate(R.layout.audio_adinfo, parent, false);
                    holder = new AdCardViewHolder(layout);
                    break;
                }
                case 40: {
                    View layout = inflater.inflate(R.layout.news_related_title, parent, false);
                    holder = new PlaceholderViewHolder(layout);
                    break;
                }
                case 34: {
                    View layout = inflater.inflate(R.layout.recommend_youku_card, parent, false);
                    holder = new YoukuCardViewHolder(layout);
                    break;
                }
                case 41: {
                    View layout = inflater.inflate(R.layout.comment_view_comment_loading, parent, false);
                    holder = new LoadingHolder(layout);
                    break;
                }
                // Both loading row types share one layout; onBindViewHolder tells them apart by
                // the mode passed to bind.
                case 23: {
                    View layout = inflater.inflate(R.layout.comment_view_comment_loading, parent, false);
                    holder = new LoadingHolder(layout);
                    break;
                }
                case 42: {
                    View layout = inflater.inflate(R.layout.comment_view_error, parent, false);
                    // The tip text is coloured from a fixed offset to its end before the holder is
                    // created.
                    TextView errorView = (TextView) layout.findViewById(R.id.txtEmpty);
                    SpannableString ss = new SpannableString(activity.getResources().getString(R.string.comment_not_allowed));
                    ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.empty_tip)), 6, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    errorView.setText(ss);
                    ImageView imgEmpty = (ImageView) layout.findViewById(R.id.imgEmpty);
                    imgEmpty.setImageResource(R.drawable.article_comment_upgrade);
                    holder = new EmptyTipViewHolder(layout);
                    break;
                }
                case 18: {
                    View layout = inflater.inflate(R.layout.comment_layout, parent, false);
                    holder = new TitleOnlyViewHolder(layout);
                    break;
                }

                case 31: {
                    View layout = inflater.inflate(R.layout.news_view_gif_header, parent, false);
                    gifHolder = new GifItemViewHolder(layout);
                    holder = gifHolder;
                    break;
                }
                case 30: {
                    View layout = inflater.inflate(R.layout.news_view_joke_header_with_pic, parent, false);
                    jokeWithPicHolder = new JokeWithPicHeaderHolder(layout);
                    jokeWithPicHolder.setActivity(activity);
                    holder = jokeWithPicHolder;
                    break;
                }
                case 33: {
                    View layout = inflater.inflate(R.layout.news_view_joke_multi_pic, parent, false);
                    holder = new JokeMultiPicHolder(layout, activity);
                    break;
                }
                case 36: {
                    View layout = inflater.inflate(R.layout.card_joke_ugc, parent, false);
                    holder = new UgcJokeViewHolder(layout);
                    break;
                }
                case 38: {
                    View layout = inflater.inflate(R.layout.audio_divider, parent, false);
                    holder = new AudioDividerHolder(layout);
                    break;
                }

                case 24: {
                    View layout = inflater.inflate(R.layout.comment_view_error, parent, false);
                    TextView errorView = (TextView) layout.findViewById(R.id.txtEmpty);
                    SpannableString ss = new SpannableString(activity.getResources().getString(com.wellatro.ad.R.string.comment_not_available));
                    ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.empty_tip)), 6, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    errorView.setText(ss);
                    holder = new EmptyTipViewHolder(layout);
                    break;
                }
                case 39: {
                    View layout = inflater.inflate(R.layout.news_view_jike_pic, parent, false);
                    holder = new JikePicViewHolder2(layout, activity);
                    break;
                }

                // Plain padding row with no behaviour, used when comments are disabled.
                case 26: {
                    View layout = inflater.inflate(R.layout.card_padding, parent, false);
                    holder = new ViewHolder(layout) {
                    };
                    break;
                }
                default:
                    Logger2.log(TAG4, "Cannot render Type:" + viewType);
                    holder = new PlaceholderViewHolder2(parent.getContext());
                    break;
            }
        }
        return holder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Audio rows follow playback only while the service is connected; before that they are
        // queued through addStatusListener.
        if (holder instanceof AudioNewsViewHolder && audioService != null) {
            audioService.registerCallback((AudioNewsViewHolder) holder);
        }
        if (holder instanceof AdDownloadViewHolder ||
                holder instanceof AdBigImageViewHolder ||
                holder instanceof AdSmallImageViewHolder ||
                holder instanceof AdThreeImageViewHolder ||
                holder instanceof AdVideoViewHolder ||
                holder instanceof AdAppViewHolder ||
                holder instanceof AdGalleryViewHolder ||
                holder instanceof AdTextViewHolder ||
                holder instanceof RelatedChannelViewHolder ||
                holder instanceof SubscribeSourceViewHolder ||
                holder instanceof ContentEventViewHolder) {
            // A holder can be attached many times, so it is registered only if EventBus does not
            // already hold it.
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        } else if (holder instanceof AdSignUpViewHolder) {
            ((AdSignUpViewHolder) holder).registerReceiver();
        }
        // Runs after the registrations, so the base class sees a holder that is already wired.
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Undoes what onViewAttachedToWindow registered before the base class handles the detach.
        releaseHolder(holder);
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * For an audio row this removes only this holder's entry from the pending callback queue.
     */
    private void releaseHolder(ViewHolder holder) {
        // Holders of types that were never registered fall through every branch with no effect.
        if (holder instanceof AudioNewsViewHolder) {
            if (audioService != null) {
                audioService.unRegisterCallback((AudioNewsViewHolder) holder);
            }
            if (pendingAudioCallbacks != null) {
                pendingAudioCallbacks.remove(holder);
            }
        } else if (holder instanceof AdDownloadViewHolder ||
                holder instanceof AdBigImageViewHolder ||
                holder instanceof AdSmallImageViewHolder ||
                holder instanceof AdThreeImageViewHolder ||
                holder instanceof AdVideoViewHolder ||
                holder instanceof AdAppViewHolder ||
                holder instanceof AdGalleryViewHolder ||
                holder instanceof AdTextViewHolder ||
                holder instanceof RelatedChannelViewHolder ||
                holder instanceof SubscribeSourceViewHolder ||
                holder instanceof ContentEventViewHolder ||
                holder instanceof CommentViewHolder2 ||
                holder instanceof JikePicViewHolder2) {
            // Unregisters only when EventBus has the holder, including comment and picture rows,
            // which are not registered here on attach.
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        } else if (holder instanceof AdSignUpViewHolder) {
            ((AdSignUpViewHolder) holder).unregisterReceiver();
        } else if (holder instanceof JokeMultiPicHolder) {
            ((JokeMultiPicHolder) holder).release();
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boundHolders.add(holder);
        CommentViewItem<?> item = getItemAt(position);
        // Load and exposure checks run before binding, so scrolling near the threshold starts the
        // request as early as possible.
        maybeLoadMore(position);
        bindPresenter(holder, position);
        if (position == relatedStartIndex && presenter != null) {
            presenter.reportNewsExposure(lastDocId);
        }
        maybeFetchAds(position);
        Resources.Theme theme = activity.getSpecificTheme();
        boolean needUnwrap = false;
        if (theme != null) {
            View view = holder.itemView;
            // A view containing a ViewStub is themed after binding, once binding may have inflated
            // the stub.
            needUnwrap = activity.hasViewStub(view);
            if (!needUnwrap) {
                if (view instanceof ThemeAware) {
                    ((ThemeAware) view).setTheme(theme);
                }
                // Applies the theme to every ThemeAware descendant, in the order returned by
                // getAllChildrenBFS.
                for (View child : activity.getAllChildrenBFS(view)) {
                    if (child instanceof ThemeAware) {
                        ((ThemeAware) child).setTheme(theme);
                    }
                }
            }
        }
        // A failing bind is reported to analytics and leaves the row as it is, instead of crashing
        // the list.
        try {
            switch (item.type) {
                case 1: {
                    NewsArticle jokeItem = (NewsArticle) content;
                    ((JikeTextViewHolder) holder).bind(jokeItem);
                    break;
                }
                case 2: {
                    PictureItem beautyItem = (PictureItem) content;
                    ((BeautyHeaderHolder) holder).bind(beautyItem);
                    break;
                }
                case 3:
                    ((AudioPlayerViewHolder) holder).bind((AudioCard) content, (NewsActivity) activity);
                    break;
                case 4: {
                    // Tapping a related audio switches the comment section to that audio through
                    // loadCommentsFor.
                    final AudioCard.AudioItem audio = (AudioCard.AudioItem) item.data;
                    ((AudioNewsViewHolder) holder).bind(activity, audio, (AudioCard) content, this, item.selected,
                            new Runnable() {
                                @Override
                                public void run() {
                                    loadCommentsFor(audio);
                                }
                            });
                    break;
                }
                case 5:
                    ((AudioMoreHolder) holder).bind(this);
                    break;
                case 6: {
                    AudioCard audio = (AudioCard) item.data;
                    ((RelatedNewsViewHolder) holder).bind(activity, audio, content.docId, item.selected);
                    break;
                }
                case 38: {
                    NamedCount count = (NamedCount) item.data;
                    ((AudioDividerHolder) holder).bind(count);
                    break;
                }
                case 19: {
                    NamedCount count = (NamedCount) item.data;
                    ((AudioDividerHolder) holder).bind(count);
                    break;
                }
                case 7:
                    ((MoreChannelViewHolder) holder).bind(activity, content.docId);
                    break;
                case 9:
                    ((RecommendMoreVideoHolder) holder).bind(this);
                    break;
                case 8: {
                    ArticleItem related = (ArticleItem) item.data;
                    ((RelatedNewsViewHolder) holder).bind(activity, related, content.docId, item.selected);
                    ((RelatedNewsViewHolder) holder).setNextLabelVisible(position == highlightPosition && highlighted);
                    break;
                }
                case 10:
                    // Keeps the last bound title holder so setVideoHeaderListener can update it.
                    videoHeader = (VideoTitleViewHolder) holder;
                    videoHeader.bind((ArticleCard2) content);
                    break;
                case 11: {
                    ViewSourceHolder sourceHolder = (ViewSourceHolder) holder;
                    String url = content.url;
                    // Counts as external when the url is non-empty and not under the site's own
                    // media path.
                    boolean hasExternalUrl = !TextUtils.isEmpty(url) && !url.startsWith("http://www.news.example/mp/");
                    boolean hidesSource = content instanceof NewsItem2 ? ((NewsItem2) content).hidesSource() : false;
                    boolean isJoke = content instanceof NewsArticle;
                    boolean isJikePic = content instanceof ArticleDetail;
                    // The source link appears only for sourceFlag 0 with an external url, when the
                    // item does not hide its source and is neither a joke nor a picture detail.
                    sourceHolder.bind(content, content.sourceFlag == 0 && hasExternalUrl && !hidesSource && !isJoke
                            && !isJikePic, imageWidth);
                    break;
                }
                case 13:
                    ((ShareItemHolder) holder).bind(content);
                    break;
                case 14: {
                    NewsItem related = (NewsItem) item.data;
                    ((RelatedNewsItemHolder) holder).bind(related, content.docId, content.impId, item.position,
                            item.selected, fromPush);
                    break;
                }
                case 15: {
                    BookItem channel = (BookItem) item.data;
                    ((RelatedChannelViewHolder) holder).bind(channel, content.docId, item.position);
                    break;
                }
                case 29: {
                    CarCard card = (CarCard) item.data;
                    ((CarPriceViewHolder) holder).bind(card, content.docId);
                    break;
                }
                case 27:
                    ((SubscribeSourceViewHolder) holder).bind((ArticleCard2) content);
                    break;
                case 25: {
                    ColumnBannerCard card = (ColumnBannerCard) item.data;
                    ((NaviBannerViewHolder) holder).bind(card, content.docId);
                    break;
                }
                case 35: {
                    ArticleCard2 articleCard = (ArticleCard2) item.data;
                    ((AppCardViewHolder) holder).bindData(articleCard);
                    break;
                }
                case 44: {
                    ((AdCardViewHolder) holder).bind(this, (AudioCard) content, activity);
                    break;
                }
                case 39: {
                    ArticleDetail detail = (ArticleDetail) item.data;
                    ((JikePicViewHolder2) holder).bind(detail);
                    break;
                }
                case 32: {
                    ArticleCard2 articleCard = (ArticleCard2) item.data;
                    // Removes the listener from the previously bound embed holder, so only the
                    // newest one reports visibility changes.
                    if (embedHolder != null) {
                        embedHolder.setVisibilityListener(null);
                    }
                    embedHolder = (VideoCardViewHolder) holder;
                    embedHolder.bind(articleCard, content.docId);
                    if (presenter != null) {
                        // The embed row lists the presenter's filtered docs; updateRelated
                        // refreshes the same holder when new items arrive.
                        embedHolder.setItems(presenter.getFilteredDocs());
                    }
                    embedHolder.setVisibilityListener(videoHeaderListener);
                    break;
                }
                case 37: {
                    AppInfoCard card = (AppInfoCard) item.data;
                    ((NovelHolder) holder).bind(card);
                    break;
                }
                case 28: {
                    ((NewsOperationViewHolder) holder).bind(content, fromPush);
                    break;
                }
                case 34: {
                    ArticleCard2 articleCard = (ArticleCard2) item.data;
                    ((YoukuCardViewHolder) holder).bind(articleCard);
                    break;
                }
                case 41:
                    ((LoadingHolder) holder).bind(this, 1);
                    break;
                case 23:
                    ((LoadingHolder) holder).bind(this, 2);
                    break;
                case 42:
                    ((EmptyTipViewHolder) holder).bindTip(this, false);
                    break;
                case 18: {
                    TextRange bar = (TextRange) item.data;
                    ((TitleOnlyViewHolder) holder).bind(bar);
                    break;
                }
                case 17: {
                    TextRange bar2 = (TextRange) item.data;
                    ((TitleViewHolder) holder).bind(bar2);
                    break;
                }
                case 31:
                    ((GifItemViewHolder) holder).bind((NewsArticle) content);
                    break;
                case 30:
                    ((JokeWithPicHeaderHolder) holder).bind((NewsArticle) content);
                    break;
                case 33:
                    ((JokeMultiPicHolder) holder).bind((NewsArticle) content);
                    break;
                case 36:
                    ((UgcJokeViewHolder) holder).bind((NewsArticle) content);
                    break;

                case 24: {
                    ((EmptyTipViewHolder) holder).bindTip(this, true);
                    break;
                }
                case 20:
                    break;
                case 21:
                    ((ContentLoadingHolder) holder).bind(content, this);
                    break;
                case 16: {
                    CommentItem item2 = (CommentItem) item.data;
                    ((CommentViewHolder2) holder).bind(item2, content);
                    break;
                }
                // Ad rows have template-based types, so they reach the default branch; the ad is
                // stamped with the wemedia id before binding.
                default: {
                    if (holder instanceof AdHolder) {
                        AdHolder viewHolder = (AdHolder) holder;
                        ((AdvertisementCard) item.data).wemediaId = relatedWeMediaId;
                        viewHolder.bind((AdvertisementCard) item.data, content.docId);
                        viewHolder.showTopDivider(true);
                        // Video card pages drop the divider under the ad; every other page shows
                        // one.
                        if (content instanceof ArticleCard2) {
                            viewHolder.showBottomDivider(false);
                        } else {
                            viewHolder.showBottomDivider(true);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            if ("http://a1.api.example/Website/".startsWith("http://a3")) {
                throw e;
            }
            Analytics.reportException(e);
        }

        // Themes the holders whose ViewStub made the first pass skip them.
        if (theme != null && needUnwrap) {
            View view = holder.itemView;
            if (view instanceof ThemeAware) {
                ((ThemeAware) view).setTheme(theme);
            }
            for (View child : activity.getAllChildrenBFS(view)) {
                if (child instanceof ThemeAware) {
                    ((ThemeAware) child).setTheme(theme);
                }
            }
        }
    }

    /**
     * Lets the presenter record which row was shown at this position.
     */
    public void bindPresenter(ViewHolder holder, int position) {
        if (presenter != null) {
            presenter.markItemExposed(holder, position);
        }
    }

    /**
     * With a threshold of 6, binding position 6 or later starts a fetch, as long as scroll
     * loading, the canLoadMore flag and comments are all on.
     */
    private void maybeLoadMore(int position) {
        if (scrollLoadEnabled && canLoadMore && position >= loadMoreThreshold && commentsEnabled) {
            loadComments();
        }
    }

    /**
     * Sends the view-comment log once, when a row more than three past relatedStartIndex binds;
     * with relatedStartIndex 5 that is position 9.
     */
    private void maybeFetchAds(int position) {
        if (!viewLogged && position > relatedStartIndex + 3) {
            viewLogged = true;
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.logViewComment(content.docId, content, "newsContentView");
            request.dispatch();
        }
    }

    @Override
    public void onAction(int type, CommentItem item) {
        if (R.id.deleteBtn == type) {
            if (item.parentId == null) {
                deleteComment(item);
            } else {
                CommentItem parent = item.parent;
                if (null != parent && null != parent.replies) {
                    int index = 0;
                    for (; index < items2.size(); ++index) {
                        CommentViewItem vitem = items2.get(index);
                        if (parent == vitem.data) {
                            break;
                        }
                    }
                    parent.replies.remove(item);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Requests the next page of comments, unless one is in flight or comments are off. It adds a
     * loading row when no comments are shown, remembers whether to scroll once results land, and
     * reports the page number.
     */
    public void fetchComments(boolean scrollToNew) {
        if (isFetching || !commentsEnabled) {
            return;
        }
        isFetching = true;
        canLoadMore = false;
        addFooterIfEmpty();
        ++commentPage;
        pendingRefresh = scrollToNew;
        // commentDocId, set when an audio item is selected, overrides the page's own doc id.
        String docId = TextUtils.isEmpty(commentDocId) ? content.docId : commentDocId;
        commentHelper.search(docId);
        Analytics.onEvent(activity, "fetchComments");
        ContentValues extra = new ContentValues();
        extra.put("times", String.valueOf(commentPage));
        StatsReporter2.report(909, activity.getPageEnumId(), content, null,
                commentDocId, 0, extra, 0, ClientInfoManager.getInstance().sessionId,
                ClientInfoManager.getInstance().userToken);
    }

    public void loadComments() {
        fetchComments(false);
    }

    /**
     * Takes the id of the comment just above the top loading row, or of the last row when that row
     * is absent; the chosen row must hold a CommentItem, or the cast throws.
     */
    private String getPrevCommentDocId() {
        String prevDocId;
        int beforeTopIndex = items2.indexOf(topLoadingItem);
        if (beforeTopIndex >= 0 && beforeTopIndex < items2.size()) {
            prevDocId = ((CommentItem) items2.get(beforeTopIndex - 1).data).id;
        } else {
            int size = items2.size();
            prevDocId = ((CommentItem) items2.get(size - 1).data).id;
        }
        return prevDocId;
    }

    /**
     * Same lookup around the bottom loading row; the presenter's isCommentEnabled decides whether
     * the cursor or the id is sent.
     */
    private String getNextCommentDocId() {
        String nextDocId;
        int afterTopIndex = items2.indexOf(bottomLoadingItem);
        if (afterTopIndex >= 0 && afterTopIndex < items2.size()) {
            if (commentHelper.isCommentEnabled()) {
                nextDocId = ((CommentItem) items2.get(afterTopIndex - 1).data).cursor;
            } else {
                nextDocId = ((CommentItem) items2.get(afterTopIndex - 1).data).id;
            }
        } else {
            int size = items2.size();
            if (commentHelper.isCommentEnabled()) {
                nextDocId = ((CommentItem) items2.get(size - 1).data).cursor;
            } else {
                nextDocId = ((CommentItem) items2.get(size - 1).data).id;
            }
        }
        return nextDocId;
    }

    /**
     * Pages from the comment before the top loading row; the list-full check can itself drop the
     * loading rows.
     */
    public void loadPreviousComments(boolean refreshList) {
        if (isCommentListFull() || isFetching || !commentsEnabled) {
            return;
        }
        isFetching = true;
        removeFooterItem();
        ++commentPage;
        String docId = TextUtils.isEmpty(commentDocId) ? content.docId : commentDocId;
        pendingRefresh = refreshList;
        commentHelper.queryCommentList(docId, getPrevCommentDocId());
    }

    /**
     * Pages from the cursor or id after the last loaded reply.
     */
    public void loadNextComments(boolean refreshList) {
        if (isCommentListFull() || isFetching || !commentsEnabled) {
            return;
        }
        isFetching = true;
        removeFooterItem();
        ++commentPage;
        String docId = TextUtils.isEmpty(commentDocId) ? content.docId : commentDocId;
        pendingRefresh = refreshList;
        commentHelper.submitCommentAction(docId, getNextCommentDocId());
    }

    /**
     * Hands the content to the presenter and starts loading related items, or defers until
     * setRelatedPresenter supplies a presenter.
     */
    public void bindContentToPresenter() {
        if (presenter != null) {
            presenter.setDocument(content);
            presenter.loadMore();
        } else {
            pendingPresenterBind = true;
        }
    }

    /**
     * Requests ads at most once per content, for ArticleItem content that shows ads or when
     * fetchAdsOnLoad is set. Video cards also get a related-ad request; caption cards return
     * before adFetched is set, so they only ever make that request. The other cards either use
     * cached ads or send a request for the three slots.
     */
    public void fetchContentAds() {
        if (adFetched || content == null) {
            return;
        }
        if (!(content instanceof ArticleItem)) {
            return;
        }
        if (!(((ArticleItem) content).showAds || fetchAdsOnLoad)) {
            return;
        }
        RecommendVideoAdsRequest relatedAdRequest = createRelatedAdTask();
        if (relatedAdRequest != null) {
            activity.addTaskToList(relatedAdRequest);
            relatedAdRequest.dispatch();
        }
        if (hasCaptionFlag(content)) {
            return;
        }
        Logger2.d(TAG4, "Start to fetch content Advertisements");
        adFetched = true;
        if (content == null) {
            return;
        }
        // The cached path ends here without a network request.
        if (fetchAdsOnLoad) {
            AdCacheManager adsService = AdCacheManager.getInstance();
            List<AdvertisementCard> storedAds = adsService.getCachedAds();
            for (int j = 0; j < storedAds.size(); j++) {
                AdvertisementCard item = storedAds.get(j);
                if (item == null) {
                    continue;
                }
                insertAdItem(commentAd);
                break;
            }
            return;
        }
        new StatEvent.StatEventBuilder(3005).send();
        Analytics.onEvent(activity, "fetchContentAds");
        RecommendAdsRequest adsRequest = new RecommendAdsRequest(commentCallback);
        adsRequest.startsWithDigit(content.docId);
        if (presenter != null) {
            adsRequest.setAdReqId(presenter.getRequestId());
        }
        adsRequest.setFromId(channelName);
        if (!TextUtils.isEmpty(relatedWeMediaId)) {
            adsRequest.setWemediaId(relatedWeMediaId);
        }
        // Slots are sent in middle, start, end order; onContentAdsLoaded reads each one back by
        // its key.
        ArrayList<Integer> positions = new ArrayList<>();
        if (content instanceof AudioCard) {
            AudioCard audioCard = (AudioCard) content;
            // Audio cards from the ad source are tagged unless audio ads are switched off.
            if (!AdSwitch.disableAudioAd && AudioCard.AD_SOURCE.equalsIgnoreCase(audioCard.source)) {
                adsRequest.setRequestTag(AudioCard.AD_SOURCE);
            }
        }
        if (content instanceof NewsItem2
                && ((NewsItem2) content).bType == 1) {
            adsRequest.setBtype(true);
            adTypeMiddle = 2;
        }
        positions.add(adTypeMiddle);
        positions.add(adTypeStart);
        positions.add(adTypeEnd);
        adsRequest.setPositions(positions);
        // Cached responses are allowed only on the news page.
        adsRequest.setUseCache(isNewsMode);
        activity.addTaskToList(adsRequest);
        if (((ArticleItem) content).bType == 1) {
            adsRequest.setBtype(true);
        }
        adsRequest.dispatch();
    }

    /**
     * Builds the related-video ad request for video cards only; a cached doc is delivered at once
     * and null is returned, so nothing is dispatched.
     */
    private RecommendVideoAdsRequest createRelatedAdTask() {
        if (content instanceof ArticleCard2) {
            RecommendVideoAdsRequest adsRequest = new RecommendVideoAdsRequest(commentCallback);
            adsRequest.startsWithDigit(content.docId);
            if (presenter != null) {
                adsRequest.setAdReqId(presenter.getRequestId());
            }
            if (adsRequest.isCachedDoc(content.docId)) {
                onRelatedAdsLoaded(adsRequest);
                return null;
            }
            adsRequest.setFromId(channelName);
            if (!TextUtils.isEmpty(relatedWeMediaId)) {
                adsRequest.setWemediaId(relatedWeMediaId);
            }
            ArrayList<Integer> positions = new ArrayList<Integer>(1);
            positions.add(6);
            adsRequest.setPositions(positions);
            return adsRequest;
        }
        return null;
    }

    /**
     * Returns the last related-audio row, or the "more" row that ends the section; the audio ad
     * goes after it.
     */
    private int findLastRelatedIndex() {
        int lastRelatedIndex = -1;
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem item = items2.get(i);
            if (item.type == 4) {
                lastRelatedIndex = i;
            } else if (item.type == 5) {
                lastRelatedIndex = i;
                break;
            }
        }
        return lastRelatedIndex;
    }

    /**
     * The first share or operation row anchors the ad on ordinary article pages.
     */
    private int findAdInsertIndex() {
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem item = items2.get(i);
            if (item.type == 13 || item.type == 28) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like findLastRelatedIndex, but for related-video rows and their "more" row.
     */
    private int findRelatedVideoIndex() {
        int lastRelatedIndex = -1;
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem item = items2.get(i);
            if (item.type == 8) {
                lastRelatedIndex = i;
            } else if (item.type == 9) {
                lastRelatedIndex = i;
                break;
            }
        }
        return lastRelatedIndex;
    }

    /**
     * On success, stores the three slot results and marks them ready. Listeners already present
     * get them at once and their flags are cleared; the comment ad is then preloaded and inserted.
     */
    private void onContentAdsLoaded(RecommendAdsRequest request) {
        if (request.getApiResult().isSuccess() && request.getHttpResult().isSuccess()) {
            commentAd = request.getAd(adTypeStart);
            contentAd = request.getAd(adTypeEnd);
            contentAdText = request.getAdJson(adTypeMiddle);
            contentAdReady = true;
            contentViewAdReady = true;
            if (adsListener != null) {
                contentAdReady = false;
                adsListener.onAdLoaded(contentAd);
            }
            if (contentViewListener != null) {
                contentViewAdReady = false;
                contentViewListener.onAdJsonLoaded(contentAdText);
            }
            AdPreloader.preload(commentAd);
            insertAdItem(commentAd);
        }
    }

    private void onRelatedAdsLoaded(RecommendVideoAdsRequest request) {
        if (request == null) {
            return;
        }
        if (((request.getApiResult() != null && request.getApiResult().isSuccess())
                && (request.getHttpResult() != null && request.getHttpResult().isSuccess()))
                || request.isCachedDoc(content.docId)) {
            // Blacklisted docs never show a related ad.
            if (UrlFilter.getInstance().isInBlackList(content.docId)) {
                return;
            }
            // The ad is shown with probability visibleRatio: with a ratio of 0.3, a draw of 0.5
            // returns without storing anything.
            Random random = new Random(System.currentTimeMillis());
            if (random.nextFloat() > RecommendVideoAdsRequest.visibleRatio) {
                return;
            }
            relatedAd = request.getAd(6);
            if (relatedAd != null) {
                // A video ad is preloaded under a file name that carries its expiry time.
                if (!TextUtils.isEmpty(relatedAd.videoUrl)) {
                    AdPreloader.preload(
                            DownloadFileNamer.appendValidTime(relatedAd.videoUrl, relatedAd.getExpireTime()), 1.2f * (1024 * 1024));
                }
                // Marked ready for a later setRelatedAdsListener unless a listener takes it now.
                relatedAdReady = true;
                if (relatedAdsListener != null) {
                    relatedAdReady = false;
                    relatedAdsListener.onAdLoaded(request.getAd(6));
                }
            }
        }
    }

    /**
     * Puts the ad row after an anchor chosen by content type: after the related audios for
     * ad-source audio, after the related videos for video cards, and otherwise after the share or
     * operation row. With no anchor nothing changes and adInserted stays false, so later calls
     * retry. An anchor at 7 places the ad at 8.
     */
    private synchronized void insertAdItem(AdvertisementCard ad) {
        if (adInserted || !isAdValid(ad)) {
            return;
        }
        int adInsertPos;
        if (content instanceof AudioCard && AudioCard.AD_SOURCE
                .equalsIgnoreCase(((AudioCard) content).source)) {
            adInsertPos = findLastRelatedIndex();
        } else if (content instanceof ArticleCard2) {
            adInsertPos = findRelatedVideoIndex();
        } else {
            adInsertPos = findAdInsertIndex();
        }
        if (adInsertPos != -1) {
            boolean audioContent = content instanceof AudioCard;
            AdTemplate adType = AdTemplate.from(ad.getTemplate());
            // An unknown template adds no row, but the ad still counts as inserted and commentAd
            // is cleared below.
            if (adType != null) {
                CommentViewItem item = new CommentViewItem<>(adType, ad, -1);
                relatedAdIndex = adInsertPos + 1;
                items2.add(relatedAdIndex, item);
                updateDisplayList();
            }
            if (audioContent) {
                ad.sourceTag = ((AudioCard) content).source;
            }
            if (content instanceof ArticleItem) {
                ad.extraTag = ((ArticleItem) content).extraTag;
            }
            adInserted = true;
            commentAd = null;
        }
    }

    private boolean isAdValid(AdvertisementCard ad) {
        return ad != null && AdConfigManager2.getInstance().isAdAllowed(ad.getAdId());
    }

    /**
     * A new comment increases hotCount and has its id recorded so it is filtered from later
     * replies; a replaced comment changes neither.
     */
    public void insertComment(int pos, CommentItem comment) {
        if (insertOrReplaceComment(pos, comment)) {
            ++hotCount;
            deletedDocIds.add(comment.id);
            updateDisplayList();
        }
    }

    /**
     * Each comment goes just below the current hot comments, and hotCount grows with each new one,
     * so the batch keeps its order: with the header at 4 and hotCount 0, rows land at 5, 6 and so
     * on. Without a hot header, indexOf gives -1 and insertion starts at hotCount.
     */
    private void insertHotComments(List<CommentItem> comments) {
        int index = items2.indexOf(hotHeader) + 1;
        for (CommentItem item : comments) {
            insertComment(index + hotCount, item);
        }
    }

    /**
     * Ensures the hot header exists, placed just above the reply header when there is one, before
     * inserting the batch and placing the top loading row.
     */
    private void addHotComments(List<CommentItem> comments, boolean scrollToNew) {
        if (comments == null || comments.size() <= 0) {
            return;
        }
        if (!items2.contains(hotHeader)) {
            if (items2.contains(replyHeader)) {
                items2.add(items2.indexOf(replyHeader), hotHeader);
            } else {
                items2.add(hotHeader);
            }
        }
        insertHotComments(comments);
        updateHotFooter(scrollToNew, true);
    }

    /**
     * Adds later pages to the hot section; the top loading row is removed and not put back.
     */
    private void addComments(List<CommentItem> listRecentComment, boolean scrollToNew) {
        if (listRecentComment == null || listRecentComment.size() <= 0) {
            return;
        }
        insertHotComments(listRecentComment);
        updateHotFooter(scrollToNew, false);
    }

    /**
     * Removes, in place, any comment whose id was already inserted into the hot section; null
     * entries are kept.
     */
    private void removeDuplicateComments(List<CommentItem> comments) {
        Iterator<CommentItem> iter = comments.iterator();
        while (iter.hasNext()) {
            CommentItem item = iter.next();
            if (item == null) {
                continue;
            }
            if (deletedDocIds.contains(item.id)) {
                iter.remove();
            }
        }
    }

    /**
     * Only comments that were appended count; replacing a comment that is already shown leaves
     * foldedCount unchanged.
     */
    private void countNewReplies(List<CommentItem> comments) {
        for (CommentItem item : comments) {
            if (addOrReplaceComment(item)) {
                ++foldedCount;
            }
        }
    }

    /**
     * Appends the reply header and the empty row, each only if missing.
     */
    private void addNoMoreFooter() {
        if (!items2.contains(replyHeader)) {
            items2.add(replyHeader);
        }
        if (!items2.contains(noMoreItem)) {
            items2.add(noMoreItem);
        }
    }

    /**
     * An empty page adds the empty footer; otherwise known ids are filtered out, and if anything
     * remains the replies are appended and the second argument decides whether the bottom loading
     * row comes back.
     */
    private void addReplies(List<CommentItem> replies, boolean scrollToNew) {
        if (replies == null || replies.size() <= 0) {
            addNoMoreFooter();
        } else {
            removeDuplicateComments(replies);
            if (replies.size() <= 0) {
                return;
            }
            if (!items2.contains(replyHeader)) {
                items2.add(replyHeader);
            }
            countNewReplies(replies);
            updateNoMoreFooter(scrollToNew, true);
        }
    }

    /**
     * Unlike countNewReplies, every reply processed here increases foldedCount, including ones
     * that replace a shown comment.
     */
    private void addReplyList(List<CommentItem> replies, boolean scrollToNew) {
        if (replies == null || replies.size() <= 0) {
            return;
        }
        removeDuplicateComments(replies);
        if (replies.size() <= 0) {
            return;
        }
        if (!items2.contains(replyHeader)) {
            items2.add(replyHeader);
        }
        for (CommentItem item : replies) {
            addOrReplaceComment(item);
            ++foldedCount;
        }
        updateNoMoreFooter(scrollToNew, false);
    }

    /**
     * Does nothing when a type-24 row already exists. Otherwise it swaps the empty and loading
     * rows for the shared footer row, under a reply header.
     */
    private void setFooterState(boolean hasNewComments) {
        boolean footerOnly = false;
        for (int i = 0; i < items2.size(); ++i) {
            if (items2.get(i).type == 24) {
                footerOnly = true;
                break;
            }
        }
        if (!footerOnly) {
            if (!items2.contains(replyHeader)) {
                items2.add(replyHeader);
            }
            items2.remove(noMoreItem);
            items2.remove(loadingItem);
            items2.add(hasNewComments ? getErrorFooter() : getEmptyFooter());
        }
    }

    /**
     * Applies a first page of results: stops scrolling, clears loading rows, places a pending ad,
     * adds hot comments and replies, then performs any waiting scroll after the animations and
     * broadcasts the comment count.
     */
    public void refreshCommentList(List<CommentItem> hotComments, boolean scrollToNew,
                                   List<CommentItem> recentComments, boolean hasMore, int commentCount) {

        commentView.stopScroll();

        removeLoadingItemIfAny();
        if (commentAd != null) {
            insertAdItem(commentAd);
        }

        // These only remove rows that are last in the list.
        removeLoadingFooters();
        removeItemOfType(24);
        addHotComments(hotComments, scrollToNew);
        addReplies(recentComments, hasMore);
        updateDisplayList();

        commentView.getItemAnimator()
                .isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                    @Override
                    public void onAnimationsFinished() {
                        scrollOrRefreshFinished();
                    }
                });
        // Cleared only after the rows are in place, so a bind during the update cannot start a
        // second request.
        isFetching = false;
        EventBus.getDefault().post(new CommentUpdateEvent(content.docId, commentCount));
    }

    /**
     * Ends a fetch that brought no rows by showing the footer; the flag chooses which footer is
     * created if none exists yet.
     */
    public void refreshWithFooter(boolean hasMore) {
        removeLoadingFooters();
        setFooterState(hasMore);
        updateDisplayList();
        isFetching = false;
    }

    /**
     * Adds a later page of hot comments and clears isFetching once they are shown.
     */
    public void appendComments(List<CommentItem> comments, boolean scrollToNew) {
        commentView.stopScroll();
        removeLoadingFooters();
        addComments(comments, scrollToNew);
        updateDisplayList();
        commentView.getItemAnimator()
                .isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                    @Override
                    public void onAnimationsFinished() {
                        scrollOrRefreshFinished();
                    }
                });
        isFetching = false;
    }

    /**
     * Adds a later page of replies; the flag decides whether the bottom loading row returns.
     */
    public void appendReplies(List<CommentItem> replies, boolean scrollToNew) {
        commentView.stopScroll();
        removeLoadingFooters();
        addReplyList(replies, scrollToNew);
        updateDisplayList();
        commentView.getItemAnimator()
                .isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                    @Override
                    public void onAnimationsFinished() {
                        scrollOrRefreshFinished();
                    }
                });
        isFetching = false;
    }

    /**
     * Removes every loading row, including the one after the hot comments, without adding rows.
     */
    public void removeLoadingFooter() {
        removeLoadingFooters();
        updateHotFooter(false, false);
        updateDisplayList();
        isFetching = false;
    }

    /**
     * Same cleanup, and updateNoMoreFooter with false keeps the bottom loading row out.
     */
    public void removeErrorFooter() {
        removeLoadingFooters();
        updateNoMoreFooter(false, false);
        updateDisplayList();
        isFetching = false;
    }

    /**
     * Performs a requested scroll to comments, but on video cards only after related items have
     * loaded; inside a NewsContentView the enclosing container scrolls, otherwise the list jumps
     * to the first unread row.
     */
    private void scrollOrRefreshFinished() {
        if (pendingRefresh) {
            if (!(content instanceof ArticleCard2)
                    || relatedLoaded) {
                ViewParent viewParent = commentView.getParent();
                if (viewParent != null && viewParent instanceof NewsContentView) {
                    ContentContainer container = (ContentContainer) viewParent.getParent();
                    container.scrollToComment();
                } else {
                    commentView.scrollToFirstUnread();
                }
                pendingRefresh = false;
            }
        }
    }

    /**
     * Empties the rows and redraws without the diff step; with no RecyclerView only the data is
     * cleared.
     */
    public void clear() {
        items2.clear();
        if (commentView != null) {
            commentView.stopScroll();
            notifyDataSetChanged();
        }
    }

    // returns true when the comment was newly inserted
    private boolean insertOrReplaceComment(int pos, CommentItem newComment) {
        // Searches from the end for the same id; a match has its data swapped and that position
        // redrawn in place, and false means nothing was inserted.
        if (newComment != null) {
            for (int i = items2.size() - 1; i >= 0; --i) {
                CommentViewItem item = items2.get(i);
                if (item.data instanceof CommentItem) {
                    CommentItem oldComment = (CommentItem) item.data;
                    if (oldComment.id.equals(newComment.id)) {
                        item.data = newComment;
                        notifyItemChanged(i);
                        return false;
                    }
                }
            }
            CommentViewItem<CommentItem> commentItem = new CommentViewItem<CommentItem>(16, newComment);
            items2.add(pos, commentItem);
            return true;
        }
        return false;
    }

    // returns true when the comment was newly added
    private boolean addOrReplaceComment(CommentItem newComment) {
        // Same replace-by-id search, but new comments are appended to the end of the list.
        if (newComment != null) {
            for (int i = items2.size() - 1; i >= 0; --i) {
                CommentViewItem item = items2.get(i);
                if (item.data instanceof CommentItem) {
                    CommentItem oldComment = (CommentItem) item.data;
                    if (oldComment.id.equals(newComment.id)) {
                        item.data = newComment;
                        notifyItemChanged(i);
                        return false;
                    }
                }
            }
            CommentViewItem<CommentItem> commentItem = new CommentViewItem<CommentItem>(16, newComment);
            return items2.add(commentItem);
        }
        return false;
    }

    /**
     * The top loading row goes right after the hot comments: with the header at 3 and hotCount 2
     * it lands at 6, and only when the first flag is set.
     */
    private void updateHotFooter(boolean scrollToNew, boolean hasMore) {
        items2.remove(topLoadingItem);
        int pos = items2.indexOf(hotHeader);
        if (scrollToNew) {
            items2.add(pos + hotCount + 1, topLoadingItem);
        }
    }

    /**
     * Keeps at most one bottom loading row, at the end.
     */
    private void updateNoMoreFooter(boolean hasMore, boolean refresh) {
        items2.remove(bottomLoadingItem);
        if (hasMore) {
            items2.add(bottomLoadingItem);
        }
    }

    public boolean hasPostedCommentFlag() {
        return hasPostedComment;
    }

    /**
     * In my-comment mode a new comment goes to the top of the hot section. If only a reply header
     * exists, a hot header is placed above it first, and when the empty row is present both it and
     * the reply header are removed. With neither header nothing is inserted.
     */
    private void insertCommentInFooter(CommentItem comment) {
        if (containsItem(hotHeader)) {
            int pos = items2.indexOf(hotHeader) + 1;
            insertComment(pos, comment);
        } else if (containsItem(replyHeader)) {
            int pos = items2.indexOf(replyHeader);
            items2.add(pos, hotHeader);
            insertComment(pos + 1, comment);
            int emptyTipPos = indexOfType(20);
            if (emptyTipPos >= 0 && emptyTipPos < items2.size()) {
                items2.remove(emptyTipPos);
                items2.remove(replyHeader);
            }
        }
    }

    /**
     * Removes every empty row, then places the comment right under the reply header, or appends a
     * header and the comment; the index steps back after each removal so the next row is not
     * skipped.
     */
    private void appendCommentAfterLoading(CommentItem newComment) {
        int replyHeaderIndex = -1;
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem item = items2.get(i);
            if (item == replyHeader) {
                replyHeaderIndex = i;
            } else if (item.type == 20) {
                items2.remove(i);
                --i;
            }
        }
        if (replyHeaderIndex != -1) {
            items2.add(replyHeaderIndex + 1, new CommentViewItem<CommentItem>(16, newComment));
        } else {
            items2.add(replyHeader);
            items2.add(new CommentViewItem<CommentItem>(16, newComment));
        }
        ++foldedCount;
    }

    /**
     * Inserts the user's new comment where the current mode expects it and marks that a comment
     * was posted.
     */
    public void postComment(CommentItem comment) {
        if (commentHelper.isMyCommentMode()) {
            insertCommentInFooter(comment);
        } else {
            appendCommentAfterLoading(comment);
        }
        hasPostedComment = true;
        updateDisplayList();
    }

    /**
     * Over MAX_ITEM_COUNT - 10 rows no more pages are requested, and the trailing loading rows are
     * removed as a side effect.
     */
    private boolean isCommentListFull() {
        boolean isFull = false;
        if (items2.size() > (CommentRecyclerView.MAX_ITEM_COUNT - 10)) {
            removeLoadingFooters();
            isFull = true;
        }
        return isFull;
    }

    private void removeFooterItem() {
        if (containsItem(footerItem)) {
            items2.remove(footerItem);
            updateDisplayList();
        }
    }

    /**
     * Shows the loading row only when no comments are listed yet and it is not already present.
     */
    private void addFooterIfEmpty() {
        if (hotCount == 0 && foldedCount == 0
                && !items2.contains(loadingItem)) {
            items2.add(loadingItem);
            updateDisplayList();
        }
    }

    /**
     * Looks for the content loading row only above the first comment row, so a loading row after
     * comments is kept; it redraws in every case.
     */
    private void removeLoadingItemIfAny() {
        int loadPos = NO_POSITION;
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem item = items2.get(i);
            if (item.type == 21) {
                loadPos = i;
                break;
            } else if (item.type == 16) {
                break;
            }
        }
        if (loadPos != NO_POSITION) {
            items2.remove(loadPos);
        }
        updateDisplayList();
    }

    private void removeLoadingFooters() {
        removeItemOfType(23);
        removeItemOfType(41);
    }

    /**
     * Removes the row only if it is the last one, then stops scrolling and redraws.
     */
    private void removeItemOfType(int type) {
        int lastIndex = items2.size() - 1;
        if (lastIndex >= 0
                && items2.get(lastIndex).type == type) {
            items2.remove(lastIndex);
            commentView.stopScroll();
            updateDisplayList();
        }
    }

    /**
     * Same check without stopping the scroll or redrawing; callers redraw later.
     */
    private void removeLastOfType(int type) {
        int lastIndex = items2.size() - 1;
        if (lastIndex >= 0
                && items2.get(lastIndex).type == type) {
            items2.remove(lastIndex);
        }
    }

    /**
     * Removes the row of an ad announced through an AdEvent; unknown ads are ignored.
     */
    private void removeAd(AdvertisementCard ad) {
        int adPos = indexOfAd(ad);
        if (adPos == -1) {
            return;
        }
        items2.remove(items2.get(adPos));
        updateDisplayList();
    }

    private CommentViewItem<?> getEmptyFooter() {
        if (footerItem == null) {
            footerItem = new CommentViewItem<Object>(24, placeholder);
        }
        return footerItem;
    }

    private CommentViewItem<?> getErrorFooter() {
        if (footerItem == null) {
            footerItem = new CommentViewItem<Object>(42, placeholder);
        }
        return footerItem;
    }

    /**
     * Adds fetched related audios to the card when the request key matches its doc id. Rows are
     * inserted where the "more" row stood, and that row is dropped once all are loaded: 20 loaded
     * + offset 0 >= total 20 removes it. With no "more" row the card grows but no rows are added.
     * Returns true only when the card is the displayed content.
     */
    private boolean appendRelatedAudios(AudioCard card, String requestKey, List<AudioCard.AudioItem> audios) {
        boolean currentAudio = false;
        if (audios == null || audios.size() == 0) {
            return false;
        }
        if (content instanceof AudioCard) {
            AudioCard audioCard = (AudioCard) content;
            if (requestKey.equalsIgnoreCase(audioCard.docId)) {
                audioCard.relatedAudios.addAll(audios);
                int moreIndex = indexOfType(5);
                if (moreIndex != -1) {
                    if (audioCard.relatedAudios.size() + audioCard.relatedOffset >= audioCard.relatedTotal) {
                        items2.remove(moreIndex);
                    }
                    for (AudioCard.AudioItem item : audios) {
                        items2.add(moreIndex, new CommentViewItem<AudioCard.AudioItem>(4, item));
                        ++moreIndex;
                    }
                    updateDisplayList();
                }
                currentAudio = (card == content);
            }
        }
        return currentAudio;
    }

    /**
     * The loader callback tells the holder loading is over before the rows are appended; for
     * non-audio content it does so at once.
     */
    public void loadAudioFromAdapter(final AudioMoreHolder.OnLoadListener listener) {
        if (content instanceof AudioCard) {
            final AudioCard card = (AudioCard) content;
            RelatedAudioLoader.load(card, new RelatedAudioLoader.Callback() {
                @Override
                public void onLoaded(List<AudioCard.AudioItem> relatedAudios) {
                    listener.onLoad();
                    appendRelatedAudios(card, card.docId, relatedAudios);
                }
            });
        } else {
            listener.onLoad();
        }
    }

    /**
     * Returns the first section header, where the comment area starts, or the last index when
     * there is none.
     */
    public int findBottomIndex() {
        for (int i = 0; i < items2.size(); ++i) {
            CommentViewItem<?> item = items2.get(i);
            if (item == hotHeader || item == replyHeader) {
                return i;
            }
        }
        return items2.size() - 1;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setContentHeaderId(String contentHeaderId) {
        this.contentHeaderId = contentHeaderId;
    }

    /**
     * Binds for a local handle, then also starts the service so playback can continue after
     * unbindService.
     */
    private void bindAudioService() {
        Intent audioIntent = new Intent(activity, AudioPlayerService.class);
        activity.bindService(audioIntent, audioConnection,
                Context.BIND_AUTO_CREATE);
        Intent service = new Intent(activity, AudioPlayerService.class);
        activity.startService(service);
    }

    private void unbindAudioService() {
        activity.unbindService(audioConnection);
    }

    /**
     * Registers for accuse and ad events, and binds the player service on audio pages.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
        if (mode == NewsItem.PageType.Audio) {
            bindAudioService();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccuseResult(AccuseResultEvent event) {
        // Refreshes the dislike state of every operation row bound so far.
        for (ViewHolder holder : boundHolders) {
            if (holder instanceof NewsOperationViewHolder) {
                ((NewsOperationViewHolder) holder).updateDislikeView();
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (mode == NewsItem.PageType.Audio) {
            unbindAudioService();
        }
        Iterator<ViewHolder> iterator = boundHolders.iterator();
        while (iterator.hasNext()) {
            releaseHolder(iterator.next());
        }
        boundHolders.clear();
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public AudioPlayerService getAudioService() {
        return audioService;
    }

    /**
     * Listeners are only queued here and are registered when the service connects; duplicates are
     * ignored.
     */
    @Override
    public void addStatusListener(AudioPlayerService.StatusCallback listener) {
        if (!pendingAudioCallbacks.contains(listener)) {
            pendingAudioCallbacks.add(listener);
        }
    }

    public void setActivityListener(NewsActivity.Callback listener) {
        activityListener = listener;
    }

    public void setFetchAdsOnLoad(boolean flag) {
        fetchAdsOnLoad = flag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof AdEvent) {
            AdEvent adEvent = (AdEvent) event;
            removeAd(adEvent.ad);
        }
    }

    /**
     * Returns false and marks an update pending while updates are paused.
     */
    private boolean canUpdateDisplay() {
        if (updatesPaused) {
            displayUpdatePending = true;
            return false;
        }
        return true;
    }

    public boolean isDisplayUpdatePending() {
        return displayUpdatePending;
    }

    @Override
    public boolean onRelatedAudiosFetched(AudioCard card, String requestKey, List<AudioCard.AudioItem> audios) {
        return appendRelatedAudios(card, requestKey, audios);
    }

    public interface OnAdLoadedListener {
        void onAdLoaded(AdvertisementCard ad);
    }

    /**
     * Replays the presenter's current filtered docs to a newly set listener.
     */
    public void setRelatedListener(OnRelatedLoadedListener listener) {
        relatedListener = listener;
        if (presenter != null && relatedListener != null) {
            relatedListener.onRelatedLoaded(presenter.getFilteredDocs());
        }
    }

    /**
     * Changes the flag only when the presenter has docs, and skips the redraw during a layout
     * pass, when RecyclerView does not allow notify calls.
     */
    public void setHighlighted(boolean flag) {
        List<NewsItem> items = null;
        if (presenter != null) {
            items = presenter.getFilteredDocs();
        }
        if (highlighted != flag) {
            if (items != null && !items.isEmpty()) {
                highlighted = flag;
                if (!commentView.isComputingLayout()) {
                    notifyItemChanged(highlightPosition);
                }
            }
        }
    }

    /**
     * Passes the new listener to the holders already bound and then drops them; holders created or
     * bound later get it from the fields.
     */
    public void setVideoHeaderListener(OnHeaderCollapseListener listener, int extra) {
        videoHeaderListener = listener;
        videoHeaderExtra = extra;
        if (videoHeader != null) {
            videoHeader.setVisibilityListener(videoHeaderListener, videoHeaderExtra);
            videoHeader = null;
        }
        if (embedHolder != null) {
            embedHolder.setVisibilityListener(videoHeaderListener);
            embedHolder = null;
        }
    }

    public void refreshNovelHeaders() {
        for (ViewHolder holder : boundHolders) {
            if (holder instanceof NovelHolder) {
                ((NovelHolder) holder).refresh();
            }
        }
    }

    /**
     * Reports exposure and then disposes of the comment presenter.
     */
    public void reloadContent() {
        loadRelated();
        if (commentHelper != null) {
            commentHelper.dispose();
        }
    }

    public void enableCommentScroll() {
        scrollLoadEnabled = true;
    }

    public void disableCommentScroll() {
        scrollLoadEnabled = false;
    }

    /**
     * Switches the comment section to a related audio. It returns when the item has no audio url
     * or its doc is already selected, and refuses when a fetch is running or the list is full.
     * Otherwise it cuts the list from the first section header down, resets counters and ids, and
     * requests the first 30 comments.
     */
    public void loadCommentsFor(final AudioCard.AudioItem item) {
        if (item == null || TextUtils.isEmpty(item.audioUrl) || !(TextUtils.isEmpty(commentDocId) || !commentDocId.equalsIgnoreCase(item.docId))) {
            return;
        }
        // The host activity and its card take the audio's doc id too, so later actions target it.
        commentDocId = item.docId;
        activity.mDocId = item.docId;
        activity.mCard.docId = item.docId;
        canLoadMore = false;
        if (!isCommentListFull() && !isFetching && commentsEnabled) {
            Logger2.d(TAG4, "fetchComments called. Start to fetch from server.");
            addFooterIfEmpty();
            removeFooterItem();
            int bottomIndex = findBottomIndex();
            // With the first header at 8 in a 12-row list, rows 8 to 11 are removed.
            items2.subList(bottomIndex, items2.size()).clear();
            Analytics.onEvent(activity, "fetchComments");
            ContentValues extra = new ContentValues();
            extra.put("times", String.valueOf(commentPage));
            // Statistics are sent with the old page number before the counters are reset.
            StatsReporter2.report(909, activity.getPageEnumId(), content, null,
                    item.docId, 0, extra, 0, ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken);
            commentPage = 0;
            hotCount = 0;
            foldedCount = 0;
            deletedDocIds.clear();
            GetCommentsRequest request = new GetCommentsRequest(commentCallback);
            request.setParams(item.docId, null, 30);
            activity.addTaskToList(request);
            request.dispatch();
            isFetching = true;
            pendingRefresh = false;
        } else {
            Logger2.e(TAG4, "fetchComments called. Reach max comment count:30");
        }
    }

    private boolean containsItem(CommentViewItem<?> item) {
        int index = items2.indexOf(item);
        return index >= 0 && index < items2.size();
    }

    /**
     * Removes a hot-section row and its recorded id, and lowers hotCount.
     */
    private void removeComment(CommentItem item2Delete) {
        CommentViewItem<CommentItem> fetchedCommentProp = new CommentViewItem<CommentItem>(16, item2Delete);
        items2.remove(fetchedCommentProp);
        deletedDocIds.remove(item2Delete.id);
        --hotCount;
    }

    /**
     * Removes a reply row and lowers both foldedCount and the content's comment count.
     */
    private void removeReply(CommentItem item2Delete) {
        CommentViewItem<CommentItem> fetchedCommentProp = new CommentViewItem<CommentItem>(16, item2Delete);
        items2.remove(fetchedCommentProp);
        --foldedCount;
        --content.commentCount;
    }

    /**
     * A comment counts as hot when there is no reply header or its row comes above that header.
     */
    private boolean isBeforeFooter(CommentItem footer) {
        CommentViewItem<CommentItem> gameteProp = new CommentViewItem<CommentItem>(16, footer);
        if (!containsItem(replyHeader)) {
            return true;
        }
        return items2.indexOf(gameteProp) < items2.indexOf(replyHeader);
    }

    /**
     * The presenter's mode picks which footer rules apply after the row is removed.
     */
    public void deleteComment(CommentItem item2Delete) {
        if (commentHelper.isMyCommentMode()) {
            deleteCommentNew(item2Delete);
        } else {
            deleteCommentLegacy(item2Delete);
        }
    }

    private void deleteCommentLegacy(CommentItem item2Delete) {
        if (items2 == null || item2Delete == null) {
            return;
        }
        if (isBeforeFooter(item2Delete)) {
            removeComment(item2Delete);
        } else {
            removeReply(item2Delete);
        }
        // With no replies left, a trailing bottom loading row is dropped and the empty row is
        // added.
        if (foldedCount == 0 && (items2 != null
                && items2.size() > 0 && items2.get(items2.size() - 1) != null)) {
            removeLastOfType(23);
        }
        if (foldedCount == 0
                && !items2.contains(noMoreItem)) {
            items2.add(noMoreItem);
        }
        EventBus.getDefault().post(new CommentCountEvent(content.commentCount));
        updateDisplayList();
    }

    private void deleteCommentNew(CommentItem item2Delete) {
        if (items2 == null || item2Delete == null) {
            return;
        }
        if (isBeforeFooter(item2Delete)) {
            removeComment(item2Delete);
        } else {
            removeReply(item2Delete);
        }

        // The hot header goes once the hot section is empty, and the empty footer appears only
        // when both sections are empty.
        if (hotCount == 0) {
            items2.remove(hotHeader);
        }
        if (foldedCount == 0 && hotCount == 0) {
            addNoMoreFooter();
        }

        EventBus.getDefault().post(new CommentCountEvent(content.commentCount));
        updateDisplayList();
    }

    public interface OnHeaderCollapseListener {
        void onCollapseChanged(boolean hide);
    }

    public interface OnRelatedLoadedListener {
        void onRelatedLoaded(List<NewsItem> items);
    }
}
