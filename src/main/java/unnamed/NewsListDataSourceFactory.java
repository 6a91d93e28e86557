package unnamed;

/**
 * A shared factory instance, but every get() returns a new data source.
 */
public final class NewsListDataSourceFactory implements eub<NewsListDataSource2> {
  private static final NewsListDataSourceFactory INSTANCE = new NewsListDataSourceFactory();

  @Override
  public Object d() {
    return get();
  }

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
