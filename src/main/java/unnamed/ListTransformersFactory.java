/*
 * Supplies the PagedItemList transformer set straight from TransformerModule2, whose list set is
 * the state transformer set of its TransformerModule, with nothing added here. get() and the
 * static provide() both end in provideList.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ListTransformersFactory
    implements Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {
  /**
   * Fixed at construction and reused for every get().
   */
  private final TransformerModule2 module;

  public ListTransformersFactory(TransformerModule2 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>
      provide(TransformerModule2 module) {
    return provideList(module);
  }

  public static ListTransformersFactory create(TransformerModule2 module) {
    return new ListTransformersFactory(module);
  }

  /** Proxies {@link TransformerModule2#getListTransformers()}*/
  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>
      provideList(TransformerModule2 module) {
    // Throws NullPointerException with the @Provides message if TransformerModule2 returns null.
    return Preconditions.checkNotNull(
        module.getListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
