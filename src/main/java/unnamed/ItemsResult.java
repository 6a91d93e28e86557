package unnamed;

import java.util.List;

/*** A result holding a copy of the items, without pagination.
 *  */
public class ItemsResult<Item> extends ItemList<Item> {

    /**
     * The base constructor copies the list and turns null into an empty list.
     */
    public ItemsResult(List<Item> items) {
        super(items);
    }

}
