package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Makes no request of its own. It reads the items of the given NewsListDataSource as they are at
 * call time.
 */
public class SubscribedItemsDataSource implements ResponseSource<NewsItem, SearchRequest2, FeedRequest> {
    private NewsListDataSource listSource;

    public SubscribedItemsDataSource(NewsListDataSource listSource) {
        this.listSource = listSource;
    }

    @Override
    public Observable<FeedRequest> loadPage(SearchRequest2 request) {
        ArrayList<NewsItem> itemList = collectItems();
        // loadPage and loadInitial give the same result. No matching items means a ServerException
        // error.
        return itemList.isEmpty()? Observable.<FeedRequest>error(new ServerException("")) : Observable.just(buildResult(itemList));
    }

    @Override
    public Observable<FeedRequest> loadMore(SearchRequest2 request) {
        // Always fails, so this source never has a second page.
        return Observable.error(new ServerException(""));
    }

    @Override
    public Observable<FeedRequest> loadInitial() {
        ArrayList<NewsItem> itemList = collectItems();
        return itemList.isEmpty()? Observable.<FeedRequest>error(new ServerException("")) : Observable.just(buildResult(itemList));
    }

    private ArrayList<NewsItem> collectItems() {
        ArrayList<NewsItem> subscribedItems = new ArrayList<>();
        for (FeedItem2 item: listSource.items) {
            // Skips null entries and any whose newsItem is not an ArticleCard2.
            if (item != null && item.feedItem instanceof ArticleCard2) {
                subscribedItems.add(item.feedItem);
            }
        }
        return subscribedItems;
    }

    private FeedRequest buildResult(ArrayList<NewsItem> itemList) {
        // Every result is built with setEnabled(false).
        return FeedRequest.newBuilder().setItems(itemList).setEnabled(false).build();
    }
}
