package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * A card finder returns the matching card by its content id.
 */
public class CardFinder {
    /**
     * Finds a card within the provided list.
     * @param card card to search.
     * @param list list to search in.
     * @return the matching iterator.
     */
    public Iterator<NewsItem> findIterator(NewsItem card, List<NewsItem> list) {
        Object iterator = searchByCard(card, list, FOR_ITERATOR);
        return iterator == null ? null : (Iterator<NewsItem>) iterator;
    }

    public Iterator<NewsItem> findIteratorById(String content_id, List<NewsItem> list) {
        Object iterator = searchById(content_id, list, FOR_ITERATOR);
        return iterator == null ? null : (Iterator<NewsItem>) iterator;
    }


    public NewsItem findCard(NewsItem card, List<NewsItem> list) {
        Object myCard = searchByCard(card, list, FOR_ITEM);
        return myCard == null ? null : (NewsItem) myCard;
    }


    public int indexOfCard(NewsItem card, List<NewsItem> list) {
        Object index = searchByCard(card, list, FOR_INDEX);
        return index == null ? -1 : (Integer) index;
    }


    private final Object searchByCard(NewsItem card, List<NewsItem> list, int searchFor) {
        return card == null ? null : searchById(card.getId(), list, searchFor);
    }

    /**
     * Matches by the card's id (getId; an ad's is its itemId), or by id for CommentItem4, then
     * looks one level into BaseCardList children. An empty id or list gives null.
     */
    private final Object searchById(String id, List<NewsItem> list, int mode) {
        if (TextUtils2.isEmpty(id) || list == null || list.isEmpty()) {
            return null;
        }

        // Counts every top-level entry, skipped nulls included, so it stays a valid index into
        // list.
        int index = 0;

        for (Iterator<NewsItem> iterator = list.iterator(); iterator.hasNext(); index++) {
            NewsItem myCard = iterator.next();
            if (myCard == null) {
                continue;
            }

            // The top-level card is checked before its children, so a parent with the same id
            // wins.
            if (TextUtils2.contentEquals(id, myCard.getId())
                    || (myCard instanceof CommentItem4 && TextUtils2.contentEquals(id, ((CommentItem4) myCard).id))) {
                if (mode == FOR_ITERATOR) {
                    return iterator;
                } else {
                    return mode == FOR_INDEX ? index : myCard;
                }
            }

            // Also search within a list of cards.

            if (myCard instanceof BaseCardList) {
                for (Iterator<?> iterator2 = ((BaseCardList) myCard).getItems().iterator(); iterator2.hasNext(); ) {
                    Object subCard = iterator2.next();
                    if (subCard instanceof NewsItem) {
                        if (TextUtils2.contentEquals(id, ((NewsItem) subCard).getId())) {
                            if (mode == FOR_ITERATOR) {
                                // This iterator walks the child list, so remove() deletes from
                                // that child list, not from list.
                                return iterator2;
                            } else {
                                // For a child match, FOR_INDEX gives the index of the parent card.
                                return mode == FOR_INDEX ? index : subCard;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    private static final int FOR_ITERATOR = 0;
    private static final int FOR_ITEM = 1;
    private static final int FOR_INDEX = 2;
}
