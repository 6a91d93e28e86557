/*
 * Handles actions on news article cards: liking a comment, opening the detail and comment screens,
 * subscribing to or unsubscribing from the article's media account, sharing, thumb-up, and the
 * stats each one sends. context, cardInfo and adapter come from BaseCardPresenter. getCardType and
 * getPageId are constant here, returning 1033 and 129, so every report uses the same card type and
 * page. Subscribe and unsubscribe each call the callback twice: once right away with the second
 * argument true, and again with false when the manager answers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 信息流卡片Model
 */

public class NewsCardPresenter extends BaseCardPresenter implements CardEventHandler, ClickListener {

    /**
     * Prefix for Analytics names: comment likes log sourceTag + LikeComment and thumb-ups log
     * sourceTag + ThumbUp.
     */
    private String sourceTag = "duanneirong";

    public NewsCardPresenter(ChannelView host, Context context, CardInfo2 channelInfo) {
        super(host, context, channelInfo);
    }

    public static NewsCardPresenter create(
            CardContext cardContext) {
        return new NewsCardPresenter(
                cardContext.channelView,
                cardContext.context,
                cardContext.cardInfo);
    }

    /**
     * Casts to ArticleDetail, so other NewsItem types throw. The value is always 1033.
     */
    @Override
    protected int getCardType(NewsItem news) {
        ArticleDetail articleDetail = (ArticleDetail) news;
        return getPageType(articleDetail);
    }

