/*
 * Dagger factory that builds a MyDiscoveryUseCase around the data source on each get(); the
 * component's DoubleCheck wrapping gives one use case per component.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryUseCaseFactory implements Factory<MyDiscoveryUseCase> {
  private final Provider<MyDiscoveryDataSource> dataSourceProvider;

  public MyDiscoveryUseCaseFactory(Provider<MyDiscoveryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override 
  public MyDiscoveryUseCase get() {
    return newInstance(dataSourceProvider);
  }

  public static MyDiscoveryUseCaseFactory create(Provider<MyDiscoveryDataSource> dataSourceProvider) {
    return new MyDiscoveryUseCaseFactory(dataSourceProvider);
  }

  /**
   * Proxies {@link MyDiscoveryUseCase#MyDiscoveryUseCase(MyDiscoveryDataSource)}.
   */
  public static MyDiscoveryUseCase newInstance(Provider<MyDiscoveryDataSource> dataSourceProvider) {
    // The data source provider is resolved here, at call time.
    return new MyDiscoveryUseCase(dataSourceProvider.get());
  }
}
