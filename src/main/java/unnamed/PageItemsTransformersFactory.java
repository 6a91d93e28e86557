/*
 * Supplies the ItemsResult page transformer set from TransformerModuleWithExtras. That set is
 * TransformerModule2's page set with one PrependLocalItemsTransformer added and, unlike that
 * module's list, request and cache sets, no ItemTypeFilter. get() goes through provide() to
 * providePageItems.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PageItemsTransformersFactory
    implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  private final TransformerModuleWithExtras module;

  public PageItemsTransformersFactory(TransformerModuleWithExtras module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provide(
      TransformerModuleWithExtras module) {
    return providePageItems(module);
  }

  public static PageItemsTransformersFactory create(TransformerModuleWithExtras module) {
    return new PageItemsTransformersFactory(module);
  }

  /** Proxies {@link TransformerModuleWithExtras#getPageTransformers()}*/
  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>
      providePageItems(
          TransformerModuleWithExtras module) {
    // A null set throws NullPointerException with the @Provides message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.getPageTransformers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
