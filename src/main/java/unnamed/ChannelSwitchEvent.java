package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A bottom tab switched the home screen to a channel group.
 */
public class ChannelSwitchEvent implements IBaseEvent {
    private final String groupId;

    public ChannelSwitchEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
