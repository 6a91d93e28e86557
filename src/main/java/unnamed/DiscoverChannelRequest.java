/*
 * Wraps one request for the discover news list in an RxJava Observable. The Observable emits the
 * FeedResponse once and completes, or it completes with no value on cancel or on null params.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DiscoverChannelRequest {

    DiscoverChannelRequest() {

    }

    public Observable<ItemsPage> emptyResult() {
        return Observable.empty();
    }

    public Observable<FeedResponse> fetchChannel(final TitleParams params) {
        // The window always runs from 0 to 200. params is only checked for null, and none of its
        // fields go into the request.
        return fetchChannelWithLimit(params, 200);
    }

    private Observable<FeedResponse> fetchChannelWithLimit(final TitleParams params, final int limit) {
        if(params == null) {
            return Observable.empty();
        }

        // Nothing is sent until subscription, and each subscriber dispatches its own request.
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
                FeedResponse request = new FeedResponse(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        // The disposal check stops a late result or cancel from reaching a
                        // downstream that has already unsubscribed.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((FeedResponse) result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });

                request.setApiPath("channel/news-list-for-discover");
                request.addParam("cstart", String.valueOf(0));
                request.addParam("cend", String.valueOf(limit));
                request.dispatch();
            }
        });
    }
}
