/*
 * Dagger factory that produces the immersive screen's presenter. It resolves five providers in
 * order (card loader, list loader, topic, feed, detail helper) and passes the results to
 * VideoImmerseChannelModule.createPresenter. Nothing is resolved at construction. Every get pulls
 * a fresh value from each provider and builds a new presenter, which reads the module's Intent
 * again. The loader providers have the types ImmerseCardPresenterFactory and
 * ImmerseListPresenterFactory supply, so each presenter gets its own loaders when those factories
 * are wired in. The result passes through checkNotNull, so a null would throw instead of being
 * returned.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoImmersePresenterFactory implements Factory<VideoImmerseContract.Presenter> {
  private final VideoImmerseChannelModule module;

  private final Provider<TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>>>
      cardPresenterProvider;

  private final Provider<TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>>>
      listPresenterProvider;

  private final Provider<RefreshStateAction> topicProvider;

  private final Provider<ResetStateAction> feedProvider;

  private final Provider<CardFetcher> detailProvider;

  @Override
  public VideoImmerseContract.Presenter get() {
    return getPresenter();
  }

  public VideoImmersePresenterFactory(
      VideoImmerseChannelModule module,
      Provider<TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>>>
          cardPresenterProvider,
      Provider<TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>>> listPresenterProvider,
      Provider<RefreshStateAction> topicProvider,
      Provider<ResetStateAction> feedProvider,
      Provider<CardFetcher> detailProvider) {
    this.module = module;
    this.cardPresenterProvider = cardPresenterProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.topicProvider = topicProvider;
    this.feedProvider = feedProvider;
    this.detailProvider = detailProvider;
  }

  public VideoImmerseContract.Presenter getPresenter() {
    return provideVideoImmersePresenter(
        module, cardPresenterProvider, listPresenterProvider, topicProvider, feedProvider, detailProvider);
  }

  /**
   * The resolved values map one to one onto createPresenter's parameters. Provider order only
   * decides when each one is resolved.
   */
  public static VideoImmerseContract.Presenter provideVideoImmersePresenter(
      VideoImmerseChannelModule instance,
      Provider<TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>>>
          cardPresenterProvider,
      Provider<TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>>> listPresenterProvider,
      Provider<RefreshStateAction> topicProvider,
      Provider<ResetStateAction> feedProvider,
      Provider<CardFetcher> detailProvider) {
    return providePresenterInstance(
        instance, 
        cardPresenterProvider.get(), 
        listPresenterProvider.get(), 
        topicProvider.get(), 
        feedProvider.get(), 
        detailProvider.get());
  }

  public static VideoImmersePresenterFactory create(
      VideoImmerseChannelModule module,
      Provider<TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>>>
          cardPresenterProvider,
      Provider<TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>>> listPresenterProvider,
      Provider<RefreshStateAction> topicProvider,
      Provider<ResetStateAction> feedProvider,
      Provider<CardFetcher> detailProvider) {
    return new VideoImmersePresenterFactory(
        module, cardPresenterProvider, listPresenterProvider, topicProvider, feedProvider, detailProvider);
  }

  public static VideoImmerseContract.Presenter providePresenterInstance(
      VideoImmerseChannelModule instance, 
      TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> cardPresenter,
      TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> listPresenter,
      RefreshStateAction topicPresenter, 
      ResetStateAction feedPresenter, 
      CardFetcher detailPresenter) {
    return Preconditions.checkNotNull(
        instance.createPresenter(
                cardPresenter, listPresenter, topicPresenter, feedPresenter, detailPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