    /**
     * A null article returns a new empty CommentItem. Otherwise, if the comment is not yet liked,
     * it sends the like, logs it, reports 902 when the context is a PageEnumProvider, and
     * increments likeCount at once.
     */
    public CommentItem likeComment(ArticleDetail articleDetail, CommentItem item) {
        if (articleDetail == null) {
            item = new CommentItem();
        } else {
            if (!ActionParams.isLiked(articleDetail.docId, item.id)) {
                // item is reassigned earlier in this method, so the callback needs this final copy
                // of the comment.
                final CommentItem original = item;
                SearchRequest request
                        = SearchRequest.builder()
                        .setItem(articleDetail)
                        .setSource(item)
                        .build();
                // The lifecycle owner always comes from the adapter's refresh presenter, which
                // must be non-null here.
                new ItemClickPresenter(adapter.getRefreshPresenter().getLifecycleOwner(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread())
                        .execute(request, new SimpleSubscriber() {
                            @Override
                            public void onNext(Object item) {
                                handleResult((SearchResult) item);
                            }

                            public void handleResult(SearchResult result) {
                                // A failure shows the server text, or the unknown-error string
                                // when it is empty, and reverts the like in ActionParams.
                                if (!result.valid) {
                                    if (TextUtils.isEmpty(result.text)) {
                                        result.text = ResourceUtil.getString(R.string.unknown_error);
                                    }
                                    ToastUtils.showToast(result.text, false);
                                    ActionParams.revertLikeState(articleDetail.docId, original.id);
                                }
                            }
                        });

                Analytics.logEvent(context, "likeComment",
                        sourceTag + "LikeComment");

                if (context instanceof PageEnumProvider) {
                    StatsReporter2.reportCardAction(902,
                            ((PageEnumProvider) context).getPageEnumId(),
                            articleDetail, null, null, 0, null,
                            getPageType(articleDetail),
                            ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                }
                item.likeCount++;
            }
        }
        return item;
    }

    /**
     * Returns the first of amazingComments, or null when the article or the list is null or empty.
     */
    public CommentItem getFirstComment(ArticleDetail articleDetail) {
        CommentItem item = null;
        if (articleDetail != null) {
            List<CommentItem> items = articleDetail.amazingComments;
            if (items != null && items.size() > 0) {
                item = items.get(0);
            }
        }
        return item;
    }

    /**
     * Passes straight to the base feedback handling.
     */
    public void bindView(
            View view,
            ArticleDetail articleDetail,
            DislikePopup.DislikeReason dislikeReason) {
        super.handleFeedback(view, articleDetail, dislikeReason);
    }

    protected int getPageType(ArticleDetail news) {
        return 1033;
    }

    @Override
    protected int getPageId() {
        return 129;
    }

    /**
     * Opens the media account's channel page in transparent style when the article has an account.
     * Event 300 is logged either way, with a null fromId when there is no account.
     */
    public void openDetail(ArticleDetail articleDetail,
                           ResultCallback callback) {
        if (articleDetail != null) {
            Channel channel = articleDetail.mediaAccount;
            if (channel != null) {
                String url = ChannelNewsCache.buildChannelUrl(channel);
                Intent intent = ActivityLauncher
                        .getInstance()
                        .from(context)
                        .url(url)
                        .style("transparent")
                        .build();
                context.startActivity(intent);
            }
            new StatEvent.StatEventBuilder(300)
                    .setPageId(getPageId())
                    .setSubType(getPageType(articleDetail))
                    .setItemId(articleDetail.docId)
                    .setFromId(channel != null ? channel.fromId : null)
                    .putParam("display_scope", articleDetail.displayScope)
                    .setImpId(articleDetail.impId)
                    .build();
        }
    }

    /**
     * Reports through callback.onResult(subscribed, false). Nothing is reported for a null article
     * or a null callback.
     */
    public void querySubscribed(ArticleDetail articleDetail,
                                ResultCallback callback) {
        if (articleDetail != null) {
            Channel channel = articleDetail.mediaAccount;
            boolean subscribed = ChannelGroupManager.getInstance()
                    .isSubscribed(channel);
            if (callback != null) {
                callback.onResult(subscribed, false);
            }
        }
    }

    /**
     * Starts the subscription and then calls onResult(false, true) at once. When the manager
     * answers, error code 0 gives onResult(true, false) and any other code gives onResult(false,
     * false). Also reports the channel open.
     */
    public void subscribeSource(ArticleDetail articleDetail,
                                final ResultCallback callback) {
        if (articleDetail != null) {
            Channel channel = articleDetail.mediaAccount;
            if (channel != null) {
                ChannelGroupManager.getInstance().subscribeChannel(
                        ClientInfoManager.getInstance().sessionId,
                        channel,
                        "channel_news_list",
                        0,
                        new ChannelGroupManager.ChannelResultListener() {
                            @Override
                            public void onResult(int err, Channel data) {
                                if (callback != null) {
                                    callback.onResult(err == 0, false);
                                }
                            }
                        });
                if (callback != null) {
                    callback.onResult(false, true);
                }

                if (this.context instanceof HipuBaseAppCompatActivity) {
                    HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) this.context;
                    // For this report the group ids come from the activity's current values, not
                    // from the card info.
                    articleDetail.groupFromId = activity.currentGroupFromId;
                    articleDetail.groupId = activity.currentGroupId;
                    StatsReporter2.reportChannelOpen(getPageId(),
                            getPageType(articleDetail),
                            articleDetail.mediaAccount, articleDetail,
                            null, null, null);
                }
            }
        }
    }

    /**
     * Acts only when ChannelGroupManager finds the account's channel by fromId. It calls
     * onResult(true, true) at once, then onResult(errorCode != 0, false) when done. For example,
     * code 0 gives false and code 3 gives true.
     */
    public void unfollowSource(ArticleDetail articleDetail,
                               final ResultCallback callback) {
        if (articleDetail != null) {
            if (articleDetail.mediaAccount != null) {
                Channel ch = ChannelGroupManager.getInstance().findChannel(articleDetail.mediaAccount.fromId);
                if (ch != null) {
                    ChannelGroupManager.getInstance().unsubscribeChannel(ClientInfoManager.getInstance().sessionId, ch, new ChannelGroupManager.ResultCodeListener() {
                        @Override
                        public void onResult(int errorCode) {
                            if (callback != null) {
                                callback.onResult(errorCode != 0, false);
                            }
                        }
                    });
                    if (callback != null) {
                        callback.onResult(true, true);
                    }
                    // Event 304 with sub type 1026 names the card's source channel.
                    new StatEvent.StatEventBuilder(304)
                            .setPageId(getPageId())
                            .setSubType(1026)
                            .setDocType(articleDetail.docType)
                            .setChannelName(cardInfo.source.name)
                            .setFromId(articleDetail.mediaAccount.fromId)
                            .setImpId(articleDetail.impId)
                            .build();
                }
            }
        }
    }

    /**
     * Opens the article in news mode with its source and display type. Push meta is forwarded only
     * for a theme push.
     */
    public void openNewsActivity(ArticleDetail articleDetail) {
        if (articleDetail != null) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("source_type", cardInfo.type);
            intent.putExtra("newsData", articleDetail);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("displayType", articleDetail.displayType);
            PushMeta extra = cardInfo.extra;
            if (extra != null && PushNotifier.isThemePush(extra)) {
                intent.putExtra("push_meta", extra);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens the article scrolled to comments, without a source type or push meta.
     */
    public void openCommentActivity(ArticleDetail articleDetail) {
        if (articleDetail != null) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", articleDetail);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("displayType", articleDetail.displayType);
            intent.putExtra("scroll_to_comment", true);
            context.startActivity(intent);
        }
    }

    /**
     * Sends a realtime card click, then logs share event 26.
     */
    public void onShare(ArticleDetail articleDetail) {
        if (articleDetail != null) {
            notifyShare(articleDetail);
            logShare(articleDetail);
        }
    }

    /**
     * Logs one card click built from the article and flushes it at once.
     */
    private void notifyShare(ArticleDetail articleDetail) {
        if (articleDetail != null) {
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.logCardClickFromItem(articleDetail);
            request.flush();
        }
    }

    private void logShare(ArticleDetail articleDetail) {
        new StatEvent.StatEventBuilder(26)
                .setPageId(getPageId())
                .setSubType(getPageType(articleDetail))
                .setChannelId(cardInfo.source.channelId)
                .setFromId(cardInfo.source.fromId)
                .setTrackingTag(articleDetail.logMeta)
                .setItemId(articleDetail.docId)
                .setFromGroupId(articleDetail.groupFromId)
                .setGroupId(articleDetail.groupId)
                .setImpId(articleDetail.impId)
                .build();
    }

    /**
     * Logs exposure event 903 with the article's display scope.
     */
    public void logExposure(ArticleDetail articleDetail) {
        if (articleDetail != null) {
            new StatEvent.StatEventBuilder(903)
                    .setPageId(getPageId())
                    .setSubType(getPageType(articleDetail))
                    .setItemId(articleDetail.docId)
                    .putParam("display_scope", articleDetail.displayScope)
                    .setImpId(articleDetail.impId)
                    .build();
        }
    }

    /**
     * Logs the thumb-up action, then toggles the like unless the article is thumbed down, clamping
     * likeCount at 0. The request's subscriber has no overrides. Returns true only when the toggle
     * happened.
     */
    public boolean toggleThumbUp(ArticleDetail articleDetail) {
        boolean result = false;
        if (articleDetail != null) {
            if (!articleDetail.isThumbDown) {
                Analytics.logAction(context, sourceTag + "ThumbUp");
                if (articleDetail.liked) {
                    articleDetail.likeCount--;
                    articleDetail.liked = false;
                } else {
                    articleDetail.likeCount++;
                    articleDetail.liked = true;
                }
                if (articleDetail.likeCount < 0) {
                    articleDetail.likeCount = 0;
                }
                new ThumbUpAction(adapter.getRefreshPresenter().getLifecycleOwner(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()
                ).execute(DocRequest.of(articleDetail, cardInfo.type, cardInfo.source.channelId),
                        new SimpleSubscriber<ActionResult>() {
                        });
                result = true;
            }
        }
        return result;
    }

    /**
     * When liked is set it reports 3080 and a cancelled thumb-up; otherwise it reports a card
     * click with the card's ids and logs a thumb-up.
     */
    public void onThumbDownClick(ArticleDetail articleDetail) {
        if (articleDetail.liked) {
            StatsReporter2.reportThumbAction(3080, null,
                    articleDetail, getPageId(),
                    getPageType(articleDetail));
            Analytics.logCancelThumbUp(context);
        } else {
            StatsReporter2.reportCardClick(
                    getPageId(),
                    cardInfo.category,
                    cardInfo.summary,
                    articleDetail.docId,
                    cardInfo.source.channelId,
                    articleDetail.logMeta,
                    articleDetail.impId,
                    cardInfo.source.fromId,
                    articleDetail.docType,
                    getPageType(articleDetail),
                    articleDetail);
            Analytics.logThumbUp(context);
        }
    }

    /**
     * Casts the target to ArticleDetail, so any other target type throws ClassCastException.
     */
    @Override
    public void onClick(ChannelActionTarget data, ResultCallback callback) {
        subscribeSource((ArticleDetail) data, callback);
    }

    /**
     * Not a pure check: it toggles the like and returns whether the toggle was allowed.
     */
    @Override
    public boolean canHandle(NewsItem news) {
        return toggleThumbUp((ArticleDetail) news);
    }

    @Override
    public void handle(NewsItem news) {
        onThumbDownClick((ArticleDetail) news);
    }

    /**
     * A long click unsubscribes.
     */
    @Override
    public void onLongClick(ChannelActionTarget data, ResultCallback callback) {
        unfollowSource((ArticleDetail) data, callback);
    }

    /**
     * A double click only queries the subscription state.
     */
    @Override
    public void onDoubleClick(ChannelActionTarget data, ResultCallback callback) {
        querySubscribed((ArticleDetail) data, callback);
    }

    @Override
    public void handleFeedback(View view, NewsItem news, DislikePopup.DislikeReason reason) {
        bindView(view, (ArticleDetail) news, reason);
    }

}
