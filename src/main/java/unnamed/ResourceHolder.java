package unnamed;

public class ResourceHolder {
    public final ChannelGroup resource;

    private ResourceHolder(ChannelGroup resource) {
        this.resource = resource;
    }

    /**
     * The group is looked up by the item's tag once, at creation.
     */
    public static ResourceHolder create(ChannelData item) {
        ChannelGroup resource = ChannelGroupManager.getInstance().getGroup(item.tag);
        return new ResourceHolder(resource);
    }
}
