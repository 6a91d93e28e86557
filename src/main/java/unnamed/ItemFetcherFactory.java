/*
 * Stateless shared factory. getInstance always returns the same object, while each get call builds
 * a new ItemFetcher through its package-private constructor.
 */
package unnamed;

import dagger.internal.Factory;

public final class ItemFetcherFactory implements Factory<ItemFetcher> {
  private static final ItemFetcherFactory INSTANCE = new ItemFetcherFactory();

  @Override
  public ItemFetcher get() {  return provideItemFetcher();  }

  public ItemFetcher provideItemFetcher() {
    return newItemFetcher();
  }

  public static ItemFetcher newItemFetcher() {
    return new ItemFetcher();
  }

  public static ItemFetcherFactory getInstance() {
    return INSTANCE;
  }
}
