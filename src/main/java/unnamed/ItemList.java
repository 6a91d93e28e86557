/*
 * Keeps its own ArrayList copy of the given items; a null list becomes empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList<Item> {

    public final List<Item> items;

    public ItemList(List<Item> items) {
        if (items != null) {
            this.items = new ArrayList<>(items);
        } else {
            this.items = new ArrayList<>();
        }
    }

}
