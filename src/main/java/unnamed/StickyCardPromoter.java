/*
 * Moves the held list's sticky cards to its front in their original relative order, and drops from
 * the response any card still in the held list.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickyCardPromoter<ListApi extends PageableListApi<Card>, Card extends NewsItem> implements Consumer<ListApi> {
    private List<Card> cards;

    public StickyCardPromoter(List<Card> declaredCards) {
        cards = declaredCards;
    }

    @Override
    public void accept(ListApi response) throws Exception {
        promoteStickyCards(response);
    }

    public void promoteStickyCards(ListApi response) throws Exception {
        List<Card> stickyCards = new ArrayList<>();
        Iterator<Card> iterator = cards.iterator();
        while (iterator.hasNext()) {
            Card item = iterator.next();
            if (item.isSticky()) {
                stickyCards.add(item);
                iterator.remove();
            }
        }

        // This runs while the sticky cards are out of the held list, so only non-sticky held cards
        // are removed from the response, matched by equals.
        response.getCards().removeAll(cards);
        cards.addAll(0, stickyCards);
    }
}
