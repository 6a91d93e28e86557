/*
 * Stateless Dagger factory kept as one shared instance; each get() still creates a new
 * MyDiscoveryDataSource, and the component's DoubleCheck keeps one per component.
 */
package unnamed;

import dagger.internal.Factory;

public final class MyDiscoveryDataSourceFactory implements Factory<MyDiscoveryDataSource> {
  private static final MyDiscoveryDataSourceFactory INSTANCE = new MyDiscoveryDataSourceFactory();

  @Override 
  public MyDiscoveryDataSource get() {
    return create();
  }

  /**
   * Proxies {@link MyDiscoveryDataSource#MyDiscoveryDataSource()}.
   */
  public static MyDiscoveryDataSource create() {
    return new MyDiscoveryDataSource();
  }

  public static MyDiscoveryDataSourceFactory getInstance() {
    return INSTANCE;
  }
}
