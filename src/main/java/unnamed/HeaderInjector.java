package unnamed;

public interface HeaderInjector {

  /**
   * Single injection entry point for ThemeChannelFragment.
   */
  void inject(ThemeChannelFragment fragment);
}
