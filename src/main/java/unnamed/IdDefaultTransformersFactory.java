/*
 * Supplies the default ArticleListResult transformer set from IdListTransformerModule, which is
 * TransformerModule2's default set plus one AllowedItemFilter built from getTypeIds(). Unlike that
 * module's request, cache and list sets, this one gets no ItemTypeFilter. get() and provide() both
 * end in the null-checking provideDefault.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class IdDefaultTransformersFactory
    implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
  private final IdListTransformerModule module;

  public IdDefaultTransformersFactory(IdListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
    return provide(module);
  }

  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provide(
      IdListTransformerModule module) {
    return provideDefault(module);
  }

  public static IdDefaultTransformersFactory create(IdListTransformerModule module) {
    return new IdDefaultTransformersFactory(module);
  }

  /** Proxies {@link IdListTransformerModule#getDefaultTransformers()}*/
  public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideDefault(
      IdListTransformerModule module) {
    // Throws NullPointerException with the @Provides message if the module returns null.
    return Preconditions.checkNotNull(
        module.getDefaultTransformers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
