/*
 * Looks up or builds a per-channel FeedUseCase through ItemCache, so the four collaborators matter
 * only when no use case is cached for that channel key.
 */
package unnamed;

public abstract class ContentModule {

  public static FeedUseCase provideContent(
      ChannelData request,
      ItemCache itemCache,
      ArticleFetchPolicy firstPageItemsFilter,
      NewsListApi pagedNewsListApi,
      CachedArticleLoader loading,
      CardFinder itemListTransformer) {
    return itemCache.getOrCreate(
        request, firstPageItemsFilter, pagedNewsListApi, loading, itemListTransformer);
  }
}
