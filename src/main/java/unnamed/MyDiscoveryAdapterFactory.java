package unnamed;

import android.content.Context;

/**
 * Builds a new MyDiscoveryAdapter per get(). Sharing comes from the singleton wrapper in
 * MyDiscoveryComponent.
 */
public final class MyDiscoveryAdapterFactory implements Factory<MyDiscoveryAdapter> {
  private final InstanceProvider<Context> contextProvider;

  public MyDiscoveryAdapterFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override 
  public MyDiscoveryAdapter get() {
    return newInstance(contextProvider);
  }

  public static MyDiscoveryAdapterFactory create(InstanceProvider<Context> contextProvider) {
    return new MyDiscoveryAdapterFactory(contextProvider);
  }

  /**
   * Proxies {@link MyDiscoveryAdapter#MyDiscoveryAdapter(Context)}.
   */
  public static MyDiscoveryAdapter newInstance(InstanceProvider<Context> contextProvider) {
    // The context provider is resolved when the adapter is created.
    return new MyDiscoveryAdapter(contextProvider.get());
  }
}
