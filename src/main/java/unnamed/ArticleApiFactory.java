/*
 * Dagger-style factory that returns a new ArticleApi on every get or create call, while the
 * factory itself is one shared instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ArticleApiFactory implements Factory<ArticleApi> {
  private static final ArticleApiFactory INSTANCE = new ArticleApiFactory();

  public ArticleApi get() {
    return create();
  }

  public static ArticleApi create() {
    return new ArticleApi();
  }

  public static ArticleApiFactory getInstance() {
    return INSTANCE;
  }
}
