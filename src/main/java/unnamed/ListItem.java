/*
 * Pairs a NewsItem with the integer layout type used to render it.
 */
package unnamed;

public class ListItem {
    public int type = -1;
    public NewsItem item;

    public ListItem(int type, NewsItem item) {
        this.type = type;
        this.item = item;
    }
}
