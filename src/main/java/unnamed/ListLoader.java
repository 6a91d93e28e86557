/*
 * Turns one FeedResponse request into a cold Observable. Each subscription builds a new request,
 * sets its parameters and dispatches it. When the request finishes, the result is emitted once and
 * the stream completes. On cancel the stream completes with no item.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ListLoader {
    ListLoader() {}

    public Observable<FeedResponse> loadList(final String group, final String id, final String specific, final boolean isRefresh) {
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
                FeedResponse response = new FeedResponse(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult requestResult) {
                        // Skips signalling once the subscriber has disposed, so a late callback
                        // neither emits nor completes.
                        if(!emitter.isDisposed()) {
                            // The result is cast to FeedResponse; a result of any other type fails
                            // with ClassCastException inside the callback.
                            emitter.onNext((FeedResponse) requestResult);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                // first page, 30 items
                response.setRequestParams(group, id, specific, 0, 30, isRefresh);
                // Dispatch comes after the listener and the parameters are set, so the callback
                // always has an emitter to signal.
                response.dispatch();
            }
        });
    }
}
