/*
 * Drops sticky cards from a response's list in place through the iterator, which avoids
 * ConcurrentModificationException and keeps the other cards in order.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

/**
 * Remove the sticky cards from the list
 */
public class StickyCardRemover<ListApi extends PageableListApi<Card>, Card extends NewsItem> implements Consumer<ListApi> {
    @Override
    public void accept(ListApi response) throws Exception {
        removeStickyCards(response);
    }

    public void removeStickyCards(ListApi response) throws Exception {
        Iterator<Card> iterator = response.getCards().iterator();
        Card item;
        while (iterator.hasNext()) {
            // Cards must be non-null here; in StickyCardTransformer, BlankItemFilter runs first.
            item = iterator.next();
            if (item.isSticky()) {
                iterator.remove();
            }
        }
    }
}
