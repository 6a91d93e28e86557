/*
 * Wraps another CardEventHandler and adds like toggling, event-bus broadcasting and stats around
 * it. canHandle flips the card's liked flag and likeCount and posts an ArticleUpdateEvent with the
 * new counts. It then sends a ThumbUpAction created with whatever lifecycle owner is stored at
 * that moment (null if none was set) and forwards to the delegate. handle sends stats only when
 * enabled, then forwards to the delegate in every case.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LikeActionHandler implements CardEventHandler<NewsItem> {

    /**
     * Optional; a null delegate is skipped in both canHandle and handle.
     */
    private CardEventHandler delegate;

    private LifecycleOwner lifecycleOwner;
    /**
     * Passed as the first argument of the like report and as the page argument of event 3080; it
     * defaults to 0.
     */
    private int position = 0;
    private boolean fromPush;
    /**
     * Gates only the stats in handle; the delegate is still called when this is false.
     */
    private boolean enabled = true;

    public LikeActionHandler(CardEventHandler delegate) {
        this.delegate = delegate;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Broadcasts the card's current vote flags and both counters, keyed by docId, on the default
     * EventBus.
     */
    private void postLikeEvent(NewsItem item) {
        ArticleUpdateEvent event = new ArticleUpdateEvent(item.docId, item.liked, item.isThumbDown, item.likeCount, item.thumbDownCount);
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean canHandle(NewsItem data) {
        boolean canHandle = true;
        // A thumbed-down card is refused with a toast only when it is a NewsArticle, or a
        // PictureItem whose page type is Beauty. Other thumbed-down cards can still be liked.
        if (data.isThumbDown && (data instanceof NewsArticle || ( data instanceof PictureItem && data.getPageType() == NewsItem.PageType.Beauty) )) {
            ToastUtils.showTextToast("踩过的不能再赞哦～", false);
            canHandle = false;
        } else {
            // Example: a liked card with likeCount 3 becomes unliked with 2, and an unliked one
            // with 3 becomes liked with 4.
            if (data.liked) {
                data.likeCount--;
            } else {
                data.likeCount++;
            }
            data.liked = !data.liked;

            postLikeEvent(data);
            final ThumbUpAction docAction = new ThumbUpAction(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread());
            // The request uses source type 0 and the card's own channelId. Only a ServerException
            // with a non-empty message is acted on, by showing it as a toast.
            docAction.execute(DocRequest.of(data, 0, data.channelId), new ChannelObserver<ActionResult>() {
                @Override
                public void onError(Throwable e) {
                    if (e instanceof ServerException) {
                        ServerException exception = (ServerException) e;
                        if(!TextUtils.isEmpty(exception.getMessage())) {
                            ToastUtils.showTextToast(exception.getMessage(), false);
                        }
                    }
                }
            });

            // The delegate's canHandle runs after the local toggle, so it sees the new flags; its
            // return value is ignored.
            if (delegate != null) {
                delegate.canHandle(data);
            }
        }

        return canHandle;
    }

    @Override
    public void handle(NewsItem data) {
        // When enabled, a liked card gets the like report with the session id and user token,
        // tagged click_source "from_push" if setFromPush(true) was called. An unliked card gets
        // event 3080 and a cancel-like event.
        if (enabled) {
            if (data.liked) {
                ContentValues values = new ContentValues();
                if (fromPush) {
                    values.put("click_source", "from_push");
                }
                StatsReporter2.report(position,
                        ClientInfoManager.getInstance().sessionId,
                        ClientInfoManager.getInstance().userToken, data.docId,
                        data.channelId, data.logMeta, data.impId,
                        data.channelName, values);
                Analytics.like(null);

            } else {
                StatsReporter2.report(3080, null, data, position, 0);
                Analytics.cancelLike(null);
            }
        }

        if (delegate != null) {
            delegate.handle(data);
        }
    }
}
