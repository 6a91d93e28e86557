/*
 * Supplies the set of ObservableTransformers over PagedItemList<NewsItem> that TestNewsListModule
 * builds. get() and both provideTransformers overloads end in provideTransformersChecked, which
 * calls module.provideTransformers() on each request.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class NewsListTransformersFactory implements Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {
  private final TestNewsListModule module;

  public NewsListTransformersFactory(TestNewsListModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {
    return provideTransformers();
  }

  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideTransformers() {
    return provideTransformers(module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideTransformers(TestNewsListModule module) {
    // With the shown module, each call yields the read-cache transformers from the module's
    // TransformerFactory plus one new FeedListTransformer; a null set would raise
    // NullPointerException in the checked step.
    return provideTransformersChecked(module);
  }

  public static NewsListTransformersFactory create(TestNewsListModule module) {
    return new NewsListTransformersFactory(module);
  }


  /**
   * The module's set passes through Preconditions.checkNotNull before it is returned.
   */
  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideTransformersChecked(TestNewsListModule module) {
    return Preconditions.checkNotNull(module.provideTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
