/*
 * Supplies the transformer set for ItemResponse<NewsItem> page loads, built by
 * TransformerModule5.pageTransformers for the current VerticalData. On each provideInstance call
 * the VerticalData is taken from its provider and passed to the module, which adds a transformer
 * that depends on the page size.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;

public final class PageTransformersFactory3 implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
  private final TransformerModule5 module;

  private final Provider<VerticalData> verticalDataProvider;

  public PageTransformersFactory3(TransformerModule5 module,
      Provider<VerticalData> verticalDataProvider) {
    this.module = module;
    this.verticalDataProvider = verticalDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
    return provideInstance(module, verticalDataProvider);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideInstance(
      TransformerModule5 module,
      Provider<VerticalData> verticalDataProvider) {
    // The provider is read before the module is called, so VerticalData is resolved when a set is
    // requested, not when the factory is created.
    return providePageTransformers(module, verticalDataProvider.get());
  }

  public static PageTransformersFactory3 create(
      TransformerModule5 module,
      Provider<VerticalData> verticalDataProvider) {
    return new PageTransformersFactory3(module, verticalDataProvider);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> providePageTransformers(
      TransformerModule5 instance, VerticalData verticalData) {
    // The module must return a non-null set; null throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.pageTransformers(verticalData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
