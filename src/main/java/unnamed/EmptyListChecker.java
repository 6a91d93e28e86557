/*
 * An RxJava step that fails the stream when a feed response carries no items.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public class EmptyListChecker implements Consumer<FeedResponse> {

    @Override
    public void accept(FeedResponse response) throws Exception {
        checkListNotEmpty(response);
    }

    public void checkListNotEmpty(FeedResponse feedResponse) throws Exception {
        List<NewsItem> items = feedResponse.getItems();
        if (items == null || items.isEmpty()) {
            // A null list and an empty list both throw, so the steps after this one always see at
            // least one item.
            throw new ServerException("");
        }
    }
}
