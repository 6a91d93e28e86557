/*
 * Wraps a bookshelf item list and returns the same list reference it was given.
 */
package unnamed;

import java.util.List;

public class BookShelfListHolder {
    private List<BookShelfItem> items;
    public BookShelfListHolder(List<BookShelfItem> items)
    {
            this.items = items;
    }

    public List<BookShelfItem> getItems() {
        return this.items;
    }
}
