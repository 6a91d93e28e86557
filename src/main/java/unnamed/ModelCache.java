package unnamed;

import android.util.LruCache;

public class ModelCache
{
  // Holds the data sources of the two most recently used keys
  private LruCache<String, SubscribedItemsDataSource> cache = new LruCache<>(2);

  /**
   * Wraps the data source anew on every put, and reusing a key replaces its entry.
   */
  public void put(String key, NewsListDataSource dataSource)
  {
    this.cache.put(key, new SubscribedItemsDataSource(dataSource));
  }

  public SubscribedItemsDataSource get(String key)
  {
    return this.cache.get(key);
  }
}
