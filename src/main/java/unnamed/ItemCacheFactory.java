/*
 * Supplies a new ItemCache on every get(). Only the factory itself is shared, and InstanceHolder
 * creates it on the first instance() call.
 */
package unnamed;

import dagger.internal.Factory;

public final class ItemCacheFactory implements Factory<ItemCache> {
  @Override
  public ItemCache get() {
    return create();
  }

  public static ItemCache create() {
    return new ItemCache();
  }

  public static ItemCacheFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final ItemCacheFactory INSTANCE = new ItemCacheFactory();
  }
}
