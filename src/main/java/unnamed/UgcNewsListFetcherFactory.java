/*
 * Dagger factory for UgcNewsListFetcher. Each get builds a new fetcher, and getInstance returns
 * one shared, eagerly created factory.
 */
package unnamed;

import dagger.internal.Factory;

public final class UgcNewsListFetcherFactory implements Factory<UgcNewsListFetcher> {
  @Override
  public UgcNewsListFetcher get() {
    return create();
  }

  public static UgcNewsListFetcher create() {
    return new UgcNewsListFetcher();
  }
  private static final UgcNewsListFetcherFactory instance = new UgcNewsListFetcherFactory();

  public static UgcNewsListFetcherFactory getInstance() {
    return instance;
  }
}
