/*
 * Dagger factory that builds a new MyDiscoveryAdapter from the current Context on every get();
 * MyDiscoveryComponent wraps it in DoubleCheck so one adapter is shared per component.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryAdapterFactory implements Factory<MyDiscoveryAdapter> {
  private final Provider<Context> contextProvider;

  public MyDiscoveryAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override 
  public MyDiscoveryAdapter get() {
    return newInstance(contextProvider);
  }

  public static MyDiscoveryAdapterFactory create(Provider<Context> contextProvider) {
    return new MyDiscoveryAdapterFactory(contextProvider);
  }

  /**
   * Proxies {@link MyDiscoveryAdapter#MyDiscoveryAdapter(Context)}.
   */
  public static MyDiscoveryAdapter newInstance(Provider<Context> contextProvider) {
    // contextProvider.get() is resolved at each call, not when the factory is created.
    return new MyDiscoveryAdapter(contextProvider.get());
  }
}
