package unnamed;

public interface KuaishouThemeChannelInjector {
    /**
     * Single injection entry point for KuaishouThemeChannelFragment.
     */
    void inject(KuaishouThemeChannelFragment fragment);
}
