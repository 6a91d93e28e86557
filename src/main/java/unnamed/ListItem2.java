/*
 * Pairs a news item with an integer view type and a checked flag, forming one row of the adapter's
 * list.
 */
package unnamed;

@Deprecated
public class ListItem2 {

    public NewsItem news;
    public int type = -1;
    public boolean checked = false;

    public ListItem2(int type, NewsItem item) {
        this.type = type;
        this.news = item;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
