package unnamed;

import android.util.LruCache;

public class ModelCache
{
  // Holds the data sources of the two most recently used keys
  private LruCache<String, SubscribedItemsDataSource> cache = new LruCache<>(2);

  /**
   * Wraps the data source anew on every put, and reusing a key replaces its entry.
   */
  public void put(String paramString, NewsListDataSource paramNewsListDataSource)
  {
    this.cache.put(paramString, new SubscribedItemsDataSource(paramNewsListDataSource));
  }

  public SubscribedItemsDataSource get(String paramString)
  {
    return this.cache.get(paramString);
  }
}
