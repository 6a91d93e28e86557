package unnamed;

import java.util.List;

public interface CardListManager extends ItemSource3<NewsItem> {
    /**
     * type picks the fields copied onto the stored card: 0 comments, 1 nickname, 2 behavior, 3
     * like count, 4 like count plus one, 5 full copy; other values return null.
     */
    NewsItem updateCard(NewsItem card, int type);

    /**
     * Updates the first comment of a card from the extra.
     *
     * @param card is the card.
     * @param extra is the extra part that not consists of the original card.
     * @param type a inner update type.
     * @return the updated card (which is already found in the list), or null if nothing was updated.
     */
    NewsItem updateCardWithExtra(NewsItem card, Object extra, int type);

    /**
     * Finds a card.
     *
     * @param card is the card to look for.
     * @return the card if found, null otherwise.
     */
    NewsItem findCard(NewsItem card);

    /**
     * Finds the index of a specific card.
     *
     * @param card is the card to look for.
     * @return the index of the card, or -1 if it is not found.
     */
    int indexOfCard(NewsItem card);

    /**
     * Adds a bunch of cards.
     *
     * @param anchor is just before the first card to add.
     * @param cards are the cards to add.
     * @return true if the list changed, false otherwise.
     */
    boolean addCards(NewsItem anchor, NewsItem... cards);

    /**
     * Removes a card.
     *
     * @param card is the card to remove.
     * @return true if the list changed, false otherwise.
     */
    boolean removeCard(NewsItem card);

    /**
     * Removes a bunch of cards and return the pruned set.
     * @param cardIds the subset.
     * @return the pruned list, or null if the list is empty.
     */
    List<NewsItem> removeCardsById(List<String> cardIds);

    /**
     * Refreshes the card list.
     */
    void refresh();

    // The names the doc actions call these by.
    default NewsItem onDocAction(NewsItem doc, int type) { return updateCard(doc, type); }
    default boolean onArticleDeleted(NewsItem doc) { return removeCard(doc); }
    default boolean containsDocs(NewsItem anchor, NewsItem... docs) { return addCards(anchor, docs); }
    default NewsItem findDoc(NewsItem doc) { return findCard(doc); }
    default int findDocIndex(NewsItem doc) { return indexOfCard(doc); }
    default List<NewsItem> removeDocs(List<String> ids) { return removeCardsById(ids); }
    default void clearCache() { refresh(); }
}
