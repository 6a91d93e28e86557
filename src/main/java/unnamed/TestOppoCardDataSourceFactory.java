/*
 * Dagger factory for TestOppoCardDataSource. Each get builds a new source with its own empty list,
 * and getInstance returns the single shared factory.
 */
package unnamed;

import dagger.internal.Factory;

public final class TestOppoCardDataSourceFactory implements Factory<TestOppoCardDataSource> {
  @Override
  public TestOppoCardDataSource get() {
    return create();
  }

  public static TestOppoCardDataSource create() {
    return new TestOppoCardDataSource();
  }
  private static final TestOppoCardDataSourceFactory instance = new TestOppoCardDataSourceFactory();

  public static TestOppoCardDataSourceFactory getInstance() {
    return instance;
  }
}
