/*
 * Supplies the set of ObservableTransformers applied to ItemsResult<NewsItem> streams, taken from
 * TransformerModule5.listTransformers. get delegates through provideInstance to
 * provideListTransformers, so each get call asks the module again. VerticalComponent wraps this
 * factory in DoubleCheck, which keeps one set per component.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ListTransformersFactory2 implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  private final TransformerModule5 module;

  public ListTransformersFactory2(TransformerModule5 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideInstance(TransformerModule5 module) {
    return provideListTransformers(module);
  }

  public static ListTransformersFactory2 create(TransformerModule5 module) {
    return new ListTransformersFactory2(module);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideListTransformers(TransformerModule5 instance) {
    // A null set from the module throws NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.listTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
