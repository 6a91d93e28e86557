package unnamed;

/**
 * Pairs a NewsItem with an int position; both are public and mutable.
 */
public class IndexedItem2 {
    public int position = -1;
    public NewsItem item;

    public IndexedItem2(int position, NewsItem item) {
        this.position = position;
        this.item = item;
    }
}
