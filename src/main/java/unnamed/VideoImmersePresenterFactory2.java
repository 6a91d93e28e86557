/*
 * A Dagger Factory that builds the immersive video presenter from a VideoImmerseModule and five
 * providers. These supply the search and request loaders and the three action types that
 * BaseImmersePresenter's constructor takes. Each get() resolves every provider once and passes the
 * values, in a fixed order, to the module's createPresenter. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException. The static create and
 * createPresenterFromProviders methods let the same steps run without keeping an instance.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoImmersePresenterFactory2 implements Factory<VideoImmerseContract.Presenter> {
  private final VideoImmerseModule module;

  /**
   * Supplies the search loader passed first to createPresenter.
   */
  private final Provider<TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
      feedRepositoryProvider;

  /**
   * Supplies the request loader passed second.
   */
  private final Provider<TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
      relatedRepositoryProvider;

  /**
   * This provider and the next two are passed positionally as listProvider, relatedProvider and
   * commentProvider. Reordering them would change which action each presenter method starts.
   */
  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<CardFetcher> cardFetcherProvider;

  public VideoImmersePresenterFactory2(
      VideoImmerseModule module,
      Provider<TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
          feedRepositoryProvider,
      Provider<TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
          relatedRepositoryProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<CardFetcher> cardFetcherProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.relatedRepositoryProvider = relatedRepositoryProvider;
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
    this.cardFetcherProvider = cardFetcherProvider;
  }

  @Override
  public VideoImmerseContract.Presenter get() {
    return createPresenter();
  }

  /**
   * Delegates to the static path, so instance and static creation behave the same.
   */
  public VideoImmerseContract.Presenter createPresenter() {
    return createPresenterFromProviders(
        module,
        feedRepositoryProvider,
        relatedRepositoryProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        cardFetcherProvider);
  }

  /**
   * Resolves all five providers on each call; no presenter or dependency is cached here.
   */
  public static VideoImmerseContract.Presenter createPresenterFromProviders(
      VideoImmerseModule module,
      Provider<TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
          feedRepositoryProvider,
      Provider<TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
          relatedRepositoryProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<CardFetcher> cardFetcherProvider) {
    return providePresenter(
        module,
        feedRepositoryProvider.get(),
        relatedRepositoryProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        cardFetcherProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static VideoImmersePresenterFactory2 create(
      VideoImmerseModule module,
      Provider<TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
          feedRepositoryProvider,
      Provider<TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>>
          relatedRepositoryProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<CardFetcher> cardFetcherProvider) {
    return new VideoImmersePresenterFactory2(
        module,
        feedRepositoryProvider,
        relatedRepositoryProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        cardFetcherProvider);
  }

  /**
   * A null from createPresenter throws a NullPointerException instead of being injected.
   */
  public static VideoImmerseContract.Presenter providePresenter(VideoImmerseModule instance,
      TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> feedRepository,
      TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> relatedRepository,
      RefreshStateAction listProvider, ResetStateAction relatedProvider,
      CardFetcher commentProvider) {
    return Preconditions.checkNotNull(
        instance.createPresenter(feedRepository, relatedRepository, listProvider, relatedProvider,
            commentProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
