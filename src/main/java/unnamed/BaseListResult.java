package unnamed;

import java.util.List;

/**
 * A page of items; success tells whether more can be loaded. data is the same list as items.
 */
public class BaseListResult<Item> extends ItemResponse<Item> {
    public final List<Item> data;

    public BaseListResult(List<Item> items, boolean hasMore) {
        super(items, hasMore);
        this.data = this.items;
    }
}
