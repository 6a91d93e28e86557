/*
 * Supplies the request-stage ArticleListResult transformer set for the current channel from
 * TransformerModuleWithExtras. The set is built in layers. TransformerModule creates the base set
 * from the ChannelData, TransformerModule2 adds an ErrorMessageTransformer for the channel, and
 * TransformerModuleWithExtras adds an ItemTypeFilter and a PrependLocalItemsTransformer.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class PageRequestTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final TransformerModuleWithExtras module;

  /**
   * Held unresolved until provide() runs.
   */
  private final Provider<ChannelData> requestProvider;

  public PageRequestTransformersFactory(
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
    // ChannelData is resolved on every call, so each get() asks the modules again with the
    // provider's current value.
    return providePageRequest(module, requestProvider.get());
  }

  public static PageRequestTransformersFactory create(
      TransformerModuleWithExtras module, Provider<ChannelData> requestProvider) {
    return new PageRequestTransformersFactory(module, requestProvider);
  }

  /** Proxies {@link TransformerModuleWithExtras#getRequestTransformers(ChannelData)}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>>
      providePageRequest(
          TransformerModuleWithExtras module, ChannelData channelData) {
    // A null result from the module throws NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(
        module.getRequestTransformers(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
