/*
 * Dagger factory whose get() builds a new ChannelCacheLoader on every call; getInstance hands out
 * one shared factory, but the loaders it builds are never shared.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelCacheLoader_Factory implements Factory<ChannelCacheLoader> {
  private static final ChannelCacheLoader_Factory INSTANCE = new ChannelCacheLoader_Factory();

  @Override
  public ChannelCacheLoader get() {
    return create();
  }

  public ChannelCacheLoader create() {
    return createInstance();
  }

  public static ChannelCacheLoader createInstance() {
    return new ChannelCacheLoader();
  }

  public static ChannelCacheLoader_Factory getInstance() {
    return INSTANCE;
  }
}
