/*
 * Supplies a per-channel ArticleListResult transformer set. The call runs from get() to provide(),
 * which resolves ChannelData, and then to provideExtra, which asks
 * IdListTransformerModule.getCacheTransformers and rejects a null result. That module starts from
 * TransformerModule2's cache set, which is the set TransformerModule2's TransformerModule builds
 * from the ChannelData.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Supplies the cache-stage set for the current ChannelData. It has no ErrorMessageTransformer but
 * does add ItemTypeFilter and AllowedItemFilter.
 */
public final class IdExtraTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final IdListTransformerModule module;

  /**
   * Held unresolved until provide() runs.
   */
  private final Provider<ChannelData> requestProvider;

  public IdExtraTransformersFactory(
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
    // The ChannelData is fetched on every call, so each get() builds its set for the provider's
    // current value.
    return provideExtra(module, requestProvider.get());
  }

  public static IdExtraTransformersFactory create(
      IdListTransformerModule module, Provider<ChannelData> requestProvider) {
    return new IdExtraTransformersFactory(module, requestProvider);
  }

  /** Proxies {@link IdListTransformerModule#getCacheTransformers(ChannelData)}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideExtra(
      IdListTransformerModule module, ChannelData channelData) {
    // A null set throws NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(
        module.getCacheTransformers(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
