/*
 * Factory with no state. create always returns the shared INSTANCE, while each get() builds a new
 * ListLoader; DaggerUGCComponent caches the result with DoubleCheck.
 */
package unnamed;

import dagger.internal.Factory;

public final class ListLoaderFactory implements Factory<ListLoader> {
  private static final ListLoaderFactory INSTANCE = new ListLoaderFactory();

  @Override
  public ListLoader get() {
    return provideListLoader();
  }

  public static ListLoader provideListLoader() {
    return new ListLoader();
  }

  public static ListLoaderFactory create() {
    return INSTANCE;
  }
}
