package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The number of unread messages changed; the profile page shows it on its message badge.
 */
public class MessageCountEvent implements IBaseEvent {
    public final int count;

    public MessageCountEvent(int count) {
        this.count = count;
    }
}
