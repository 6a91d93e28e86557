/*
 * Stateless factory that hands out a new AdTestDataSource on every get() or create() call, each
 * routed through the static newCache.
 */
package unnamed;

import dagger.internal.Factory;

public final class AdTestDataSourceFactory implements Factory<AdTestDataSource> {
  /**
   * Shared instance; it holds no state.
   */
  private static final AdTestDataSourceFactory INSTANCE = new AdTestDataSourceFactory();

  @Override
  public AdTestDataSource get() {
    return create();
  }

  public AdTestDataSource create() {
    return newCache();
  }

  public static AdTestDataSource newCache() {
    return new AdTestDataSource();
  }

  public static AdTestDataSourceFactory getInstance() {
    return INSTANCE;
  }

}
