/*
 * Supplies the transformer set for ItemResponse<NewsItem> refresh loads from
 * TransformerModule5.refreshTransformers. It has the same type as the page set but takes no
 * VerticalData, so it does not get the error and progress transformers that pageTransformers adds.
 * VerticalComponent gives the two sets to different presenters.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class RefreshTransformersFactory implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
  private final TransformerModule5 module;

  public RefreshTransformersFactory(TransformerModule5 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideInstance(TransformerModule5 module) {
    return provideRefreshTransformers(module);
  }

  public static RefreshTransformersFactory create(TransformerModule5 module) {
    return new RefreshTransformersFactory(module);
  }

  public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideRefreshTransformers(TransformerModule5 instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.refreshTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
