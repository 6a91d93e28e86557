/*
 * Dagger factory for a set of ItemResponse transformers taken from a TransformerSetModule. Every
 * get asks the module again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetModuleFactory implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
  private final TransformerSetModule module;

  public TransformerSetModuleFactory(TransformerSetModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
    return provideTransformers(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideTransformers(TransformerSetModule instance) {
    return provideTransformersNonNull(instance);
  }

  public static TransformerSetModuleFactory create(TransformerSetModule module) {
    return new TransformerSetModuleFactory(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideTransformersNonNull(TransformerSetModule instance) {
    // Returns the set from getErrorTransformers, which wraps createRetryTransformers. A null set
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getErrorTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
