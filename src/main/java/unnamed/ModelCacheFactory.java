/*
 * One factory instance is shared, yet get() and create() both make a new ModelCache on every call.
 */
package unnamed;

import dagger.internal.Factory;

public final class ModelCacheFactory
  implements Factory<ModelCache>
{
  private static final ModelCacheFactory INSTANCE = new ModelCacheFactory();

  public ModelCache get()
  {
    return create();
  }

  public static ModelCache create()
  {
    return new ModelCache();
  }

  public static ModelCacheFactory instance()
  {
    return INSTANCE;
  }
}
