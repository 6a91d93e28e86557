/*
 * Adapts TransformerModule to the five transformer stages the factories use. The default, page and
 * list sets pass through under new names, the request set gets an ErrorMessageTransformer, and the
 * cache set is TransformerModule's UI set.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerModule2 {

  /**
   * Created in the constructor, one per instance.
   */
  private TransformerModule delegate;

  public TransformerModule2() {
    delegate = new TransformerModule();
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getDefaultTransformers() {
    return delegate.getItemTransformers();
  }

  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getPageTransformers() {
    return delegate.getPageTransformers();
  }

  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> getListTransformers() {
    return delegate.getStateTransformers();
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getRequestTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers =
        delegate.createTransformers(channelData);
    // Added to the set TransformerModule returned, not to a copy, and built for the same channel
    // as the rest of the request set.
    transformers.add(new ErrorMessageTransformer(channelData.channel));
    return transformers;
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getCacheTransformers(
      ChannelData channelData) {
    // Returned as it is, with no ErrorMessageTransformer.
    return delegate.createUiTransformers(channelData);
  }
}
