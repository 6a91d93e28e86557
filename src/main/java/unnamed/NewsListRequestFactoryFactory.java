/*
 * Supplies `NewsListRequestFactory` objects through a single shared factory.
 */
package unnamed;

import dagger.internal.Factory;

public final class NewsListRequestFactoryFactory implements Factory<NewsListRequestFactory> {
  /**
   * One shared factory object; the objects it hands out are still new each time.
   */
  private static final NewsListRequestFactoryFactory INSTANCE = new NewsListRequestFactoryFactory();

  @Override
  public NewsListRequestFactory get() {
    // Builds a new `NewsListRequestFactory` on every call.
    return createInstance();
  }

  public static NewsListRequestFactory createInstance() {
    return new NewsListRequestFactory();
  }

  public static NewsListRequestFactoryFactory getInstance() {
    return INSTANCE;
  }
}
