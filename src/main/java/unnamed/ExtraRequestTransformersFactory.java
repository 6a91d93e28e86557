/*
 * Supplies the cache-stage ArticleListResult transformer set for the current channel from
 * TransformerModuleWithExtras. That set is TransformerModule2's cache set with an ItemTypeFilter
 * and a PrependLocalItemsTransformer added. Each get() resolves the ChannelData provider again and
 * passes the value on, so the set is built for whatever channel the provider yields at that
 * moment.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ExtraRequestTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final TransformerModuleWithExtras module;

  /**
   * Held unresolved until provide() runs.
   */
  private final Provider<ChannelData> requestProvider;

  public ExtraRequestTransformersFactory(
      TransformerModuleWithExtras module, Provider<ChannelData> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
    return provide(module, requestProvider);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provide(
      TransformerModuleWithExtras module, Provider<ChannelData> requestProvider) {
    // The ChannelData is fetched here, not in the constructor, so the provider only needs a value
    // by the time get() runs.
    return provideExtraRequest(module, requestProvider.get());
  }

  public static ExtraRequestTransformersFactory create(
      TransformerModuleWithExtras module, Provider<ChannelData> requestProvider) {
    return new ExtraRequestTransformersFactory(module, requestProvider);
  }

  /** Proxies {@link TransformerModuleWithExtras#getCacheTransformers(ChannelData)}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>>
      provideExtraRequest(
          TransformerModuleWithExtras module, ChannelData channelData) {
    // A null set throws NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(
        module.getCacheTransformers(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
