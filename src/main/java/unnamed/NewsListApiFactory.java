/*
 * Dagger factory with one shared INSTANCE; get, provide and create each return a new NewsListApi.
 */
package unnamed;

import dagger.internal.Factory;

public final class NewsListApiFactory implements Factory<NewsListApi> {
  private static final NewsListApiFactory INSTANCE = new NewsListApiFactory();

  @Override
  public NewsListApi get() {
    return provide();
  }

  public NewsListApi provide() {
    return create();
  }

  public static NewsListApi create() {
    return new NewsListApi();
  }

  public static NewsListApiFactory getInstance() {
    return INSTANCE;
  }
}
