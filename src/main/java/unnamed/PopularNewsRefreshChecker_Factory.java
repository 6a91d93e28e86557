/*
 * Dagger factory whose get() builds a new PopularNewsRefreshChecker on every call; getInstance
 * hands out one shared factory, but the checkers it builds are never shared.
 */
package unnamed;

import dagger.internal.Factory;

public final class PopularNewsRefreshChecker_Factory implements Factory<PopularNewsRefreshChecker> {
  private static final PopularNewsRefreshChecker_Factory INSTANCE = new PopularNewsRefreshChecker_Factory();

  @Override
  public PopularNewsRefreshChecker get() {
    return create();
  }

  public PopularNewsRefreshChecker create() {
    return createInstance();
  }

  public static PopularNewsRefreshChecker createInstance() {
    return new PopularNewsRefreshChecker();
  }

  public static PopularNewsRefreshChecker_Factory getInstance() {
    return INSTANCE;
  }
}
