/*
 * Pairs a ChannelData's channel with the ChannelGroup2 that ChannelGroupManager returns for the
 * item's tag, looked up once at creation.
 */
package unnamed;

public class ChannelBinding {
    public final Channel channel;
    public final ChannelGroup2 resource;

    private ChannelBinding(Channel channel, ChannelGroup2 resource) {
        this.channel = channel;
        this.resource = resource;
    }

    public static ChannelBinding create(ChannelData item) {
        ChannelGroup2 resource = ChannelGroupManager.getInstance().getGroup(item.tag);
        return new ChannelBinding(item.channel, resource);
    }
}
