/*
 * Wraps MessageListRequest calls as observables for the repository. Each method builds a request;
 * on subscription it attaches a listener, adds parameters and calls waitUntilReady. The listener
 * emits the request object on any result, successful or not, and completes on cancel, so consumers
 * check its status before reading fields. No error is signalled through these streams.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MessageRemoteSource {

    public Observable<MessageListRequest> fetchLatestMessages(String topMsgId, String topNtfId) {
        // The request is created when the observable is built, not per subscription, so all
        // subscribers share this object.
        final MessageListRequest request = new MessageListRequest(null);
        return Observable.create(new ObservableOnSubscribe<MessageListRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageListRequest> emitter) throws Exception {
                // The listener is attached before parameters are added and waitUntilReady is
                // called, so it is in place when the result arrives.
                request.setListener(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(request);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });

                // Before the first successful fetch, the repository's top cursors are still null
                // or empty and are passed as they are, with a page size of 20.
                request.addPagingParams(topMsgId, topNtfId, 20);
                request.waitUntilReady();
            }
        });
    }

    public Observable<MessageListRequest> fetchOlderMessages(String endMsgId, String endNtfId) {
        final MessageListRequest request = new MessageListRequest(null);

        return Observable.create(new ObservableOnSubscribe<MessageListRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageListRequest> emitter) throws Exception {
                request.setListener(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(request);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });

                // The end cursors plus the reverse flag select the page beyond the current end of
                // the list.
                request.addReversePagingParams(endMsgId, endNtfId, 20);
                request.waitUntilReady();
            }
        });

    }

    public Observable<MessageListRequest> fetchUnreadCount() {
        final MessageListRequest request = new MessageListRequest(null);
        return Observable.create(new ObservableOnSubscribe<MessageListRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageListRequest> emitter) throws Exception {
                request.setListener(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(request);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                // Count-only form; the repository reads msg_count and tips from the result and
                // ignores the message list.
                request.getComments();
                request.waitUntilReady();
            }
        });

    }
}
