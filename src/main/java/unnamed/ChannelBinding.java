package unnamed;

public class ChannelBinding {
    public final Channel channel;
    public final ChannelGroup resource;

    private ChannelBinding(Channel channel, ChannelGroup resource) {
        this.channel = channel;
        this.resource = resource;
    }

    /**
     * The group is looked up by the item's tag once, at creation.
     */
    public static ChannelBinding create(ChannelData item) {
        ChannelGroup resource = ChannelGroupManager.getInstance().getGroup(item.tag);
        return new ChannelBinding(item.channel, resource);
    }
}
