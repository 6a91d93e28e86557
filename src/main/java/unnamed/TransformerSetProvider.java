/*
 * Dagger factory for the set of read-cache transformers on PagedItemList streams. Each get call
 * asks PresenterModule3.getTransformers, which calls createReadCacheTransformers on the module's
 * transformerHolder, and throws if the result is null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetProvider implements Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {
  private final PresenterModule3 module;

  @Override
  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {
    return getValue();
  }

  public TransformerSetProvider(PresenterModule3 module) {
    this.module = module;
  }

  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> getValue() {
    return provideTransformers(module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideTransformers(
      PresenterModule3 module) {
    return provideNonNullTransformers(module);
  }

  public static TransformerSetProvider create(PresenterModule3 module) {
    return new TransformerSetProvider(module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideNonNullTransformers(
      PresenterModule3 module) {
    // Throws NullPointerException with this message when getTransformers returns null.
    return Preconditions.checkNotNull(module.getTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
