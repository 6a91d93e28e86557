/*
 * Supplies the default ArticleListResult transformer set from TransformerModuleWithExtras. That
 * set is TransformerModule2's default set with a PrependLocalItemsTransformer added. get() and the
 * static provide() both end in provideDefault, which null-checks the module's result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class DefaultTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  /**
   * Fixed at construction and reused for every get().
   */
  private final TransformerModuleWithExtras module;

  public DefaultTransformersFactory(TransformerModuleWithExtras module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provide(
      TransformerModuleWithExtras module) {
    return provideDefault(module);
  }

  public static DefaultTransformersFactory create(TransformerModuleWithExtras module) {
    return new DefaultTransformersFactory(module);
  }

  /** Proxies {@link TransformerModuleWithExtras#getDefaultTransformers()}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideDefault(
      TransformerModuleWithExtras module) {
    // A null set from the module throws NullPointerException here, with the @Provides message.
    return Preconditions.checkNotNull(
        module.getDefaultTransformers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
