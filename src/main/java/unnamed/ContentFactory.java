/*
 * Supplies a FeedUseCase by resolving six providers and passing their values to
 * ContentModule.provideContent. That method returns the use case ItemCache already holds for the
 * current channel, or builds and caches a new one. get() calls the static create(), which pulls
 * one value from each provider in parameter order and then calls the null-checking proxy. The
 * static of() only wraps the providers in a new factory, and nothing is resolved until get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContentFactory implements Factory<FeedUseCase> {
  /**
   * Each provider is stored unresolved and is asked for its value only inside create(), once per
   * get() call.
   */
  private final Provider<ChannelData> requestProvider;

  private final Provider<ItemCache> cacheProvider;

  private final Provider<ArticleFetchPolicy> firstProvider;

  private final Provider<NewsListApi> secondProvider;

  private final Provider<CachedArticleLoader> thirdProvider;

  private final Provider<CardFinder> fourthProvider;

  public ContentFactory(
      Provider<ChannelData> requestProvider,
      Provider<ItemCache> cacheProvider,
      Provider<ArticleFetchPolicy> firstProvider,
      Provider<NewsListApi> secondProvider,
      Provider<CachedArticleLoader> thirdProvider,
      Provider<CardFinder> fourthProvider) {
    this.requestProvider = requestProvider;
    this.cacheProvider = cacheProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public FeedUseCase get() {
    return create(
        requestProvider, cacheProvider, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Every provider is resolved on each call, even when the use case for this channel is already
   * cached. In that case the last four values go unused, because ItemCache only needs them to
   * build a new FeedUseCase.
   */
  public static FeedUseCase create(
      Provider<ChannelData> requestProvider,
      Provider<ItemCache> cacheProvider,
      Provider<ArticleFetchPolicy> firstProvider,
      Provider<NewsListApi> secondProvider,
      Provider<CachedArticleLoader> thirdProvider,
      Provider<CardFinder> fourthProvider) {
    // If ContentModule.provideContent returned null, the proxy below would throw a
    // NullPointerException with the @Provides message rather than hand null to the caller.
    return provideContent(
        requestProvider.get(),
        cacheProvider.get(),
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get());
  }

  /**
   * Builds a factory around the given providers without calling any of them.
   */
  public static ContentFactory of(
      Provider<ChannelData> requestProvider,
      Provider<ItemCache> cacheProvider,
      Provider<ArticleFetchPolicy> firstProvider,
      Provider<NewsListApi> secondProvider,
      Provider<CachedArticleLoader> thirdProvider,
      Provider<CardFinder> fourthProvider) {
    return new ContentFactory(
        requestProvider,
        cacheProvider,
        firstProvider,
        secondProvider,
        thirdProvider,
        fourthProvider);
  }

  /** Proxies {@link ContentModule#provideContent(ChannelData,ItemCache,ArticleFetchPolicy,NewsListApi,CachedArticleLoader,CardFinder)}*/
  public static FeedUseCase provideContent(
      ChannelData request,
      ItemCache itemCache,
      ArticleFetchPolicy firstPageItemsFilter,
      NewsListApi pagedNewsListApi,
      CachedArticleLoader loading,
      CardFinder itemListTransformer) {
    // The cached or new use case passes through Preconditions.checkNotNull with the non-@Nullable
    // @Provides message.
    return Preconditions.checkNotNull(
        ContentModule.provideContent(
            request,
            itemCache,
            firstPageItemsFilter,
            pagedNewsListApi,
            loading,
            itemListTransformer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
