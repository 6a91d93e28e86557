/*
 * Dagger factory for ChannelCacheStore: get and create each build a new store, and getInstance
 * returns the single shared factory.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelCacheStoreFactory implements Factory<ChannelCacheStore> {
  @Override
  public ChannelCacheStore get() {
    return create();
  }

  public static ChannelCacheStore create() {
    return new ChannelCacheStore();
  }
  /**
   * The factory has no fields, so one eagerly created instance serves every caller.
   */
  private static final ChannelCacheStoreFactory instance = new ChannelCacheStoreFactory();

  public static ChannelCacheStoreFactory getInstance() {
    return instance;
  }
}
