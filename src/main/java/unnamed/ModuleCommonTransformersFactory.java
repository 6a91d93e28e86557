/*
 * Dagger factory that asks a TransformerModule3 for its common transformer set on each get();
 * nothing is cached here, and the chain get, provideInstance, provideCommonTransformers ends at
 * the module's getter.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ModuleCommonTransformersFactory implements Factory<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>> {
  private final TransformerModule3 module;

  public ModuleCommonTransformersFactory(TransformerModule3 module) {
    this.module = module;
  }

  @Override 
  public Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> provideInstance(TransformerModule3 module) {
    return provideCommonTransformers(module);
  }

  public static ModuleCommonTransformersFactory create(TransformerModule3 module) {
    return new ModuleCommonTransformersFactory(module);
  }

  /**
   * Proxies {@link TransformerModule3#getCommonTransformers()}.
   */
  public static Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> provideCommonTransformers(TransformerModule3 instance) {
    // A null set from the module fails here with a NullPointerException carrying this message
    // rather than later where the set is used.
    return Preconditions.checkNotNull(
        instance.getCommonTransformers(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
