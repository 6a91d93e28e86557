/*
 * Supplies the paged-list transformer set through the factory interface. Each get call passes down
 * to requirePageTransformers, which asks the module's getPageTransformers and rejects a null
 * result with a NullPointerException carrying the given message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemPageTransformersFactory implements Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {
  /**
   * Module stored at creation. It is asked again on every get, so nothing here caches the set.
   */
  private final ItemTransformersModule module;

  public ItemPageTransformersFactory(ItemTransformersModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {  return providePageTransformers();  }

  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> providePageTransformers() {
    return providePageTransformersFromModule(module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> providePageTransformersFromModule(ItemTransformersModule instance) {
    return requirePageTransformers(instance);
  }

  public static ItemPageTransformersFactory create(ItemTransformersModule module) {
    return new ItemPageTransformersFactory( module);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> requirePageTransformers(ItemTransformersModule instance) {
    // With ItemTransformersModule, the set comes from the registry's createReadCacheTransformers
    // with nothing added.
    return Preconditions.checkNotNull(instance.getPageTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
