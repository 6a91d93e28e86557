package unnamed;

public interface NormalChannelFragmentInjector {

    /**
     * Single injection entry point for MediaAccountChannelFragment.
     */
    void inject(MediaAccountChannelFragment channelFragment);
}
