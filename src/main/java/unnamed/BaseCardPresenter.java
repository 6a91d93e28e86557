/*
 * Shared presenter logic for feed cards: it holds the list view, the context and the card info,
 * looks up the item at a list position and handles dislikes. Both dislike paths run an action with
 * its work on the io scheduler and its results on the main thread. On each result they pass the
 * card's view to detachView. Subclasses can override getCardType for stat reporting.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseCardPresenter<T extends NewsItem> {

    protected ChannelView adapter;
    protected Context context;
    protected CardInfo2 cardInfo;

    public BaseCardPresenter(ChannelView adapter, Context context, CardInfo2 listener) {
        this.adapter = adapter;
        this.context = context;
        this.cardInfo = listener;
    }

    /**
     * The page id is 0 unless the context supplies one through PageEnumProvider.
     */
    protected int getPageId() {
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) context).getPageEnumId();
        }
        return pageId;
    }

    /**
     * Defaults to 0, which is sent as the stat card type unless a subclass overrides it.
     */
    protected int getCardType(T item) {
        return 0;
    }

    /**
     * Returns null for a null adapter, for a position outside 0 up to getListPosition exclusive,
     * for an entry that is neither a CardItem nor a ContentWrapper, or when the lookup throws
     * ClassCastException or NullPointerException. Otherwise it unwraps the entry's data or
     * content.
     */
    protected T getItem(int position) {
        T item = null;
        if (adapter != null && position >= 0 && position < adapter.getListPosition()) {
            try {
                if (adapter.getListItem(position) instanceof CardItem) {
                    item = (T) ((CardItem) adapter.getListItem(position)).data;
                } else if (adapter.getListItem(position) instanceof ContentWrapper) {
                    item = (T) ((ContentWrapper) adapter.getListItem(position)).content;
                }
            } catch (ClassCastException e) {
                item = null;
            } catch (NullPointerException e) {
                item = null;
            }
        }
        return item;
    }

    /**
     * Hands the view to the adapter's addHeaderView; both dislike paths call this once their
     * action emits.
     */
    void detachView(View view) {
        adapter.addHeaderView(view);
    }

    void dislikeItem(final View view, T item) {
        if (item != null) {
            // The action is tied to the refresh presenter's lifecycle owner, does its work on io
            // and delivers on the main thread; the view is passed on only while the adapter is
            // set.
            new DocSaveAction(adapter.getRefreshPresenter().getLifecycleOwner(),Schedulers.io(),AndroidSchedulers.mainThread()).execute(DocRequest.of(item, cardInfo.type, cardInfo.source.channelId), new ChannelObserver() {
                @Override
                public void onNext(Object o) {
                    onResult((ActionResult) o);
                }

                public void onResult(ActionResult response) {
                    if (adapter != null) {
                        detachView(view);
                    }
                }
            });
        }
    }

    /**
     * Sends the dislike feedback and, when the reason is visible, reports a stat event.
     */
    public void handleFeedback(final View view, T item, @NonNull DislikePopup.DislikeReason reason) {
        if (item != null) {
            sendFeedback(view, item, reason);
            // Feedback is sent for every reason. Only a visible reason also sends stat event 28,
            // with the page id, card type and impression id.
            if (reason.visible) {
                new StatEvent.StatEventBuilder(28)
                        .pageId(getPageId())
                        .cardType(getCardType(item))
                        .impId(item.impId)
                        .send();
            }
        }
    }

    void sendFeedback(final View view, NewsItem item, @NonNull DislikePopup.DislikeReason r2) {
        DocRefreshAction docRefreshAction = new DocRefreshAction(adapter.getRefreshPresenter().getLifecycleOwner(),Schedulers.io(),AndroidSchedulers.mainThread());
        // All video playback is stopped before the dislike request is made.
        VideoPlayerManager2.getInstance().stopAll();
        ChannelObserver subscriber = new ChannelObserver() {
            @Override
            public void onNext(Object o) {
                onResult((ActionResult) o);
            }

            public void onResult(ActionResult response) {
                detachView(view);
            }
        };
        // A selected reason sends its reasonId and text. Otherwise only its detail is sent, in the
        // reasonId's place. Both paths detach the view on result.
        if (r2.selected) {
            docRefreshAction.execute(DocRefreshAction.DislikeNewsParams.builder().setDoc(item).setChannelId(cardInfo.source.channelId)
                    .setSourceUrl(r2.reasonId).setReferrer(r2.text).setSourcePage(String.valueOf(cardInfo.type)).build(), subscriber);
        } else {
            docRefreshAction.execute(DocRefreshAction.DislikeNewsParams.builder().setDoc(item).setChannelId(cardInfo.source.channelId)
                    .setSourcePage(String.valueOf(cardInfo.type)).setSourceUrl(r2.detail).build(), subscriber);
        }
    }
}
