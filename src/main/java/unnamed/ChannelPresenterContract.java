/*
 * Joins the item-fetching and response-source contracts for news items. ChannelNewsLoader
 * implements this interface.
 */
package unnamed;

public interface ChannelPresenterContract<Request extends ChannelArticleEvent> extends ItemFetcher2<NewsItem>, ResponseSource<NewsItem, Request, ArticleListResult> {
}
