/*
 * Supplies the PagedItemList transformer set from TransformerModuleWithExtras. That set is
 * TransformerModule2's list set, which holds its TransformerModule's state transformers, with an
 * ItemTypeFilter and a PrependLocalItemsTransformer added. get() and provide() both end in
 * providePageList.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PageListTransformersFactory
    implements Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {
  private final TransformerModuleWithExtras module;

  public PageListTransformersFactory(TransformerModuleWithExtras module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>
      provide(TransformerModuleWithExtras module) {
    return providePageList(module);
  }

  public static PageListTransformersFactory create(TransformerModuleWithExtras module) {
    return new PageListTransformersFactory(module);
  }

  /** Proxies {@link TransformerModuleWithExtras#getListTransformers()}*/
  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>
      providePageList(TransformerModuleWithExtras module) {
    // A null set throws NullPointerException with the @Provides message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.getListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
