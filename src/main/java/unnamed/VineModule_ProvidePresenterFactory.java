/*
 * Builds the channel presenter. Each get() resolves one loader and passes it to
 * VineModule.providePresenter, which falls back to the empty listener when there is no view.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VineModule_ProvidePresenterFactory implements Factory<VineContract.VineCallback> {
  private final VineModule module;
  private final Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult>> loaderProvider;

  public VineModule_ProvidePresenterFactory(VineModule module,
      Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult>> loaderProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
  }

  public VineContract.VineCallback get() {
    // Uses the shared static path.
    return provideInstance(module, loaderProvider);
  }

  public static VineContract.VineCallback provideInstance(VineModule module,
      Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult>> loaderProvider) {
    // The loader is built even when the module then returns the empty listener, because it is
    // resolved before providePresenter checks the view.
    return proxyProvidePresenter(module, loaderProvider.get());
  }

  public static VineModule_ProvidePresenterFactory create(VineModule module,
      Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult>> loaderProvider) {
    // No dependency is resolved at creation time.
    return new VineModule_ProvidePresenterFactory(module, loaderProvider);
  }

  public static VineContract.VineCallback proxyProvidePresenter(VineModule instance,
      TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> loader) {
    // NullPointerException with this message is thrown if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(loader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
