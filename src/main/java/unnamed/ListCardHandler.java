/*
 * Handles taps on list-style cards that carry comments. A tap opens the card through
 * CardClickHandler and then reports event 2502. submitItemAction sends a comment action once per
 * doc and comment id pair, reports event 902 and bumps the local like count. firstItemOf returns
 * the item's first comment when it has content. Every event here uses action 1047 and the
 * context's page id, or 0 when the context has none.
 */
package unnamed;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ListCardHandler extends CardClickHandler {
    @Override
    public void onCardClick(NewsItem newsItem) {
        onListCardClick((NewsItem2) newsItem);
    }

    public ListCardHandler(ChannelView channelView, Context context, int i, CardInfo2 cardInfo2) {
        super(channelView, context, i, cardInfo2);
    }

    public static ListCardHandler createListCardHandler(CardContext createParams) {
        return new ListCardHandler(createParams.channelView, createParams.context, 0, createParams.cardInfo);
    }

    /**
     * A pair already marked submitted returns the comment unchanged, with no request, report or
     * count change. The pair is marked before the request runs on the io scheduler.
     */
    public CommentItem submitItemAction(NewsItem2 newsItem2, CommentItem commentItem) {
        if (commentItem == null || newsItem2 == null) {
            return null;
        }
        if (ActionParams.isAlreadySubmitted(newsItem2.docId, commentItem.id)) {
            return commentItem;
        }
        ActionParams.markSubmitted(newsItem2.docId, commentItem.id);
        new ItemClickPresenter(this.adapter.getRefreshPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread()).execute(SearchRequest.builder().setItem(newsItem2).setSource(commentItem).build(), new ChannelObserver<SearchResult>() {
        });
        logListEvent(902, newsItem2);
        // The count changes only in memory so the UI updates at once. The returned object is the
        // one passed in.
        commentItem.likeCount++;
        return commentItem;
    }

    public CommentItem firstItemOf(NewsItem2 newsItem2) {
        CommentItem commentItem = null;
        if (newsItem2 == null) {
            return null;
        }
        // Example: when the first comment's content is empty, null is returned even if later
        // comments have text. Event 3261 is reported only when a usable first comment is found.
        List list = newsItem2 instanceof NewsItem2 ? newsItem2.comments : null;
        if (list != null && !list.isEmpty()) {
            commentItem = (CommentItem) list.get(0);
            if (commentItem == null || TextUtils2.isEmpty(commentItem.content)) {
                return null;
            }
            new StatEvent.Builder(3261).report();
        }
        return commentItem;
    }

    public void onListCardClick(NewsItem2 newsItem2) {
        super.onCardClick(newsItem2);
        logListEvent(2502, newsItem2);
    }

    private void logListEvent(int i, NewsItem newsItem) {
        int pageEnumId = this.context instanceof PageEnumProvider ? ((PageEnumProvider) this.context).getPageEnumId() : 0;
        // A null item is reported with an empty item id.
        new StatEvent.Builder(i).setPageEnumId(pageEnumId).setActionId(1047).setItemId(newsItem != null ? newsItem.docId : "").report();
    }
}
