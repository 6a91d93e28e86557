package unnamed;

public interface NormalChannelInjector {
    /**
     * Single injection entry point for NormalChannelFragment.
     */
    void inject(NormalChannelFragment fragment);
}
