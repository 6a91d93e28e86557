/*
 * Tags comment cards from a push. When built with fromPush true, each CommentCard in an emitted
 * response gets source "fromPush"; when false, responses pass untouched. Items are changed in
 * place, so list order and size stay the same.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class PushSourceMarker<Response extends ItemList<NewsItem>> implements ObservableTransformer<Response, Response> {

    /**
     * Fixed at construction, so one instance marks either all of its responses or none of them.
     */
    private boolean fromPush;

    public PushSourceMarker(boolean fromPush) {
        this.fromPush = fromPush;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                markItems(response);
            }

            private void markItems(Response response) throws Exception {
                if (fromPush) {
                    for (NewsItem item : response.items) {
                        // Other item types and null entries fail instanceof and are skipped.
                        if (item instanceof CommentCard) {
                            ((CommentCard) item).source = "fromPush";
                        }
                    }
                }
            }
        });
    }
}
