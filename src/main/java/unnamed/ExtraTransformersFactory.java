/*
 * Supplies the cache-stage ArticleListResult transformer set for a channel straight from
 * TransformerModule2. That is the set TransformerModule2's TransformerModule delegate builds from
 * the ChannelData, with nothing added. get() goes through the static provide(), which resolves the
 * ChannelData provider once per call and hands the value to provideExtra.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ExtraTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final TransformerModule2 module;

  /**
   * Held unresolved until provide() runs.
   */
  private final Provider<ChannelData> requestProvider;

  public ExtraTransformersFactory(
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
    // One ChannelData value is read per call, so two get() calls can see different channels if the
    // provider returns different values.
    return provideExtra(module, requestProvider.get());
  }

  public static ExtraTransformersFactory create(
      TransformerModule2 module, Provider<ChannelData> requestProvider) {
    return new ExtraTransformersFactory(module, requestProvider);
  }

  /** Proxies {@link TransformerModule2#getCacheTransformers(ChannelData)}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideExtra(
      TransformerModule2 module, ChannelData channelData) {
    // The module result passes through Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(
        module.getCacheTransformers(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
