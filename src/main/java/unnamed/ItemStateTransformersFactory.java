/*
 * Supplies the ItemsResult transformer set through the factory interface. get goes through
 * provideStateTransformers and provideStateTransformersFromModule to requireStateTransformers,
 * which asks the module's getStateTransformers and rejects null with a NullPointerException
 * carrying the given message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemStateTransformersFactory implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  /**
   * Module stored at creation and consulted on every get.
   */
  private final ItemTransformersModule module;

  public ItemStateTransformersFactory(ItemTransformersModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {  return provideStateTransformers();  }

  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideStateTransformers() {
    return provideStateTransformersFromModule(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideStateTransformersFromModule(ItemTransformersModule instance) {
    return requireStateTransformers(instance);
  }

  public static ItemStateTransformersFactory create(ItemTransformersModule module) {
    return new ItemStateTransformersFactory( module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> requireStateTransformers(ItemTransformersModule instance) {
    // With ItemTransformersModule, this is the registry's createUpdateTransformers result with
    // nothing added.
    return Preconditions.checkNotNull(instance.getStateTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
