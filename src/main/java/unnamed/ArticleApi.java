/*
 * Wraps the callback-based FeedResponse request in RxJava Observables that fetch one channel's
 * feed. Both public methods go through createRequest. On each subscription it builds one request
 * with range, refresh and channel parameters and dispatches it. The listener callbacks then become
 * a single emission followed by completion.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ArticleApi {
    ArticleApi() {
    }

    /**
     * cend is a count, not an end: the sent end is cstart + cend, so cstart 30 and cend 15 request
     * 30 to 45.
     */
    public Observable<FeedResponse> fetchPage(
            final ExtendedChannel channel, final int cstart, final int cend) {
        return createRequest(channel, cstart, cend, false);
    }

    /**
     * Always asks for the first 30 items, since cstart 0 plus 30 gives an end of 30; push only
     * changes the refresh parameter.
     */
    public Observable<FeedResponse> fetchRefresh(
            final ExtendedChannel channel, final boolean push) {
        int cstart = 0;
        int cend = 30;

        return createRequest(channel, cstart, cend, push);
    }

    private Observable<FeedResponse> createRequest(final ExtendedChannel channel,
                                                   final int cstart,
                                                   final int cend,
                                                   final boolean push) {
        // Nothing is sent until subscription, and each subscriber dispatches its own request.
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
            @Override
            public void subscribe(ObservableEmitter<FeedResponse> emitter) throws Exception {
                RequestListener listener = new RequestListener() {
                    @Override
                    public void onFinished(RequestResult result) {
                        // Callbacks that arrive after the subscriber has disposed are dropped.
                        if (!emitter.isDisposed()) {
                            FeedResponse request = (FeedResponse) result;
                            emitter.onNext(request);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                };

                FeedResponse request = new FeedResponse(listener);
                request.setApi(channel.channel.api);
                request.addParam("cstart", String.valueOf(cstart));
                request.addParam("cend", String.valueOf(cstart + cend));
                request.addParam("infinite", "true");
                // push true sends 0 and false sends 1.
                request.addParam("refresh", String.valueOf(push ? 0 : 1));
                request.addParam("editor_hotnews", String.valueOf(channel.selected));
                request.addParam("last_docid", channel.docId);
                request.dispatch();
            }
        });
    }
}
