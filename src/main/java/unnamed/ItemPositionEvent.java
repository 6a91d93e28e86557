/*
 * Event carrying an item id and that item's position in a list.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ItemPositionEvent implements IBaseEvent {
    public String itemId;
    public int position;

    public ItemPositionEvent(String id, int pos) {
        itemId = id;
        position = pos;
    }
}
