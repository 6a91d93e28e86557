/*
 * Supplies the load transformer set through the factory interface. get, provideLoadTransformers
 * and provideLoadTransformersFromModule hand off to requireLoadTransformers, which calls the
 * module's getLoadTransformersWithDefaults on every request. A null set is rejected with a
 * NullPointerException carrying the given message, so consumers never receive null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemLoadTransformersFactory implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
  /**
   * Module held from creation. Nothing is cached, so each get asks the module again.
   */
  private final ItemTransformersModule module;

  public ItemLoadTransformersFactory(ItemTransformersModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {  return provideLoadTransformers();  }

  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideLoadTransformers() {
    return provideLoadTransformersFromModule(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideLoadTransformersFromModule(ItemTransformersModule instance) {
    return requireLoadTransformers(instance);
  }

  public static ItemLoadTransformersFactory create(ItemTransformersModule module) {
    return new ItemLoadTransformersFactory( module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> requireLoadTransformers(ItemTransformersModule instance) {
    // With ItemTransformersModule, the returned set also holds the error and progress message
    // transformers added there.
    return Preconditions.checkNotNull(instance.getLoadTransformersWithDefaults(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
