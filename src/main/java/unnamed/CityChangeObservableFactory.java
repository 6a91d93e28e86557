/*
 * Dagger factory with one shared INSTANCE; every get, provide or create call returns a new
 * CityChangeObservable.
 */
package unnamed;

import dagger.internal.Factory;

public final class CityChangeObservableFactory implements Factory<CityChangeObservable> {
  private static final CityChangeObservableFactory INSTANCE = new CityChangeObservableFactory();

  @Override
  public CityChangeObservable get() {
    return provide();
  }

  public CityChangeObservable provide() {
    return create();
  }

  public static CityChangeObservable create() {
    return new CityChangeObservable();
  }

  public static CityChangeObservableFactory getInstance() {
    return INSTANCE;
  }
}
