/*
 * Copied list of items plus the hasMore flag the caller supplies.
 */
package unnamed;

import java.util.List;

public class PagedItemList<Item> extends ItemList<Item> {

    public final boolean hasMore;

    public PagedItemList(List<Item> items, boolean hasMore) {
        super(items);
        this.hasMore = hasMore;
    }
}
