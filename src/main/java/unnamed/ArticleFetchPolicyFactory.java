/*
 * Dagger factory for ArticleFetchPolicy. get, provide and create each return a new instance per
 * call, while the factory itself is the one shared INSTANCE returned by getInstance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ArticleFetchPolicyFactory implements Factory<ArticleFetchPolicy> {
  private static final ArticleFetchPolicyFactory INSTANCE = new ArticleFetchPolicyFactory();

  @Override
  public ArticleFetchPolicy get() {
    return provide();
  }

  public ArticleFetchPolicy provide() {
    return create();
  }

  public static ArticleFetchPolicy create() {
    return new ArticleFetchPolicy();
  }

  public static ArticleFetchPolicyFactory getInstance() {
    return INSTANCE;
  }
}
