/*
 * Dagger factory that asks a TransformerModule3 for its default transformer set on each get();
 * nothing is cached here, and the chain get, provideInstance, provideDefaultTransformers ends at
 * the module's getter.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ModuleDefaultTransformersFactory implements Factory<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>> {
  private final TransformerModule3 module;

  public ModuleDefaultTransformersFactory(TransformerModule3 module) {
    this.module = module;
  }

  @Override 
  public Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> provideInstance(TransformerModule3 module) {
    return provideDefaultTransformers(module);
  }

  public static ModuleDefaultTransformersFactory create(TransformerModule3 module) {
    return new ModuleDefaultTransformersFactory(module);
  }

  /**
   * Proxies {@link TransformerModule3#getDefaultTransformers()}.
   */
  public static Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> provideDefaultTransformers(TransformerModule3 instance) {
    // A null set from the module fails here with a NullPointerException carrying this message
    // rather than later where the set is used.
    return Preconditions.checkNotNull(
        instance.getDefaultTransformers(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
