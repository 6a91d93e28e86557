/*
 * Shares one factory instance whose get builds a new NewsListDataSource2 on every call through the
 * package-private constructor.
 */
package unnamed;

import dagger.internal.Factory;

public final class NewsListDataSourceFactory implements Factory<NewsListDataSource2> {
  private static final NewsListDataSourceFactory INSTANCE = new NewsListDataSourceFactory();

  public NewsListDataSource2 get() {
    return newInstance();
  }

  public static NewsListDataSource2 newInstance() {
    return new NewsListDataSource2();
  }

  public static NewsListDataSourceFactory getInstance() {
    return INSTANCE;
  }
}
