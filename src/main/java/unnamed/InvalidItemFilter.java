/*
 * An RxJava step that removes from the response's own list, in place, every item that is not an
 * ArticleCard2 or has an empty docId.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InvalidItemFilter implements Consumer<FeedResponse> {

    @Override
    public void accept(FeedResponse response) throws Exception {
        filterInvalidItems(response);
    }

    public void filterInvalidItems(FeedResponse feedResponse) throws Exception {
        List<NewsItem> items = feedResponse.getItems();
        if (items != null) {
            // Walks from the end so removing index i does not shift items still to be checked. For
            // [a, bad, c], c is kept first and then index 1 is removed.
            for (int i = items.size() - 1; i >= 0; i--) {
                NewsItem item = items.get(i);
                if (!(item instanceof ArticleCard2) || TextUtils2.isEmpty(item.docId)) {
                    items.remove(i);
                }
            }
        }
    }
}
