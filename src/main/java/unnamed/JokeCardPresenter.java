/*
 * Turns user actions on joke feed cards into local state changes, background requests, screen
 * launches and stats reports. Most handlers take the card's NewsArticle (or a CommentItem4 for
 * author actions). Many first stamp the article with the channel's group ids through
 * fillTrackingIds, then run an action object on the IO scheduler with results on the main thread,
 * then report with pageEnumId and the card type from getPageEnumIdFor. The ClickListener and
 * CardEventHandler overrides at the end send generic callbacks to these handlers. Follow commits
 * share the loading flag, so only one runs at a time.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the host view, the context, the action source and the channel info for one card list. The
 * navigation methods cast the context to Activity or FragmentActivity, so those methods need such
 * a context.
 */
public
class JokeCardPresenter<T extends ChannelView> implements CardActionCallbacks<NewsArticle>, CardEventHandler, ClickListener {
    /**
     * Page id passed as the first argument to most stats reports in this class.
     */
    private int pageEnumId;
    private T host;
    private Context context;
    private String actionSource;
    private CardInfo2 channelInfo;
    /**
     * Guards followUserCommit so a second follow while one is in flight is ignored. The early
     * returns and both subscriber callbacks reset it to false.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    public JokeCardPresenter(T host, Context context, String actionSource, CardInfo2 channelInfo) {
        this.context = context;
        this.host = host;
        this.actionSource = actionSource;
        this.channelInfo = channelInfo;

        // Only a context that implements PageEnumProvider supplies a page id; with any other
        // context pageEnumId stays 0.
        if (this.context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) this.context).getPageEnumId();
        }
    }

    /**
     * Unpacks a CardContext into the constructor; the result is a raw type, so the host's type
     * parameter is not checked here.
     */
    public static JokeCardPresenter create(
            CardContext cardContext, String actionSource) {
        return new JokeCardPresenter(
                cardContext.channelView,
                cardContext.context,
                actionSource,
                cardContext.cardInfo);
    }

