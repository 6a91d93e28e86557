/*
 * Supplies the transformer sets for the article list loaders from one shared TransformerFactory.
 * The three getters pass the factory's sets straight through. createTransformers builds a set for
 * one channel by adding a FetchStatusTransformer, an ErrorMessageTransformer2 and a
 * ProgressMessageTransformer to the prefetch set.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerModule {

    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ArticleListResult> transformers;

    public TransformerModule() {
        transformers = new TransformerFactory<>();
    }

    public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getItemTransformers() {
        return transformers.createRefreshTransformers();
    }

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getPageTransformers() {
        return transformers.createUpdateTransformers();
    }

    public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> getStateTransformers() {
        return transformers.createReadCacheTransformers();
    }

    public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> createTransformers(
            ChannelData channelData) {
        // The set from createPrefetchTransformers is changed in place, so it must be mutable. Each
        // call adds three new transformer instances to it.
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>> set = transformers.createPrefetchTransformers();
        set.add(createLoadTransformer(channelData));
        set.add(createDistinctTransformer());
        set.add(createCacheTransformer(channelData));
        return set;
    }

    public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> createUiTransformers(
            ChannelData channelData) {
        return transformers.createRetryTransformers();
    }

    /**
     * Bound to this ChannelData's channel and tag.
     */
    private ObservableTransformer<ArticleListResult, ArticleListResult> createLoadTransformer(ChannelData channelData) {
        return new FetchStatusTransformer<>(channelData.channel, channelData.tag);
    }

    private ObservableTransformer<ArticleListResult, ArticleListResult> createDistinctTransformer() {
        return new ErrorMessageTransformer2<>();
    }

    /**
     * Uses only channelData.index.
     */
    private ObservableTransformer<ArticleListResult, ArticleListResult> createCacheTransformer(
            ChannelData channelData) {
        return new ProgressMessageTransformer<>(channelData.index);
    }
}
