/*
 * Supplies the refresh transformer set through the factory interface. get is routed through
 * provideRefreshTransformers and the static provideRefreshTransformersFromModule to
 * requireRefreshTransformers. That method calls the module's getRefreshTransformers and throws a
 * NullPointerException with the given message on null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemRefreshTransformersFactory implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
  /**
   * Module kept from creation and asked again on every get.
   */
  private final ItemTransformersModule module;

  public ItemRefreshTransformersFactory(ItemTransformersModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {  return provideRefreshTransformers();  }

  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideRefreshTransformers() {
    return provideRefreshTransformersFromModule(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideRefreshTransformersFromModule(ItemTransformersModule instance) {
    return requireRefreshTransformers(instance);
  }

  public static ItemRefreshTransformersFactory create(ItemTransformersModule module) {
    return new ItemRefreshTransformersFactory( module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> requireRefreshTransformers(ItemTransformersModule instance) {
    // With ItemTransformersModule, this is the registry's createRetryTransformers result,
    // unchanged.
    return Preconditions.checkNotNull(instance.getRefreshTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
