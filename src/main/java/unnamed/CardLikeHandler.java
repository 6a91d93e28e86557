/*
 * Adds a like toggle and an extra click report on top of CardClickHandler. Like states live in a
 * static map keyed by doc id and shared by every instance. isLiked fills in false for ids it has
 * not seen. toggleLike flips the state and reports which way it went. A tap is handled by
 * reportClick, which opens the card through the parent and then reports event 26.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CardLikeHandler extends CardClickHandler {
    // Like state per item id, kept for the lifetime of the process
    private static Map<String, Boolean> likedStates = new HashMap<>();

    @Override
    public void onCardClick(NewsItem newsItem) {
        reportClick((ArticleItem) newsItem);
    }

    public CardLikeHandler(ChannelView channelView, Context context, int i, CardInfo2 cardInfo) {
        super(channelView, context, i, cardInfo);
    }

    public NewsItem getCardAt(int i) {
        return getItem(i);
    }

    /**
     * A first lookup stores false for the id, so the map gains one entry per distinct item asked
     * about. A null item returns false.
     */
    public boolean isLiked(ArticleItem articleItem) {
        if (articleItem != null) {
            if (likedStates.containsKey(articleItem.docId)) {
                return likedStates.get(articleItem.docId).booleanValue();
            }
            likedStates.put(articleItem.docId, false);
        }
        return false;
    }

    public boolean toggleLike(ArticleItem articleItem) {
        if (articleItem == null) {
            return false;
        }
        // Example: an id stored as false becomes true, and event 3183 is reported. A second toggle
        // reports 3184.
        boolean z = !isLiked(articleItem);
        likedStates.put(articleItem.docId, Boolean.valueOf(z));
        // The page id falls back to 17 when the context is not a PageEnumProvider.
        new StatEvent.Builder(z ? 3183 : 3184).setPageEnumId(this.context instanceof PageEnumProvider ? ((PageEnumProvider) this.context).getPageEnumId() : 17).setActionId(1045).setItemId(articleItem.docId).setSourceId(articleItem.fromId).report();
        return true;
    }

    public void reportClick(ArticleItem articleItem) {
        // super is used because onCardClick in this class calls back into reportClick, and a plain
        // call would loop. The parent ignores a null item.
        super.onCardClick(articleItem);
        if (articleItem == null) {
            return;
        }
        int pageEnumId = this.context instanceof PageEnumProvider ? ((PageEnumProvider) this.context).getPageEnumId() : 17;
        new StatEvent.Builder(26).setPageEnumId(pageEnumId).setActionId(1045).setItemId(articleItem.docId).setSourceId(articleItem.fromId).report();
    }
}
