/*
 * Assembles the RefreshPresenter for the TestOppoList screen from three collaborators: a
 * TransformingCardStore, a TransformedSearchLoader and a TransformedRequestLoader, each supplied
 * by its own provider. get() runs through provide() and provideWithProviders, which resolves the
 * three providers and passes the objects to provideChecked. There
 * TestOppoListModule.providePresenter combines them, and a null result is rejected. Nothing is
 * cached, so each get() resolves the providers again and the module creates a new
 * RefreshPresenter.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TestOppoRefreshPresenterFactory implements Factory<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> {
  private final TestOppoListModule module;
  private final Provider<TransformingCardStore> configProvider;
  private final Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider;
  private final Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadPresenterProvider;

  public TestOppoRefreshPresenterFactory(TestOppoListModule module, Provider<TransformingCardStore> configProvider, Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider, Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadPresenterProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
    this.loadPresenterProvider = loadPresenterProvider;
  }

  @Override
  public RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> get() {
    return provide();
  }

  public RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provide() {
    return provideWithProviders(this.module, this.configProvider, this.presenterProvider, this.loadPresenterProvider);
  }


  public static RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideWithProviders(TestOppoListModule module, Provider<TransformingCardStore> configProvider, Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider, Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadPresenterProvider) {
    // Providers are resolved in argument order: the card store, then the search loader, then the
    // request loader. Whatever each provider returns goes straight to providePresenter, so if
    // those providers build a new loader per call, every RefreshPresenter gets its own pair of
    // loaders. If an earlier provider throws, the later ones are not called.
    return provideChecked(module, configProvider.get(), presenterProvider.get(), loadPresenterProvider.get());
  }

  public static TestOppoRefreshPresenterFactory create(TestOppoListModule module, Provider<TransformingCardStore> configProvider, Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider, Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadPresenterProvider) {
    // Stores the arguments unchecked, exactly like the constructor.
    return new TestOppoRefreshPresenterFactory(module, configProvider, presenterProvider, loadPresenterProvider);
  }


  /**
   * Entry point for callers that already hold the three collaborators. The result passes through
   * Preconditions.checkNotNull.
   */
  public static RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideChecked(TestOppoListModule module, TransformingCardStore configProvider, TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenterProvider, TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> loadPresenterProvider) {
    return Preconditions.checkNotNull(module.providePresenter(configProvider, presenterProvider, loadPresenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
