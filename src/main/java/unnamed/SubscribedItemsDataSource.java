/*
 * Exposes the article cards held in a NewsListDataSource's items list as an article list result,
 * without any request. load always fails.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SubscribedItemsDataSource implements ResponseSource<NewsItem, SearchRequest2, ArticleListResult> {
    private NewsListDataSource listSource;

    public SubscribedItemsDataSource(NewsListDataSource listSource) {
        this.listSource = listSource;
    }

    @Override
    public Observable<ArticleListResult> loadMore(SearchRequest2 request) {
        ArrayList<NewsItem> itemList = collectItems();
        // loadMore and loadInitial give the same result. No matching items means a ServerException
        // error.
        return itemList.isEmpty()? Observable.<ArticleListResult>error(new ServerException("")) : Observable.just(buildResult(itemList));
    }

    @Override
    public Observable<ArticleListResult> load(SearchRequest2 request) {
        // Always errors, whatever the request.
        return Observable.error(new ServerException(""));
    }

    @Override
    public Observable<ArticleListResult> loadInitial() {
        ArrayList<NewsItem> itemList = collectItems();
        // Same as loadMore: an empty selection gives ServerException, and otherwise one
        // non-refresh result is emitted.
        return itemList.isEmpty()? Observable.<ArticleListResult>error(new ServerException("")) : Observable.just(buildResult(itemList));
    }

    /**
     * Reads listSource.items at call time, skipping nulls and keeping each feedItem that is an
     * ArticleCard2. Example: items of [null, an article card, another card type] give one entry.
     */
    private ArrayList<NewsItem> collectItems() {
        ArrayList<NewsItem> subscribedItems = new ArrayList<>();
        for (FeedItem2 item: listSource.items) {
            if (item != null && item.feedItem instanceof ArticleCard2) {
                subscribedItems.add(item.feedItem);
            }
        }
        return subscribedItems;
    }

    private ArticleListResult buildResult(ArrayList<NewsItem> itemList) {
        // Every result is built with setRefresh(false).
        return ArticleListResult.builder().setItems(itemList).setRefresh(false).build();
    }
}
