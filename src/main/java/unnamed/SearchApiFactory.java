/*
 * Shared stateless factory that makes a new SearchApi on every get, create or provideInstance
 * call. Only the factory itself is a singleton.
 */
package unnamed;

import dagger.internal.Factory;

public final class SearchApiFactory implements Factory<SearchApi> {
  private static final SearchApiFactory INSTANCE = new SearchApiFactory();

  @Override
  public SearchApi get() {
    return create();
  }

  public SearchApi create() {
    return provideInstance();
  }

  public static SearchApi provideInstance() {
    return new SearchApi();
  }

  public static SearchApiFactory getInstance() {
    return INSTANCE;
  }
}
