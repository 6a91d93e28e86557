/*
 * Interface for a collection that accepts lists of items and reports emptiness.
 */
package unnamed;

import java.util.List;

public interface ItemCollection<Item> {
    void addItems(List<Item> newItems);
    boolean isEmpty();
}
