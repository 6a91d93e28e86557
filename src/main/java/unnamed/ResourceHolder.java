/*
 * Holds the ChannelGroup2 that ChannelGroupManager returns for a ChannelData's tag, looked up once
 * in create.
 */
package unnamed;

public class ResourceHolder {
    public final ChannelGroup2 resource;

    private ResourceHolder(ChannelGroup2 resource) {
        this.resource = resource;
    }

    public static ResourceHolder create(ChannelData item) {
        ChannelGroup2 resource = ChannelGroupManager.getInstance().getGroup(item.tag);
        return new ResourceHolder(resource);
    }
}
