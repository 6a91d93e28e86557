/*
 * Supplies the ArticleListResult transformer set that TransformerProvider.commonTransformers
 * builds for the current ChannelData. get() passes the module and the provider to the static
 * overload, which resolves ChannelData on each call and hands it on. The final overload rejects a
 * null set.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformersFactory implements
    Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {

  private final TransformerProvider module;

  private final Provider<ChannelData> cuvProvider;

  public ChannelTransformersFactory(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    this.module = module;
    this.cuvProvider = cuvProvider;
  }

  @Override
  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
    return provideChannelTransformers(module, cuvProvider);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideChannelTransformers(
      TransformerProvider module, Provider<ChannelData> cuvProvider) {
    // ChannelData is read from its provider on every call, so the set reflects whatever that
    // provider currently returns.
    return provideChannelTransformers(module, cuvProvider.get());
  }

  public static ChannelTransformersFactory create(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    return new ChannelTransformersFactory(module, cuvProvider);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideChannelTransformers(
      TransformerProvider instance, ChannelData cuv) {
    // commonTransformers appends a marker transformer to the request-transformer set, and a null
    // result would throw here.
    return Preconditions.checkNotNull(
        instance.commonTransformers(cuv), "Cannot return null from a non-@Nullable @Provides method");
  }
}
