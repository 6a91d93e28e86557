/*
 * Turns a callback-based ChannelHintRequest into an Observable of channels for a keyword. Each
 * subscription builds and dispatches a new request with a fixed page size of 10. On success the
 * listener emits the channel list and completes; on failure it signals an error.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.LinkedList;

public class SearchRepository {
    private final int pageSize;

    SearchRepository() {
        pageSize = 10;
    }

    /**
     * Sends a "search" request for the keyword and emits the channels it returns.
     */
    public Observable<LinkedList<Channel>> search(
            final String keyword,
            final String fromDocId,
            final Channel channel) {
        return Observable.create(new ObservableOnSubscribe<LinkedList<Channel>>() {
            @Override
            public void subscribe(ObservableEmitter<LinkedList<Channel>> emitter) throws Exception {
                RequestListener listener = new RequestListener() {
                    @Override
                    public void onFinished(RequestResult request) {
                        // Results that arrive after the subscriber has disposed are ignored.
                        if (!emitter.isDisposed()) {
                            ChannelHintRequest hint = (ChannelHintRequest) request;
                            // Success needs both the network result and the API result to be
                            // successful. If either fails, an IndexedItem wrapping the request's
                            // error is sent.
                            if (hint.getNetResult().isSuccessful() && hint.getApiResult().isSuccessful()) {
                                LinkedList<Channel> channels = hint.getChannels();
                                emitter.onNext(channels);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new IndexedItem(request.getError()));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                };

                // channel must be non-null, because its id and name are read here.
                ChannelHintRequest request = new ChannelHintRequest(listener,
                        0, "search", keyword, fromDocId,channel.channelId,channel.name);
                request.setPageSize(pageSize);
                request.dispatch();
            }
        });
    }
}
