package unnamed;

import dagger.internal.Factory;

public final class DiscoveryRemoteSourceFactory implements Factory<DiscoveryRemoteSource> {
  /**
   * The factory is a shared singleton, but each get() still creates a new DiscoveryRemoteSource.
   */
  private static final DiscoveryRemoteSourceFactory INSTANCE = new DiscoveryRemoteSourceFactory();

  @Override
  public DiscoveryRemoteSource get() {
    return provideRemoteSource();
  }

  public static DiscoveryRemoteSource provideRemoteSource() {
    return new DiscoveryRemoteSource();
  }

  public static DiscoveryRemoteSourceFactory create() {
    return INSTANCE;
  }
}
