/*
 * Supplies the ItemsResult page transformer set straight from TransformerModule2, which returns
 * its TransformerModule's page set unchanged. The module is fixed at construction, and get()
 * passes it through provide() to providePage, which null-checks the result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PageTransformersFactory4
    implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  private final TransformerModule2 module;

  public PageTransformersFactory4(TransformerModule2 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provide(
      TransformerModule2 module) {
    return providePage(module);
  }

  public static PageTransformersFactory4 create(TransformerModule2 module) {
    return new PageTransformersFactory4(module);
  }

  /** Proxies {@link TransformerModule2#getPageTransformers()}*/
  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> providePage(
      TransformerModule2 module) {
    // Throws NullPointerException with the @Provides message on a null set.
    return Preconditions.checkNotNull(
        module.getPageTransformers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
