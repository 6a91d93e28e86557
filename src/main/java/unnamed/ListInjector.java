package unnamed;

public interface ListInjector {
    /**
     * Single injection entry point for BeforePullChannelFragment.
     */
    void inject(BeforePullChannelFragment singleNormalChannelFragment);
}
