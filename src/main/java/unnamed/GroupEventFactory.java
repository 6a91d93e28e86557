package unnamed;

/**
 * Builds the event posted when a channel group has been created or changed.
 */
public final class GroupEventFactory {
    private GroupEventFactory() {
    }

    public static GroupUpdateEvent create(ChannelGroup2 group) {
        return new GroupUpdateEvent(group);
    }
}
