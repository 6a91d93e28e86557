package unnamed;

import java.util.List;

/**
 * The items held by a data source, without pagination. data is the same list as items.
 */
public class DataResult<Item> extends ItemsResult<Item> {
    public final List<Item> data;

    public DataResult(List<Item> items) {
        super(items);
        this.data = this.items;
    }
}
