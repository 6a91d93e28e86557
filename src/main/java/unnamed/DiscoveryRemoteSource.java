/*
 * Turns one request for discovery list items into an Observable that emits the FeedResponse and
 * then completes.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DiscoveryRemoteSource {
    //logic to get list items

    public Observable<FeedResponse> fetchList(final DiscoveryListRequest request) {
        // Always asks for the fixed range 0 to 30, which is sent as cstart and cend.
        return fetchPage(request, 0, 30);
    }

    private Observable<FeedResponse> fetchPage(final DiscoveryListRequest request, final int start, final int end) {
        // Observable.create is cold: every subscription builds and executes a new request, so
        // subscribing twice sends the request twice.
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
                final RequestListener listener = new RequestListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        // Once the subscriber has disposed, a late response is dropped instead of
                        // emitted.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((FeedResponse) result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancel completes the stream with no item, so downstream sees an empty
                        // sequence rather than an error.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                };
                FeedResponse response = new FeedResponse(listener);
                response.setPath("channel/news-list-for-discover-list");
                response.addParameter("cstart", String.valueOf(start));
                response.addParameter("cend", String.valueOf(end));
                // Channel and content ids are passed as given, including null when the request
                // builder never set them.
                response.addParameter("album_id", request.getChannelId());
                response.addParameter("contentids", request.getContentIds());
                response.execute();
            }
        });
    }
}
