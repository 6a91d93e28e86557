package unnamed;

public interface ListInjector {
    /**
     * Single injection entry point for SingleNormalBeforePullChannelFragment.
     */
    void inject(SingleNormalBeforePullChannelFragment singleNormalChannelFragment);
}
