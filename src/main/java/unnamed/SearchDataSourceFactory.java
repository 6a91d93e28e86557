/*
 * Dagger-style factory that builds a new SearchDataSource on every get or create call, using the
 * SearchApi and CardFinder its providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchDataSourceFactory implements Factory<SearchDataSource> {
  private final Provider<SearchApi> apiProvider;

  private final Provider<CardFinder> baseProvider;

  public SearchDataSourceFactory(
      Provider<SearchApi> apiProvider,
      Provider<CardFinder> baseProvider) {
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
      Provider<SearchApi> apiProvider,
      Provider<CardFinder> baseProvider) {
    // The CardFinder goes to the BaseCardListManager superclass, and the SearchApi becomes the
    // remote source.
    return new SearchDataSource(apiProvider.get(), baseProvider.get());
  }

  public static SearchDataSourceFactory createFactory(
      Provider<SearchApi> apiProvider,
      Provider<CardFinder> baseProvider) {
    return new SearchDataSourceFactory(apiProvider, baseProvider);
  }
}
