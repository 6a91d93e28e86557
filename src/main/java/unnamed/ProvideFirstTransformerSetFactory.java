/*
 * Supplies the ItemResponse transformer set from TransformerSetModule.getDataTransformers. The
 * module is asked again on every get(), and nothing is cached here. create only stores the module.
 * provideInstance and provideTransformers give the same result without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ProvideFirstTransformerSetFactory implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
  private final TransformerSetModule module;

  public ProvideFirstTransformerSetFactory(TransformerSetModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideInstance(TransformerSetModule module) {
    return provideTransformers(module);
  }

  public static ProvideFirstTransformerSetFactory create(TransformerSetModule module) {
    return new ProvideFirstTransformerSetFactory(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideTransformers(TransformerSetModule instance) {
    // A null set from the module fails here with NullPointerException carrying this message, so
    // consumers get a non-null set. An empty set passes the check.
    return Preconditions.checkNotNull(instance.getDataTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
