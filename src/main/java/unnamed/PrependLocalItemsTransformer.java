/*
 * Puts VideoUploadManager's current upload items at the front of each emitted response's items
 * list, in place. Nothing is deduplicated, so an upload item already in the response appears
 * again.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PrependLocalItemsTransformer<Response extends ItemList<NewsItem>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                prependLocalItems(response);
            }

            private void prependLocalItems(Response response) throws Exception {
                // This is the response's own list, not a copy, so it must accept add.
                List<NewsItem> allItems = response.items;
                List<? extends NewsItem> uploadItems = VideoUploadManager.getInstance().getUploadItems();
                // With no uploads, the response passes through unchanged.
                if (!uploadItems.isEmpty()) {
                    for (int i=0; i<uploadItems.size(); i++) {
                        // Inserting each item at index 0 reverses their order: uploads [A, B] in
                        // front of [X] give [B, A, X].
                        allItems.add(0, uploadItems.get(i));  // prepend upload items.
                    }
                }
            }
        });
    }
}
