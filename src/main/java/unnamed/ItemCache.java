package unnamed;

import android.util.LruCache;

/**
 * Holds at most 16 use cases keyed by channel id. LruCache drops the least recently used entry
 * beyond that.
 */
public class ItemCache {

  private LruCache<String, FeedUseCase> cache;

  ItemCache() {
    cache = new LruCache<>(16);
  }

  public FeedUseCase getOrCreate(
      ChannelData channelData,
      ArticleFetchPolicy firstFilter,
      NewsListApi pagedNewsListApi,
      CachedArticleLoader loading,
      CardFinder itemListTransformer) {
    // channelId wins, and an empty one falls back to fromId. LruCache throws on a null key.
    String id = channelData.channel.channelId;
    if (TextUtils2.isEmpty(id)) {
      id = channelData.channel.fromId;
    }
    FeedUseCase useCase = cache.get(id);
    // On a hit the passed filter, API, loader and transformer are ignored. They only shape a newly
    // created use case.
    if (useCase == null) {
      useCase = new FeedUseCase(firstFilter, pagedNewsListApi, loading, itemListTransformer);
      cache.put(id, useCase);
    }
    return cache.get(id);
  }
}
