/*
 * Replaces the contents of a caller-owned list with a response's items.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ListReplaceConsumer implements Consumer<FeedResponse> {

    private List<NewsItem> targetList;

    @Override
    public void accept(FeedResponse feedResponse) throws Exception {
        replaceItems(feedResponse);
    }

    public ListReplaceConsumer(List<NewsItem> targetList) {
        this.targetList = targetList;
    }

    /**
     * Clears the list before adding, so the target holds exactly this response's items. In
     * ListReplaceTransformer, EmptyListChecker runs first and rejects a null or empty list.
     */
    public void replaceItems(FeedResponse feedResponse) throws Exception {
        targetList.clear();
        targetList.addAll(feedResponse.getItems());
    }
}
