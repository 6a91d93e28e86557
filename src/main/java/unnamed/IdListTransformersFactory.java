/*
 * Supplies the PagedItemList transformer set from IdListTransformerModule. That set is
 * TransformerModule2's list set, which holds its TransformerModule's state transformers, with an
 * ItemTypeFilter and an AllowedItemFilter added. get() and provide() both end in provideList,
 * which rejects a null set.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class IdListTransformersFactory
    implements Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {
  private final IdListTransformerModule module;

  public IdListTransformersFactory(IdListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>
      provide(IdListTransformerModule module) {
    return provideList(module);
  }

  public static IdListTransformersFactory create(IdListTransformerModule module) {
    return new IdListTransformersFactory(module);
  }

  /** Proxies {@link IdListTransformerModule#getListTransformers()}*/
  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>
      provideList(IdListTransformerModule module) {
    // Throws NullPointerException with the @Provides message on a null set.
    return Preconditions.checkNotNull(
        module.getListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
