/*
 * Builds the transformer sets for the channel result pipelines. Each set starts from one taken
 * from TransformerModule2 and is extended with one PushSourceMarker. The marker's flag is true
 * only when channelData and its filter are both non-null, so a null channelData is accepted and
 * yields false. Only the ArticleListResult variants pass channelData into the starting set.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerProvider {

  private TransformerModule2 transformerFactory = new TransformerModule2();

  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> pagedTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers = transformerFactory
        .getPageTransformers();
    // The marker is added to the set that TransformerModule2 returned, so that set must be mutable
    // or add throws UnsupportedOperationException.
    transformers.add(new PushSourceMarker<>(channelData != null && channelData.filter != null));
    return transformers;
  }

  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> listTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers = transformerFactory
        .getListTransformers();
    transformers.add(new PushSourceMarker<>(channelData != null && channelData.filter != null));
    return transformers;
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> commonTransformers(
      ChannelData channelData) {
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers = transformerFactory
        .getRequestTransformers(channelData);
    transformers.add(new PushSourceMarker<>(channelData != null && channelData.filter != null));
    return transformers;
  }

  public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> refreshTransformers(
      ChannelData channelData) {
    // Starts from the cache transformers, whereas commonTransformers starts from the request
    // transformers.
    Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers = transformerFactory
        .getCacheTransformers(channelData);
    transformers.add(new PushSourceMarker<>(channelData != null && channelData.filter != null));
    return transformers;
  }

}
