/*
 * Connects a ModelCache provider to VineModule.provideRepository, resolving the cache and then
 * looking up the data source through the module.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields whatever ModelCache.get returns for the module's profile utk. A fresh lookup runs on
 * every get().
 */
public final class VineModule_ProvideRepositoryFactory implements Factory<SubscribedItemsDataSource> {
  private final VineModule module;
  private final Provider<ModelCache> serviceProvider;

  public VineModule_ProvideRepositoryFactory(VineModule module,
      Provider<ModelCache> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public SubscribedItemsDataSource get() {
    // Delegates to the static provideInstance.
    return provideInstance(module, serviceProvider);
  }

  public static SubscribedItemsDataSource provideInstance(VineModule module,
      Provider<ModelCache> serviceProvider) {
    // The cache provider is asked on every call, before the module does its lookup.
    return proxyProvideRepository(module, serviceProvider.get());
  }

  public static VineModule_ProvideRepositoryFactory create(VineModule module,
      Provider<ModelCache> serviceProvider) {
    // Only stores references.
    return new VineModule_ProvideRepositoryFactory(module, serviceProvider);
  }

  public static SubscribedItemsDataSource proxyProvideRepository(VineModule instance,
      ModelCache service) {
    // A null from ModelCache.get, such as a miss for the key, surfaces here as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
