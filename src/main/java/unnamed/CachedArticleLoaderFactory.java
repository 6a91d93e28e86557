/*
 * Dagger factory with one shared INSTANCE; each get, provide or create call returns a fresh
 * CachedArticleLoader.
 */
package unnamed;

import dagger.internal.Factory;

public final class CachedArticleLoaderFactory implements Factory<CachedArticleLoader> {
  private static final CachedArticleLoaderFactory INSTANCE = new CachedArticleLoaderFactory();

  @Override
  public CachedArticleLoader get() {
    return provide();
  }

  public CachedArticleLoader provide() {
    return create();
  }

  public static CachedArticleLoader create() {
    return new CachedArticleLoader();
  }

  public static CachedArticleLoaderFactory getInstance() {
    return INSTANCE;
  }
}
