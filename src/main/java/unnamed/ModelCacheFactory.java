package unnamed;

public final class ModelCacheFactory
  implements eub<ModelCache>
{
  private static final ModelCacheFactory INSTANCE = new ModelCacheFactory();

  @Override
  public Object d()
  {
    return get();
  }

  public ModelCache get()
  {
    return create();
  }

  /**
   * Returns a new, empty cache on every call. The shared INSTANCE holds no cache.
   */
  public static ModelCache create()
  {
    return new ModelCache();
  }

  public static ModelCacheFactory instance()
  {
    return INSTANCE;
  }
}
