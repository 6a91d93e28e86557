/*
 * Supplies the ArticleListResult transformer set that TransformerProvider.refreshTransformers
 * builds for the current ChannelData, starting from the cache transformers. get() forwards the
 * module and provider to the static overload, which resolves ChannelData on every call. The final
 * overload throws if the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class CommonTransformersFactory implements
        Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final TransformerProvider module;

  private final Provider<ChannelData> cuvProvider;

  public CommonTransformersFactory(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    this.module = module;
    this.cuvProvider = cuvProvider;
  }

  @Override
  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
    return provideCommonTransformers(module, cuvProvider);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideCommonTransformers(
      TransformerProvider module, Provider<ChannelData> cuvProvider) {
    // The provider is resolved here rather than in the constructor, so each get() sees the
    // provider's current ChannelData.
    return provideCommonTransformers(module, cuvProvider.get());
  }

  public static CommonTransformersFactory create(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    return new CommonTransformersFactory(module, cuvProvider);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideCommonTransformers(
      TransformerProvider instance, ChannelData cuv) {
    // This calls refreshTransformers, not commonTransformers. The two differ only in which
    // TransformerModule2 set they start from.
    return Preconditions.checkNotNull(
        instance.refreshTransformers(cuv), "Cannot return null from a non-@Nullable @Provides method");
  }
}
