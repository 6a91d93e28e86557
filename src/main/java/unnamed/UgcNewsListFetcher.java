/*
 * Turns a UgcNewsListCall into a cold Observable. Each subscription builds a new call, with or
 * without a last_id cursor, then calls waitUntilReady on it. On a result the listener emits the
 * call and completes. On cancel it completes without a value. Both callbacks check for disposal
 * first.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class UgcNewsListFetcher {
    UgcNewsListFetcher() {
    }

    /**
     * The argument is sent as the call's last_id cursor.
     */
    public Observable<UgcNewsListCall> fetchChannel(String channelId) {
        return fetch(channelId);
    }

    public Observable<UgcNewsListCall> fetchDefaultChannel() {
        // No cursor means the first page is requested.
        return fetch(null);
    }

    private Observable<UgcNewsListCall> fetch(final String channelId) {
        return Observable.create(new ObservableOnSubscribe<UgcNewsListCall>() {
            @Override
            public void subscribe(ObservableEmitter<UgcNewsListCall> emitter) throws Exception {
                // If TextUtils2.isEmpty reports the cursor empty, the call is built without
                // last_id. Otherwise the cursor is sent.
                if (TextUtils2.isEmpty(channelId)) {
                    UgcNewsListCall ugc = new UgcNewsListCall(new RequestListener() {
                        @Override
                        public void onResult(RequestResult data) {
                            if (!emitter.isDisposed()) {
                                // Casts the result back to UgcNewsListCall and completes right
                                // after, so a subscriber gets at most one page.
                                emitter.onNext((UgcNewsListCall) data);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (!emitter.isDisposed()) {
                                // Ends without a value, so the presenter's downstream flatMap
                                // never runs and its lastId is not changed.
                                emitter.onComplete();
                            }
                        }
                    });
                    // Emission happens only in the listener callbacks, not on this line.
                    ugc.waitUntilReady();
                } else {
                    UgcNewsListCall ugc = new UgcNewsListCall(new RequestListener() {
                        @Override
                        public void onResult(RequestResult data) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext((UgcNewsListCall) data);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }
                    }, channelId, true);
                    ugc.waitUntilReady();
                }
            }
        });
    }
}
