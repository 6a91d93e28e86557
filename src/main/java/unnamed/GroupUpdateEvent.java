package unnamed;

/**
 * The channels of a group changed; the channel tabs of the current group reload.
 */
public class GroupUpdateEvent {
    /** The group that changed, as the server answered it; may be null. */
    public final ChannelGroup2 group;

    public GroupUpdateEvent(ChannelGroup2 group) {
        this.group = group;
    }
}
