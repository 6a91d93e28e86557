package unnamed;

import dagger.internal.Preconditions;

/**
 * Supplies a FeedUseCase per ChannelData by going through ItemCache instead of constructing one
 * directly.
 */
public final class ContentFactory implements Factory<FeedUseCase> {
  private final InstanceProvider<ChannelData> requestProvider;

  private final InstanceProvider<ItemCache> cacheProvider;

  private final InstanceProvider<ArticleFetchPolicy> firstProvider;

  private final InstanceProvider<NewsListApi> secondProvider;

  private final InstanceProvider<CachedArticleLoader> thirdProvider;

  private final InstanceProvider<CardFinder> fourthProvider;

  public ContentFactory(
      InstanceProvider<ChannelData> requestProvider,
      InstanceProvider<ItemCache> cacheProvider,
      InstanceProvider<ArticleFetchPolicy> firstProvider,
      InstanceProvider<NewsListApi> secondProvider,
      InstanceProvider<CachedArticleLoader> thirdProvider,
      InstanceProvider<CardFinder> fourthProvider) {
    this.requestProvider = requestProvider;
    this.cacheProvider = cacheProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public FeedUseCase get() {
    // All six providers are queried on every call, even when the cache already holds a use case
    // for the channel.
    return create(
        requestProvider, cacheProvider, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static FeedUseCase create(
      InstanceProvider<ChannelData> requestProvider,
      InstanceProvider<ItemCache> cacheProvider,
      InstanceProvider<ArticleFetchPolicy> firstProvider,
      InstanceProvider<NewsListApi> secondProvider,
      InstanceProvider<CachedArticleLoader> thirdProvider,
      InstanceProvider<CardFinder> fourthProvider) {
    // The first to fourth providers map, in order, to the fetch policy, list API, loader and card
    // finder.
    return provideContent(
        requestProvider.get(),
        cacheProvider.get(),
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get());
  }

  public static ContentFactory of(
      InstanceProvider<ChannelData> requestProvider,
      InstanceProvider<ItemCache> cacheProvider,
      InstanceProvider<ArticleFetchPolicy> firstProvider,
      InstanceProvider<NewsListApi> secondProvider,
      InstanceProvider<CachedArticleLoader> thirdProvider,
      InstanceProvider<CardFinder> fourthProvider) {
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
