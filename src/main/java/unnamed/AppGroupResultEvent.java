package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A page's request to add an app's channel group has ended.
 */
public class AppGroupResultEvent implements IBaseEvent {
    public final String groupId;
    public final boolean success;

    public AppGroupResultEvent(String groupId, boolean success) {
        this.groupId = groupId;
        this.success = success;
    }
}
