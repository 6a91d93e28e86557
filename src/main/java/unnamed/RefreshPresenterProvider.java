/*
 * Dagger factory that assembles the RefreshPresenter for the test ad list. get resolves a card
 * store, the search loader and the load-more loader from its providers, hands them to
 * PresenterModule3.createRefreshPresenter and rejects a null result. The loader types are the ones
 * createListPresenter and createLoadMorePresenter build over AdTestDataSource.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RefreshPresenterProvider implements Factory<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> {
  private final PresenterModule3 module;

  /**
   * Supplies the card store passed first to createRefreshPresenter.
   */
  private final Provider<TransformingCardStore> cardStoreProvider;

  /**
   * Supplies the loader for the initial list, of the type createListPresenter returns.
   */
  private final Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> listPresenterProvider;

  /**
   * Supplies the loader for further pages, of the type createLoadMorePresenter returns.
   */
  private final Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadMorePresenterProvider;

  @Override
  public RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> get() {
    return getValue();
  }

  public RefreshPresenterProvider(
      PresenterModule3 module, 
      Provider<TransformingCardStore> cardStoreProvider,
      Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> listPresenterProvider,
      Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadMorePresenterProvider) {
    this.module = module;
    this.cardStoreProvider = cardStoreProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.loadMorePresenterProvider = loadMorePresenterProvider;
  }

  public RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> getValue() {
    return provideRefreshPresenter(module, cardStoreProvider, listPresenterProvider, loadMorePresenterProvider);
  }

  public static RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideRefreshPresenter(
      PresenterModule3 module, 
      Provider<TransformingCardStore> cardStoreProvider,
      Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> listPresenterProvider,
      Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadMorePresenterProvider) {
    // All three providers are resolved on each call in argument order, so how often the loaders
    // are shared between presenters depends on those providers.
    return provideNonNullRefreshPresenter(module, cardStoreProvider.get(), listPresenterProvider.get(), loadMorePresenterProvider.get());
  }

  public static RefreshPresenterProvider create(
      PresenterModule3 module, 
      Provider<TransformingCardStore> cardStoreProvider,
      Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> listPresenterProvider,
      Provider<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> loadMorePresenterProvider) {
    return new RefreshPresenterProvider(module, cardStoreProvider, listPresenterProvider, loadMorePresenterProvider);
  }

  public static RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideNonNullRefreshPresenter(
      PresenterModule3 module, TransformingCardStore cardStore,
      TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> listPresenter,
      TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> loadMorePresenter) {
    // createRefreshPresenter as shown constructs a new object, so it returns non-null; the check
    // throws NullPointerException with this message only if the module returns null.
    return Preconditions.checkNotNull(module.createRefreshPresenter(cardStore, listPresenter, loadMorePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
