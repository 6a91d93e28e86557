/*
 * Dagger factory that asks a TransformerModule3 for its state transformer set on each get();
 * nothing is cached here, and the chain get, provideInstance, provideStateTransformers ends at the
 * module's getter.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ModuleStateTransformersFactory implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  private final TransformerModule3 module;

  public ModuleStateTransformersFactory(TransformerModule3 module) {
    this.module = module;
  }

  @Override 
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideInstance(TransformerModule3 module) {
    return provideStateTransformers(module);
  }

  public static ModuleStateTransformersFactory create(TransformerModule3 module) {
    return new ModuleStateTransformersFactory(module);
  }

  /**
   * Proxies {@link TransformerModule3#getStateTransformers()}.
   */
  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideStateTransformers(TransformerModule3 instance) {
    // A null set from the module fails here with a NullPointerException carrying this message
    // rather than later where the set is used.
    return Preconditions.checkNotNull(
        instance.getStateTransformers(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
