package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A page asks to open the channel group with this id.
 */
public class NavigateToGroupEvent implements IBaseEvent {
    public final String groupId;

    public NavigateToGroupEvent(String groupId) {
        this.groupId = groupId;
    }
}
