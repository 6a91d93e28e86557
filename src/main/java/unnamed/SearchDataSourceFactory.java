package unnamed;

/**
 * Each get() builds a new data source, so paging offset and display state are not shared between
 * instances.
 */
public final class SearchDataSourceFactory implements Factory<SearchDataSource> {
  private final InstanceProvider<SearchApi> apiProvider;

  private final InstanceProvider<CardFinder> baseProvider;

  public SearchDataSourceFactory(
      InstanceProvider<SearchApi> apiProvider,
      InstanceProvider<CardFinder> baseProvider) {
    this.apiProvider = apiProvider;
    this.baseProvider = baseProvider;
  }

  @Override
  public SearchDataSource get() {
    return create();
  }

  public SearchDataSource create() {
    return provideInstance(apiProvider, baseProvider);
  }

  public static SearchDataSource provideInstance(
      InstanceProvider<SearchApi> apiProvider,
      InstanceProvider<CardFinder> baseProvider) {
    // The api comes first and the base second, matching the SearchDataSource constructor.
    return new SearchDataSource(apiProvider.get(), baseProvider.get());
  }

  public static SearchDataSourceFactory createFactory(
      InstanceProvider<SearchApi> apiProvider,
      InstanceProvider<CardFinder> baseProvider) {
    return new SearchDataSourceFactory(apiProvider, baseProvider);
  }
}
