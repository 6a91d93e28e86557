/*
 * Wraps TransformerModule2 and adds filters built from getTypeIds() to each of its five
 * transformer sets. Every method asks the delegate for its set, adds to that same set object and
 * returns it. The default and page sets get only an AllowedItemFilter, while the list, request and
 * cache sets get an ItemTypeFilter as well as an AllowedItemFilter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Set;

public class IdListTransformerModule {

  /**
   * Created in the constructor, giving one TransformerModule2, and through it one
   * TransformerModule, per instance.
   */
  private TransformerModule2 delegate;

  public IdListTransformerModule() {
    delegate = new TransformerModule2();
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getDefaultTransformers() {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers =
        delegate.getDefaultTransformers();
    // The filter goes into the set the delegate returned, not into a copy, so the caller receives
    // the delegate's set object with the filter in it.
    transformers.add(new AllowedItemFilter<ArticleListResult>(getTypeIds()));
    return transformers;
  }

  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getPageTransformers() {
    Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers =
        delegate.getPageTransformers();
    transformers.add(new AllowedItemFilter<ItemsResult<NewsItem>>(getTypeIds()));
    return transformers;
  }

  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> getListTransformers() {
    Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers =
        delegate.getListTransformers();
    // If the set already holds an element equal to a new filter, Set.add leaves the set unchanged.
    transformers.add(new ItemTypeFilter<PagedItemList<NewsItem>>());
    transformers.add(new AllowedItemFilter<PagedItemList<NewsItem>>(getTypeIds()));
    return transformers;
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getRequestTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers =
        delegate.getRequestTransformers(channelData);
    // These go on top of TransformerModule2's request set, which already holds its
    // ErrorMessageTransformer.
    transformers.add(new ItemTypeFilter<ArticleListResult>());
    transformers.add(new AllowedItemFilter<ArticleListResult>(getTypeIds()));
    return transformers;
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getCacheTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers =
        delegate.getCacheTransformers(channelData);
    transformers.add(new ItemTypeFilter<ArticleListResult>());
    transformers.add(new AllowedItemFilter<ArticleListResult>(getTypeIds()));
    return transformers;
  }

  public ArrayList<Integer> getTypeIds() {
    // Each call builds a new list holding the single id 170, so each AllowedItemFilter receives
    // its own list instance.
    ArrayList<Integer> list = new ArrayList<>(2);
    list.add(170);
    return list;
  }
}