    /**
     * Builds a DocRequest for the article in this channel and runs FavoriteDocAction with the
     * lifecycle owner from getLifecycleOwner. On success listener2.onAction fires; on failure
     * listener2 receives error codes through onActionAt.
     */
    public void loadComments(NewsArticle newsArticle,
                             final CardActionCallbacks.ActionListener listener2) {
        DocRequest docRequest = DocRequest.of(newsArticle,
                channelInfo.type, channelInfo.source.channelId);
        FavoriteDocAction page = new FavoriteDocAction(getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
        page.execute(docRequest, new SimpleSubscriber() {
            @Override
            public void onNext(Object item) {
                handleResult((FavoriteDocAction.FavoriteResult) item);
            }

            // Hands the result to the base subscriber first, then notifies the listener if one was
            // given.
            public void handleResult(FavoriteDocAction.FavoriteResult result) {
                super.onNext(result);
                if (listener2 != null) {
                    listener2.onAction();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener2 != null) {
                    // With a null context no error toast can be shown, so the listener is not told
                    // about the failure either.
                    if (context == null) {
                        return;
                    }
                    // A limit error carries its own code, which goes to both the listener and the
                    // toast. For example, code 5 gives onActionAt(5), showFavoriteError(context,
                    // 5), then onActionAt(-2).
                    if (e instanceof FavoriteLimitException) {
                        int errorCode = ((FavoriteLimitException) e).getCode();
                        listener2.onActionAt(errorCode);
                        FavoriteErrorHelper.showFavoriteError(context, errorCode);
                    } else if (e instanceof UnknownFavoriteException) {
                        int errorCode = -1;
                        listener2.onActionAt(errorCode);
                        FavoriteErrorHelper.showFavoriteError(context, errorCode);
                    }
                    // Runs for every error once the listener and context are present, including
                    // after either typed branch, so the listener always ends with -2.
                    listener2.onActionAt(-2);
                }
            }
        });
    }

    /**
     * Uses the same request shape as loadComments but runs DocCollectAction and only reports
     * success. Errors go to SimpleSubscriber's own onError.
     */
    public void loadDislikeState(NewsArticle newsArticle,
                                 ActionListener listener2) {
        DocRequest request = DocRequest.of(newsArticle, channelInfo.type,
                channelInfo.source.channelId);
        DocCollectAction action =
                new DocCollectAction(getLifecycleOwner(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread());
        action.execute(request,
                new SimpleSubscriber() {
                    @Override
                    public void onNext(Object item) {
                        handleResult((ActionResult) item);
                    }

                    public void handleResult(ActionResult result) {
                        super.onNext(result);
                        if (listener2 != null) {
                            listener2.onAction();
                        }
                    }
                });
    }

    /**
     * Increments the account's collection count, then reports a comment click. fillTrackingIds
     * runs before the report so the article passed in carries this channel's group ids.
     */
    public void onCommentClick(NewsArticle newsArticle) {
        AccountManager.getInstance().getAccount().incrementCollectionNum();
        ContentValues values = new ContentValues();
        values.put("channelid", channelInfo.source.channelId);
        values.put("actionSrc", actionSource);
        fillTrackingIds(newsArticle);
        StatsReporter2.reportCommentClick(pageEnumId, newsArticle, values, getPageEnumIdFor(newsArticle));
    }

    /**
     * Sends the click to the stats reporter with the channel id and action source, then logs it to
     * Analytics under the action source.
     */
    public void onLikeClick(NewsArticle newsArticle) {
        ContentValues values = new ContentValues();
        values.put("channelid", channelInfo.source.channelId);
        values.put("actionSrc", actionSource);
        fillTrackingIds(newsArticle);
        StatsReporter2.reportLikeClick(pageEnumId, newsArticle, values, getPageEnumIdFor(newsArticle));
        Analytics.logLikeClick(context, actionSource);
    }

    /**
     * Returns null when either argument is null. If ActionParams does not yet mark the comment as
     * liked, it sends the like request, logs it and bumps likeCount. An already-liked comment
     * comes back unchanged.
     */
    public CommentItem likeComment(NewsArticle newsArticle, CommentItem item) {
        if (newsArticle == null || item == null) {
            item = null;
        } else {
            fillTrackingIds(newsArticle);
            if (!ActionParams.isLiked(newsArticle.docId, item.id)) {
                // item is reassigned earlier in this method, so the callback needs this final copy
                // to revert the like state for the comment id.
                final CommentItem original = item;
                SearchRequest request
                        = SearchRequest.builder()
                        .setItem(newsArticle)
                        .setSource(item)
                        .build();
                new ItemClickPresenter(getLifecycleOwner(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread())
                        .execute(request, new SimpleSubscriber() {
                            @Override
                            public void onNext(Object item) {
                                handleResult((SearchResult) item);
                            }

                            // An invalid result shows the server text, or the unknown-error string
                            // when the text is empty, and then rolls back the like recorded in
                            // ActionParams.
                            public void handleResult(SearchResult result) {
                                if (!result.valid) {
                                    if (TextUtils.isEmpty(result.text)) {
                                        result.text = ResourceUtil.getString(R.string.unknown_error);
                                    }
                                    ToastUtils.showToast(result.text, false);
                                    ActionParams.revertLikeState(newsArticle.docId, original.id);
                                }
                            }
                        });

                Analytics.logEvent(context, "likeComment",
                        actionSource + "LikeComment");

                // The 902 report runs only when the context is a HipuBaseAppCompatActivity,
                // because its page id comes from that activity rather than from pageEnumId.
                if (context instanceof HipuBaseAppCompatActivity) {
                    StatsReporter2.reportCardAction(902,
                            ((HipuBaseAppCompatActivity) context).getPageEnumId(),
                            newsArticle, null, null, 0, null,
                            getPageEnumIdFor(newsArticle),
                            ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                }
                // The count is raised as soon as the request starts, without waiting for its
                // result.
                item.likeCount++;
            }
        }
        return item;
    }

    /**
     * Returns the first entry of amazingComments, or null for a null article, a null list or an
     * empty list.
     */
    public CommentItem getFirstComment(NewsArticle newsArticle) {
        CommentItem item = null;
        if (newsArticle != null) {
            List<CommentItem> items = newsArticle.amazingComments;
            if (items != null && items.size() > 0) {
                item = items.get(0);
            }
        }
        return item;
    }

    /**
     * Navigation to the keyword page needs an Activity context, but the Analytics event is sent
     * for any context as long as the article is non-null.
     */
    public void onTagClick(NewsArticle newsArticle, String title) {
        if (newsArticle != null) {
            Channel channel = new Channel();
            channel.name = title;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity instanceof HipuBaseAppCompatActivity) {
                    StatsReporter2.reportTagClick(title, ((HipuBaseAppCompatActivity) activity).getPageEnumId(),
                            getPageEnumIdFor(newsArticle));
                }
                // A docType of joke is rewritten on the article itself to tagged_joke before the
                // keyword page opens, and it stays rewritten afterwards. Other types pass through
                // as they are. A null docType would throw here.
                if (newsArticle.docType.equals("joke")) {
                    newsArticle.docType = "tagged_joke";
                }
                ArticleNavigator.launchKeywordPage(activity, title, newsArticle.docType, "", "tag");
            }
            ContentValues values = new ContentValues();
            values.put("logmeta", newsArticle.logMeta);
            // impid is added only when non-empty, while logmeta, itemid and tag are always put.
            if (!TextUtils2.isEmpty(newsArticle.impId)) {
                values.put("impid", newsArticle.impId);
            }
            values.put("itemid", newsArticle.docId);
            values.put("tag", title);
            Analytics.onEvent(context, "clickJokeTag", values);
        }
    }

    /**
     * Opens the author's profile when the comment has an author token; author must be non-null.
     * The signed-in user's own profile uses sub type 910 and action showProfile, and anyone else's
     * uses 913 and showProfileGuest.
     */
    public void showProfile(CommentItem4 newsArticle, ResultCallback callback) {
        if (newsArticle != null && !TextUtils2.isEmpty(newsArticle.author.utk)) {
            String userId = newsArticle.author.utk;
            int subType = 913;
            String logAction = "showProfileGuest";
            // For example, a comment by utk abc seen from an account whose utk is abc picks 910.
            if (TextUtils2.contentEquals(userId, AccountManager.getInstance().getAccount().utk)) {
                subType = 910;
                logAction = "showProfile";
            }

            Analytics.logActionWithValue(context, logAction, 17);

            new StatEvent.StatEventBuilder(subType)
                    .setPageId(17)
                    .setChannelId(channelInfo.source.channelId)
                    .setFromId(channelInfo.source.fromId)
                    .setGroupId(channelInfo.category)
                    .setFromGroupId(channelInfo.summary)
                    .setItemId(newsArticle.docId)
                    .build();
            ProfileFeedActivity.launchActivity(context, userId);
        }
    }

    /**
     * Only looks up whether the author is already followed and broadcasts the answer as a
     * StateChangeEvent. No follow request is sent here.
     */
    public void followUser(CommentItem4 newsArticle, ResultCallback callback) {
        // Any exception during these checks, such as a null author, ends the call silently.
        try {
            if (newsArticle == null
                    || TextUtils2.isEmpty(newsArticle.author.utk)
                    || AccountManager.getInstance().getAccount() == null) {
                return;
            }
            // Skips the lookup when the author is the signed-in user.
            if (newsArticle.author.utk.equals(AccountManager.getInstance().getAccount().utk)) {
                //自己
                return;
            }
        } catch (Exception e) {
            return;
        }

        final String userId = newsArticle.author.utk;

        UseCaseFactory.createIsFollowingUseCase().execute(new UserIdParam(newsArticle.author.utk), new SimpleSubscriber() {
            @Override
            public void onNext(Object item) {
                handleResult((Boolean) item);
            }

            public void handleResult(Boolean isFollowing) {
                // Posts the lookup result with the second argument false. An error posts false as
                // the follow state instead.
                EventBus.getDefault().post(new StateChangeEvent(userId, false, isFollowing));
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new StateChangeEvent(userId, false, false));
            }
        });
    }

    /**
     * Sends the follow request for the comment's author. Concurrent calls are no-ops because of
     * the loading flag. A StateChangeEvent with true as its second argument is posted right after
     * the request starts, and the callbacks post the final state.
     */
    private void followUserCommit(NewsArticle newsArticle) {
        if (newsArticle == null) {
            return;
        }

        // Atomic test-and-set: only the caller that flips false to true goes on; the others return
        // without touching the flag.
        if (!loading.compareAndSet(false, true)) {
            return;
        }

        CommentItem4 item;
        try {
            // The cast fails for articles that are not CommentItem4, and a null author also
            // throws. Either way the catch clears the flag and gives up.
            item = (CommentItem4) newsArticle;
            if (TextUtils2.isEmpty(item.author.utk)) {
                loading.set(false);
                return;
            }
        } catch (Exception e) {
            loading.set(false);
            return;
        }

        UseCaseFactory.createFriendsUseCase().execute(new UserIdParam(item.author.utk), new SimpleSubscriber() {
            @Override
            public void onNext(Object item) {
                handleResult((List<ChannelSummary>) item);
            }

            public void handleResult(List<ChannelSummary> channelSummaries) {
                // On success the author is posted at position 0 and then marked as followed, and
                // only then is the flag released for the next follow.
                EventBus.getDefault().post(new ItemPositionEvent(item.author.utk, 0));
                EventBus.getDefault().post(new StateChangeEvent(item.author.utk, false, true));
                loading.set(false);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the follow state is posted as false before the error handler runs.
                EventBus.getDefault().post(new StateChangeEvent(item.author.utk, false, false));
                loading.set(false);
                FollowErrorHandler.handleError(e);
            }
        });
        // Posted right after the request is started, with the second argument true and the follow
        // state false.
        EventBus.getDefault().post(new StateChangeEvent(item.author.utk, true, false));

        // The sub type is the article's card type, 90 or 41.
        new StatEvent.StatEventBuilder(917)
                .setPageId(17)
                .setSubType(getPageEnumIdFor(newsArticle))
                .setImpId(item.impId)
                .build();
    }

    /**
     * A guest is sent to the light login screen first, and the follow commits only when login
     * finishes with a result intent. A signed-in user commits at once.
     */
    public void followUserWithLogin(final CommentItem4 newsArticle, ResultCallback callback) {
        AccountManager accountManager = AccountManager.getInstance();
        Account2 account = accountManager.getAccount();
        if (account.isGuest()) {
            ActivityResultHandler resultListener = new ActivityResultHandler() {
                @Override
                public void onFinishWithIntent(Intent data) {
                    followUserCommit(newsArticle);
                }

                @Override
                public void onFinish() {
                    // Login closed without a result: no follow is made and loading is set to
                    // false.
                    loading.set(false);
                }
            };
            LightLoginActivity.launchActivityWithListener(context, resultListener,
                    -1, LoginSource.USER_PROFILE);
        } else {
            followUserCommit(newsArticle);
        }
    }

    /**
     * Does nothing; long clicks are routed here.
     */
    public void noopFollow(CommentItem4 newsArticle, ResultCallback callback) {
    }

    /**
     * Prefers the lifecycle owner of the host's refresh presenter. Without a refresh presenter the
     * context is cast, so it must then implement LifecycleOwner or a ClassCastException follows.
     */
    private LifecycleOwner getLifecycleOwner() {
        return host.getRefreshPresenter() == null ?
                (LifecycleOwner) context : host.getRefreshPresenter().getLifecycleOwner();
    }

    /**
     * Marks the doc as read for the next refresh, then opens NewsActivity in joke mode without
     * scrolling to comments. Push meta is forwarded only for a theme push. Setting both transition
     * animations to 0 makes the switch instant.
     */
    public void openJokeDetail(NewsArticle newsArticle) {
        if (newsArticle != null) {
            UserPrefs.getInstance().addReadDocIdForRefresh(newsArticle.docType, newsArticle.docId);
            Intent newsIntent = new Intent(context, NewsActivity.class);
            newsIntent.putExtra("newsData", newsArticle);
            newsIntent.putExtra("source_type", channelInfo.type);
            newsIntent.putExtra("pageType", NewsItem.PageType.Joke);
            newsIntent.putExtra("scroll_to_comment", false);
            PushMeta extra = channelInfo.extra;
            if (extra != null && PushNotifier.isThemePush(extra)) {
                newsIntent.putExtra("push_meta", extra);
            }
            Activity activity = (Activity) context;
            activity.startActivity(newsIntent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Works like openJokeDetail but scrolls to the comment section and never forwards push meta.
     */
    public void openJokeComments(NewsArticle newsArticle) {
        if (newsArticle != null) {
            UserPrefs.getInstance().addReadDocIdForRefresh(
                    newsArticle.docType, newsArticle.docId);
            Intent newsIntent = new Intent(context, NewsActivity.class);
            newsIntent.putExtra("newsData", newsArticle);
            newsIntent.putExtra("source_type", channelInfo.type);
            newsIntent.putExtra("pageType", NewsItem.PageType.Joke);
            newsIntent.putExtra("scroll_to_comment", true);
            Activity activity = (Activity) context;
            activity.startActivity(newsIntent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Both helpers read the article's fields, so they run only behind this null check.
     */
    public void onJokeShareOrReport(NewsArticle newsArticle) {
        if (newsArticle != null) {
            logJokeAction(newsArticle);
            reportJoke(newsArticle);
        }
    }

    /**
     * Reports event 3058 for the article, then records a view exposure with the host and the
     * channel's type and title.
     */
    private void logJokeAction(NewsArticle newsArticle) {
        StatsReporter2.reportJokeExposure(
                3058,
                null,
                newsArticle);
        ViewTracker.trackExposure(context,
                newsArticle, host,
                channelInfo.type, channelInfo.title);
    }

    /**
     * Logs one card click with the doc ids and extra log, then flushes it at once.
     */
    private void reportJoke(NewsArticle newsArticle) {
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logCardClick(newsArticle.docId,
                newsArticle.docType,
                newsArticle.impId,
                newsArticle.extraLog);
        request.flush();
    }

    /**
     * Needs a non-null article. Event 904 is reported only while the hosting activity is a
     * HipuBaseAppCompatActivity that is not finishing.
     */
    public void onJokeLog(NewsArticle newsArticle) {
        fillTrackingIds(newsArticle);
        ContentValues values = new ContentValues();
        if (!TextUtils2.isEmpty(newsArticle.impId)) {
            values.put("impid", newsArticle.impId);
        }
        values.put("itemid", newsArticle.docId);
        if (newsArticle.logMeta != null) {
            values.put("logmeta", newsArticle.logMeta);
        }
        if (context instanceof HipuBaseAppCompatActivity &&
                !((HipuBaseAppCompatActivity) context).isFinishing()) {
            StatsReporter2.reportCardAction(904,
                    ((HipuBaseAppCompatActivity) context).getPageEnumId(),
                    newsArticle, null, null, 0, null,
                    getPageEnumIdFor(newsArticle),
                    ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
        }
    }

    /**
     * Copies the channel's category and summary onto the article as its group ids. This changes
     * the shared article object, so later reports of the same article see these values.
     */
    private void fillTrackingIds(NewsArticle newsArticle) {
        newsArticle.groupId = channelInfo.category;
        newsArticle.groupFromId = channelInfo.summary;
    }

    /**
     * Display type 13 maps to 90 and every other type to 41. For example, displayType 13 gives 90
     * and displayType 2 gives 41. Used as the card type in stats and sharing.
     */
    private int getPageEnumIdFor(NewsArticle newsArticle) {
        return newsArticle.displayType == 13 ?
                90 :
                41;
    }

    /**
     * Looks up the channel by the source's fromId, which may find none, and shows a share sheet
     * for the article. The context must be a FragmentActivity.
     */
    public void onJokeMore(NewsArticle newsArticle) {
        if (newsArticle != null) {
            Channel channel = ChannelGroupManager.getInstance().findChannel(channelInfo.source.fromId);
            ShareContent shareContent = ShareContent.of(newsArticle, channel);
            ShareBottomSheetFragment shareFragment = ShareBottomSheetFragment.newInstance(
                    new ShareBottomSheetFragment.ShareFragmentBuilder()
                            .setShareData(shareContent)
                            .setCardType(getPageEnumIdFor(newsArticle))
                            .setSrcType(channelInfo.type)
                            .setActionSrc("newsFeeds"));
            shareFragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    /**
     * Needs a non-null article; it logs the jokeShare action to Analytics.
     */
    public void onJokeShare(NewsArticle newsArticle) {
        ContentValues values = new ContentValues();
        if (!TextUtils2.isEmpty(newsArticle.impId)) {
            values.put("impid", newsArticle.impId);
        }
        values.put("itemid", newsArticle.docId);
        values.put("logmeta", newsArticle.logMeta);
        Analytics.logAction(context, "jokeShare");
    }

    /**
     * Toggles the like unless the article is thumbed down, then sends the new state. Returns true
     * only when the toggle happened. For example, a liked article with likeCount 0 becomes unliked
     * with the count clamped from -1 to 0.
     */
    public boolean toggleThumbUp(NewsArticle newsArticle) {
        boolean result = false;
        if (newsArticle != null) {
            if (!newsArticle.isThumbDown) {
                fillTrackingIds(newsArticle);
                if (newsArticle.liked) {
                    newsArticle.likeCount--;
                    newsArticle.liked = false;
                } else {
                    newsArticle.likeCount++;
                    newsArticle.liked = true;
                }
                // Stops an unlike of a count already at 0 from going negative.
                if (newsArticle.likeCount < 0) {
                    newsArticle.likeCount = 0;
                }
                // The subscriber has no overrides, so the outcome is left to SimpleSubscriber's
                // defaults and the local change stays as set.
                new ThumbUpAction(getLifecycleOwner(),
                        Schedulers.io(), AndroidSchedulers.mainThread()
                ).execute(DocRequest.of(newsArticle, channelInfo.type, channelInfo.source.channelId),
                        new SimpleSubscriber<ActionResult>() {
                        });
                result = true;
            }
        }
        return result;
    }

    /**
     * Mirrors toggleThumbUp for thumb-down: blocked while the article is liked, clamps
     * thumbDownCount at 0, and returns true when toggled.
     */
    public boolean toggleThumbDown(NewsArticle newsArticle) {
        boolean result = false;
        if (newsArticle != null) {
            if (!newsArticle.liked) {
                fillTrackingIds(newsArticle);
                if (newsArticle.isThumbDown) {
                    newsArticle.thumbDownCount--;
                    newsArticle.isThumbDown = false;
                } else {
                    newsArticle.thumbDownCount++;
                    newsArticle.isThumbDown = true;
                }
                if (newsArticle.thumbDownCount < 0) {
                    newsArticle.thumbDownCount = 0;
                }
                new ThumbDownAction(getLifecycleOwner(),
                        Schedulers.io(), AndroidSchedulers.mainThread()
                ).execute(DocRequest.of(newsArticle, channelInfo.type, channelInfo.source.channelId),
                        new SimpleSubscriber());
                result = true;
            }
        }
        return result;
    }

    /**
     * Only reads state. When liked is set it reports 3080 and a cancelled thumb-up; otherwise it
     * reports a card click with the channel's ids and logs a thumb-up.
     */
    public void onThumbDownState(NewsArticle newsArticle) {
        if (newsArticle.liked) {
            StatsReporter2.reportThumbAction(3080, null,
                    newsArticle, pageEnumId,
                    getPageEnumIdFor(newsArticle));
            Analytics.logCancelThumbUp(context);
        } else {
            StatsReporter2.reportCardClick(
                    pageEnumId,
                    channelInfo.category,
                    channelInfo.summary,
                    newsArticle.docId,
                    channelInfo.source.channelId,
                    newsArticle.logMeta,
                    newsArticle.impId,
                    channelInfo.source.fromId,
                    newsArticle.docType,
                    getPageEnumIdFor(newsArticle),
                    newsArticle);
            Analytics.logThumbUp(context);
        }
    }

    /**
     * Splits on isThumbDown. When set it reports 3086 and a cancelled thumb-down; otherwise it
     * reports a thumb-down with the channel ids and extraLog.
     */
    public void onReportState(NewsArticle newsArticle) {
        if (newsArticle.isThumbDown) {
            StatsReporter2.reportThumbAction(3086, null,
                    newsArticle, pageEnumId,
                    getPageEnumIdFor(newsArticle));
            Analytics.logCancelThumbDown(context);
        } else {
            StatsReporter2.reportThumbDownAction(pageEnumId,
                    channelInfo.category,
                    channelInfo.summary,
                    newsArticle.docId,
                    channelInfo.source.channelId,
                    newsArticle.logMeta,
                    newsArticle.impId,
                    newsArticle.extraLog,
                    newsArticle.docType,
                    getPageEnumIdFor(newsArticle));
            Analytics.logThumbDown(context);
        }
    }

    /**
     * Casts the target to CommentItem4, so any other target type throws ClassCastException.
     */
    @Override
    public void onClick(ChannelActionTarget data, ResultCallback callback) {
        followUserWithLogin((CommentItem4) data, callback);
    }

    /**
     * Not a pure check: it toggles the like and returns whether the toggle was allowed.
     */
    @Override
    public boolean canHandle(NewsItem news) {
        return toggleThumbUp((NewsArticle) news);
    }

    /**
     * Reports according to the article's current liked flag.
     */
    @Override
    public void handle(NewsItem news) {
        onThumbDownState((NewsArticle) news);
    }

    @Override
    public void onLongClick(ChannelActionTarget data, ResultCallback callback) {
        noopFollow((CommentItem4) data, callback);
    }

    /**
     * A double click runs the follow-state lookup, not a follow.
     */
    @Override
    public void onDoubleClick(ChannelActionTarget data, ResultCallback callback) {
        followUser((CommentItem4) data, callback);
    }
}
