/*
 * Builds a per-channel ArticleListResult transformer set on each get(). The call runs from get()
 * to provide(), which resolves the ChannelData provider, and then to provideRequest, which
 * null-checks IdListTransformerModule.getRequestTransformers. The base set comes from the
 * TransformerModule inside TransformerModule2, and the ErrorMessageTransformer is built from the
 * channel field of the same ChannelData.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Supplies the request-stage set from IdListTransformerModule. It holds ErrorMessageTransformer
 * from TransformerModule2, then ItemTypeFilter and AllowedItemFilter.
 */
public final class IdRequestTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final IdListTransformerModule module;

  /**
   * Held unresolved until provide() runs.
   */
  private final Provider<ChannelData> requestProvider;

  public IdRequestTransformersFactory(
      IdListTransformerModule module, Provider<ChannelData> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
    return provide(module, requestProvider);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provide(
      IdListTransformerModule module, Provider<ChannelData> requestProvider) {
    // Resolved per call, so the set is built for the ChannelData the provider returns at that
    // moment.
    return provideRequest(module, requestProvider.get());
  }

  public static IdRequestTransformersFactory create(
      IdListTransformerModule module, Provider<ChannelData> requestProvider) {
    return new IdRequestTransformersFactory(module, requestProvider);
  }

  /** Proxies {@link IdListTransformerModule#getRequestTransformers(ChannelData)}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideRequest(
      IdListTransformerModule module, ChannelData channelData) {
    // Throws NullPointerException with the @Provides message if the module returns null.
    return Preconditions.checkNotNull(
        module.getRequestTransformers(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
