/*
 * Supplies the ItemsResult<NewsItem> transformer set for injection, built for the current
 * ChannelData. get() passes the module and the provider to the static overload, which pulls
 * ChannelData on each call and routes it to TransformerProvider.pagedTransformers. A null set from
 * that call ends in a NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Supplies the ItemsResult set from TransformerProvider.pagedTransformers, which starts from the
 * page transformers.
 */
public final class FeedTransformersFactory implements
    Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {

  private final TransformerProvider module;

  private final Provider<ChannelData> cuvProvider;

  public FeedTransformersFactory(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    this.module = module;
    this.cuvProvider = cuvProvider;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    // Nothing is cached, so each call rebuilds the set through the module.
    return provideFeedTransformers(module, cuvProvider);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideFeedTransformers(
      TransformerProvider module, Provider<ChannelData> cuvProvider) {
    // pagedTransformers uses the ChannelData only for the PushSourceMarker flag, which is true
    // when the data and its filter are both non-null.
    return provideFeedTransformers(module, cuvProvider.get());
  }

  public static FeedTransformersFactory create(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    return new FeedTransformersFactory(module, cuvProvider);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideFeedTransformers(
      TransformerProvider instance, ChannelData cuv) {
    return Preconditions.checkNotNull(
        instance.pagedTransformers(cuv), "Cannot return null from a non-@Nullable @Provides method");
  }

}
