package unnamed;

public interface KuaiShouChannelInjector {
    /**
     * Single injection entry point for KuaiShouChannelFragment.
     */
    void inject(KuaiShouChannelFragment fragment);
}
