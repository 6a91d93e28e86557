/*
 * Wraps TransformerModule2 and adds a PrependLocalItemsTransformer to each of its five transformer
 * sets. The list, request and cache sets also get an ItemTypeFilter, while the default and page
 * sets do not. Each method adds to the set object the delegate returned and returns that same set.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerModuleWithExtras {

  /**
   * Created in the constructor, one TransformerModule2 per instance.
   */
  private TransformerModule2 delegate;

  public TransformerModuleWithExtras() {
    delegate = new TransformerModule2();
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getDefaultTransformers() {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers =
        delegate.getDefaultTransformers();
    // If the set already holds an equal element, Set.add leaves the set unchanged.
    transformers.add(new PrependLocalItemsTransformer<ArticleListResult>());
    return transformers;
  }

  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getPageTransformers() {
    Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers =
        delegate.getPageTransformers();
    transformers.add(new PrependLocalItemsTransformer<ItemsResult<NewsItem>>());
    return transformers;
  }

  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> getListTransformers() {
    Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers =
        delegate.getListTransformers();
    // The filter is added before the prepend transformer, but the order in which they are later
    // iterated depends on the Set that TransformerModule2 returns.
    transformers.add(new ItemTypeFilter<PagedItemList<NewsItem>>());
    transformers.add(new PrependLocalItemsTransformer<PagedItemList<NewsItem>>());
    return transformers;
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getRequestTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers =
        delegate.getRequestTransformers(channelData);
    // These go on top of TransformerModule2's request set, which already holds its
    // ErrorMessageTransformer.
    transformers.add(new ItemTypeFilter<ArticleListResult>());
    transformers.add(new PrependLocalItemsTransformer<ArticleListResult>());
    return transformers;
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getCacheTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers =
        delegate.getCacheTransformers(channelData);
    // The cache set starts without an ErrorMessageTransformer, so these two additions are its only
    // difference from TransformerModule's UI set.
    transformers.add(new ItemTypeFilter<ArticleListResult>());
    transformers.add(new PrependLocalItemsTransformer<ArticleListResult>());
    return transformers;
  }
}
