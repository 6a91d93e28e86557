/*
 * Stateless factory whose get() and provide() each return a new TestNewsListDataSource, so every
 * consumer resolved through it gets its own items list; INSTANCE is the shared copy.
 */
package unnamed;

import dagger.internal.Factory;

public final class TestNewsListDataSourceFactory implements Factory<TestNewsListDataSource> {
  private static final TestNewsListDataSourceFactory INSTANCE = new TestNewsListDataSourceFactory();

  @Override
  public TestNewsListDataSource get() {
    return provide();
  }

  public TestNewsListDataSource provide() {
    return create();
  }

  public static TestNewsListDataSource create() {
    return new TestNewsListDataSource();
  }

  public static TestNewsListDataSourceFactory getInstance() {
    return INSTANCE;
  }

}
