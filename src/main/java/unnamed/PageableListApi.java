package unnamed;

import java.util.List;

/**
 * Pageable list API returns a status and a list of cards.
 *
 * @param <Item> is the card data type.
 */
public interface PageableListApi<Item> {
    /**
     * @return current request result.
     */
    ApiRequestTask getStatus();

    /**
     * @return has more content to load.
     */
    boolean hasMore();

    /**
     * @return a list of card data.
     */
    List<Item> getCards();
}
