package unnamed;

public interface PopularChannelSubcomponent {
    /**
     * Single injection entry point for ChannelFragment, the popular channel's page.
     */
    void inject(ChannelFragment fragment);
}
