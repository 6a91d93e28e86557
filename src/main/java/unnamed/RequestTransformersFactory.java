/*
 * Supplies the request-stage ArticleListResult transformer set for the current channel straight
 * from TransformerModule2. That set is the one TransformerModule creates from the ChannelData,
 * with an ErrorMessageTransformer built from the ChannelData's channel added. get() goes through
 * provide(), which resolves ChannelData, to provideRequest.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class RequestTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final TransformerModule2 module;

  /**
   * Held unresolved until provide() runs.
   */
  private final Provider<ChannelData> requestProvider;

  public RequestTransformersFactory(
      TransformerModule2 module, Provider<ChannelData> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
    return provide(module, requestProvider);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provide(
      TransformerModule2 module, Provider<ChannelData> requestProvider) {
    // The ChannelData provider is asked once per call, so the base set and the
    // ErrorMessageTransformer are built from the same value.
    return provideRequest(module, requestProvider.get());
  }

  public static RequestTransformersFactory create(
      TransformerModule2 module, Provider<ChannelData> requestProvider) {
    return new RequestTransformersFactory(module, requestProvider);
  }

  /** Proxies {@link TransformerModule2#getRequestTransformers(ChannelData)}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideRequest(
      TransformerModule2 module, ChannelData channelData) {
    // The module result passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        module.getRequestTransformers(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
