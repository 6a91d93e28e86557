/*
 * Presents feed cards of generic type TCard in a picture-oriented channel. It opens a card in
 * NewsActivity, either at the article or at its comments, and shows the share sheet. Thumb-up,
 * thumb-down, favorite and collect requests go through action objects bound to the channel
 * presenter's lifecycle, with work on the io scheduler and results on the main thread. like and
 * dislikeWithCallback change the card's own liked/isThumbDown flags and counters before sending,
 * so the card model shows the new state at once. handle and reportDislikeClick read those same
 * flags to pick which stats to send, and getCardType supplies the numeric card type shared by
 * stats and sharing.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BeautyCardPresenter<TCard extends NewsItem> extends BaseCardPresenter<TCard> implements CardActionCallbacks<TCard>, CardEventHandler<TCard> {

    /**
     * Set to "beauty" here; a subclass constructor can overwrite it, as VideoCardPresenter clears
     * it to an empty string.
     */
    protected String channelType = "beauty";

    public BeautyCardPresenter(ChannelView adapter, Context context, CardInfo2 clientData) {
        super(adapter, context, clientData);
    }

    /**
     * Sends the card as a FavoriteDocAction request built from the card, the card-info type and
     * the source channel id. callback may be null, in which case results and errors only reach
     * ChannelObserver's own handling.
     */
    public void reportDislike(TCard data, final CardActionCallbacks.ActionListener callback) {
        final FavoriteDocAction docAction = new FavoriteDocAction(adapter.getChannelPresenter().getLifecycle(), Schedulers.io(), AndroidSchedulers.mainThread());
        docAction.execute(DocRequest.of(data, cardInfo.type, cardInfo.source.channelId), new ChannelObserver<FavoriteDocAction.FavoriteResult>() {
            @Override
            public void onNext(FavoriteDocAction.FavoriteResult result) {
                super.onNext(result);
                if (callback != null) {
                    callback.onAction();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    // A FavoriteLimitException passes its own code to onActionAt and to the error
                    // helper, and an UnknownFavoriteException passes -1. The onActionAt(-2) call
                    // that follows runs after either branch and for any other error as well.
                    if (e instanceof FavoriteLimitException) {
                        int errCode = ((FavoriteLimitException) e).getCode();
                        callback.onActionAt(errCode);
                        FavoriteErrorHelper.showFavoriteError(context, errCode);
                    } else if (e instanceof UnknownFavoriteException) {
                        callback.onActionAt(-1);
                        FavoriteErrorHelper.showFavoriteError(context, -1);
                    }
                    callback.onActionAt(-2);
                }
            }
        });
    }

    /**
     * Builds the same request shape as reportDislike but through DocCollectAction. Only success is
     * forwarded to callback; errors go only to ChannelObserver's own onError.
     */
    public void requestFollow(TCard data, final CardActionCallbacks.ActionListener callback) {
        final DocCollectAction docAction = new DocCollectAction(adapter.getChannelPresenter().getLifecycle(), Schedulers.io(), AndroidSchedulers.mainThread());
        docAction.execute(DocRequest.of(data, cardInfo.type, cardInfo.source.channelId), new ChannelObserver<ActionResult>() {
            @Override
            public void onNext(ActionResult result) {
                super.onNext(result);
                if (callback != null) {
                    callback.onAction();
                }
            }
        });
    }

    /**
     * Maps the card to a numeric type: null gives 0, docType "picture" gives 24, docType "news"
     * with displayType 6 gives 11, and anything else gives 59. For example, a "news" card with
     * displayType 3 falls through to 59.
     */
    @Override
    protected int getCardType(TCard data) {
        if (data == null) {
            return 0;
        } else if ("picture".equals(data.docType)) {
            return 24;
        } else if ("news".equals(data.docType) && data.displayType == 6) {
            return 11;
        } else {
            return 59;
        }
    }

    /**
     * Page id 17 is what handle and reportDislikeClick pass to their stats calls.
     */
    @Override
    protected int getPageId() {
        return 17;
    }

    /**
     * Records the doc as read for the next refresh, then starts NewsActivity with the card and the
     * Beauty page type, not scrolled to comments. push_meta is added only when the card info
     * carries extra.
     */
    public void openNewsDetail(TCard data, ImageView imageView) {
        if (data != null) {
            boolean hasAnimation = false;
            UserPrefs.getInstance().addReadDocIdForRefresh(data.docType, data.docId);
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", data);
            intent.putExtra("source_type", cardInfo.type);
            intent.putExtra("pageType", NewsItem.PageType.Beauty);
            intent.putExtra("scroll_to_comment", false);
            if (cardInfo.extra != null) {
                intent.putExtra("push_meta", cardInfo.extra);
            }
            // If imageView is given and a shared-image transition is prepared, the slide-in is
            // skipped; otherwise the right slide is used. Either way context must be an Activity
            // for the override cast.
            if (imageView != null) {
                hasAnimation = ImageTransitionManager.getInstance().prepareFromView(intent, imageView);
            }
            context.startActivity(intent);
            if (!hasAnimation) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            }
        }
    }

    /**
     * Works like openNewsDetail but asks NewsActivity to scroll to the comments and never adds
     * push_meta. It always disables the window animation with (0, 0), and context is cast to
     * Activity before starting.
     */
    public void openCommentList(TCard data) {
        if (data != null) {
            UserPrefs.getInstance().addReadDocIdForRefresh(data.docType, data.docId);
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", data);
            intent.putExtra("source_type", cardInfo.type);
            intent.putExtra("pageType", NewsItem.PageType.Beauty);
            intent.putExtra("scroll_to_comment", true);
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * A null card is ignored. Otherwise the click is tracked through ViewTracker and also sent as
     * a realtime card-click log.
     */
    public void onCardClick(TCard data) {
        if (data != null) {
            reportCardClick(data);
            reportCardView(data);
        }
    }

    private void reportCardClick(TCard data) {
        ViewTracker.track(context, data, adapter, cardInfo.type, cardInfo.title);
    }

    private void reportCardView(TCard data) {
        // The request is built with a null listener, so its outcome is not observed here; the
        // entry is keyed by docId, docType, impId and channelName.
        final RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logCardClick(data.docId, data.docType, data.impId, data.channelName);
        request.send();
    }

    public void reportImpression(TCard data) {
        ContentValues cv = new ContentValues();
        if (data != null && !TextUtils2.isEmpty(data.impId)) {
            cv.put("impid", data.impId);
        }
        if (data != null) {
            cv.put("itemid", data.docId);
        }
        if (data != null && data.logMeta != null) {
            cv.put("logmeta", data.logMeta);
        }
        // Stat 904 is sent with the activity's page enum id and getCardType(data), and only when
        // context is a HipuBaseAppCompatActivity that is not finishing. A null card still reaches
        // the report, with card type 0.
        if (context instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) context).isFinishing()) {
            StatsReporter2.report(904, ((HipuBaseAppCompatActivity) context).getPageEnumId(),
                    data, null, null,
                    0, null, getCardType(data),
                    ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken);
        }
    }

    /**
     * Looks up the card's channel by the source channel id and shows the share bottom sheet with
     * this card's type, the source type and action source "newsFeeds". context must be a
     * FragmentActivity.
     */
    public void showShareDialog(TCard data) {
        if (data != null) {
            ShareContent shareData = ShareContent.of(data, ChannelGroupManager.getInstance().findChannel(cardInfo.source.channelId));
            ShareBottomSheetFragment fragment = ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                    .setShareData(shareData)
                    .setCardType(getCardType(data))
                    .setSrcType(cardInfo.type)
                    .setActionSrc("newsFeeds"));
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    /**
     * Logs a "jokeShare" analytics event. data must be non-null, since its fields are read without
     * a check.
     */
    public void shareJoke(TCard data) {
        ContentValues cv = new ContentValues();
        if (!TextUtils2.isEmpty(data.impId)) {
            cv.put("impid", data.impId);
        }
        cv.put("itemid", data.docId);
        cv.put("logmeta", data.logMeta);
        Analytics.logEvent(context, "jokeShare");
    }

    /**
     * Delegates to like with a fresh ChannelObserver, so the vote toggle is applied and sent with
     * default result handling; the result is like's answer.
     */
    @Override
    public boolean canHandle(TCard data) {
        return like(data, new ChannelObserver<ActionResult>());
    }

    /**
     * Returns false and changes nothing for a null card or one already thumbed down. Otherwise it
     * toggles liked, moves likeCount by one in the matching direction and clamps it at 0, then
     * sends a ThumbUpAction reporting to cl. Example: a liked card with likeCount 0 becomes
     * unliked with -1, which is clamped to 0.
     */
    public boolean like(TCard data, ChannelObserver<ActionResult> cl) {
        boolean canHandle = true;
        if (data == null || data.isThumbDown) {
            canHandle = false;
        } else {
            if (data.liked) {
                data.likeCount--;
                data.liked = false;
            } else {
                data.likeCount++;
                data.liked = true;
            }
            if (data.likeCount < 0) {
                data.likeCount = 0;
            }

            final ThumbUpAction docAction = new ThumbUpAction(adapter.getChannelPresenter().getLifecycle(), Schedulers.io(), AndroidSchedulers.mainThread());
            docAction.execute(DocRequest.of(data, cardInfo.type, cardInfo.source.channelId), cl);
        }

        return canHandle;
    }

    public boolean dislike(TCard data) {
        return dislikeWithCallback(data, new ChannelObserver<ActionResult>());
    }

    /**
     * Mirrors like for thumbs down: it is refused for a null or liked card. Otherwise it toggles
     * isThumbDown, moves thumbDownCount by one, clamps at 0 and sends a ThumbDownAction. Example:
     * an un-thumbed card with count 4 becomes thumbed down with 5.
     */
    public boolean dislikeWithCallback(TCard data, ChannelObserver<ActionResult> callaback) {
        boolean canHandle = true;
        if (data == null || data.liked) {
            canHandle = false;
        } else {
            if (data.isThumbDown) {
                data.thumbDownCount--;
                data.isThumbDown = false;
            } else {
                data.thumbDownCount++;
                data.isThumbDown = true;
            }
            if (data.thumbDownCount < 0) {
                data.thumbDownCount = 0;
            }

            final ThumbDownAction docAction = new ThumbDownAction(adapter.getChannelPresenter().getLifecycle(), Schedulers.io(), AndroidSchedulers.mainThread());
            docAction.execute(DocRequest.of(data, cardInfo.type, cardInfo.source.channelId), callaback);
        }

        return canHandle;
    }

    /**
     * Picks the stats by the card's current liked flag. When set, it sends event 3080 with the
     * page id and card type plus a cancel-like event. Otherwise it sends the long report with
     * category, summary and the source channel id (passed twice) plus a like event. data must be
     * non-null.
     */
    @Override
    public void handle(TCard data) {
        if (data.liked) {
            StatsReporter2.report(3080, null, data, getPageId(), getCardType(data));
            Analytics.cancelLike(context);
        } else {
            StatsReporter2.report(getPageId(),
                    cardInfo.category,
                    cardInfo.summary,
                    data.docId,
                    cardInfo.source.channelId,
                    data.logMeta,
                    data.impId,
                    cardInfo.source.channelId,
                    data.docType,
                    getCardType(data),
                    data
            );

            Analytics.like(context);
        }
    }

    /**
     * Follows the same pattern keyed on isThumbDown: event 3086 and cancel-dislike when set,
     * otherwise the long report without the card object and a dislike event.
     */
    public void reportDislikeClick(TCard data) {
        if (data.isThumbDown) {
            StatsReporter2.report(3086, null, data, getPageId(), getCardType(data));
            Analytics.cancelDislike(context);
        } else {
            StatsReporter2.report(getPageId(),
                    cardInfo.category,
                    cardInfo.summary,
                    data.docId,
                    cardInfo.source.channelId,
                    data.logMeta,
                    data.impId,
                    cardInfo.source.channelId,
                    data.docType,
                    getCardType(data)
            );
            Analytics.dislike(context);
        }
    }
}
