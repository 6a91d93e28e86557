/*
 * Supplies the ItemsResult transformer set from TransformerSetModule.getStateTransformers. The
 * module is asked again on every get(), and nothing is cached here. create only stores the module.
 * provideInstance and provideTransformers give the same result without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ProvideSecondTransformerSetFactory implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  private final TransformerSetModule module;

  public ProvideSecondTransformerSetFactory(TransformerSetModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideInstance(TransformerSetModule module) {
    return provideTransformers(module);
  }

  public static ProvideSecondTransformerSetFactory create(TransformerSetModule module) {
    return new ProvideSecondTransformerSetFactory(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideTransformers(TransformerSetModule instance) {
    // A null set from the module fails here with NullPointerException carrying this message, so
    // consumers get a non-null set. An empty set passes the check.
    return Preconditions.checkNotNull(instance.getStateTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
