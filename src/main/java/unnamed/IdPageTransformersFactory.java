/*
 * Supplies the ItemsResult page transformer set from IdListTransformerModule, which is
 * TransformerModule2's page set plus an AllowedItemFilter, with no ItemTypeFilter. The module is
 * fixed at construction, and get() passes it through provide() to providePage, which null-checks
 * the result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class IdPageTransformersFactory
    implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  private final IdListTransformerModule module;

  public IdPageTransformersFactory(IdListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provide(
      IdListTransformerModule module) {
    return providePage(module);
  }

  public static IdPageTransformersFactory create(IdListTransformerModule module) {
    return new IdPageTransformersFactory(module);
  }

  /** Proxies {@link IdListTransformerModule#getPageTransformers()}*/
  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> providePage(
      IdListTransformerModule module) {
    // A null set from the module ends here in a NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(
        module.getPageTransformers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
