package unnamed;

public interface NormalChannelLiteInjector {
    /**
     * Single injection entry point for UnCertainLocalChannelFragment.
     */
    void inject(UnCertainLocalChannelFragment fragment);
}
