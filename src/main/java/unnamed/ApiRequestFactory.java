/*
 * Turns two callback-based API requests, a feed list request and a user-info request, into cold
 * RxJava observables. Each subscription builds a fresh request whose listener is bound to that
 * subscriber's emitter, sets its parameters, then calls waitUntilReady. Success emits the request
 * object itself and completes. Cancellation emits a LegacyException.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ApiRequestFactory {

    /**
     * Nothing is built until subscription, and every new subscriber gets its own request object,
     * so resubscribing, for example on retry, starts over with a new request.
     */
    public Observable<ActivityFeedRequest> createListRequest(String id, String type, long timestamp) {
        return Observable.create(new ObservableOnSubscribe<ActivityFeedRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<ActivityFeedRequest> emitter) throws Exception {
                ActivityFeedRequest apiRequest = new ActivityFeedRequest(new RequestListener() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        // Skipped once the subscriber is disposed, so a callback arriving after
                        // unsubscription emits nothing.
                        if (!emitter.isDisposed()) {
                            // The cast assumes the listener is handed the request object itself;
                            // downstream steps read the parsed fields from that object.
                            emitter.onNext((ActivityFeedRequest) result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new LegacyException("api task cancelled !"));
                            emitter.onComplete();
                        }
                    }
                });

                // Parameters are set before waitUntilReady so the request carries the id, type and
                // timestamp.
                apiRequest.setParams(id, type, timestamp);
                apiRequest.waitUntilReady();
            }
        });
    }

    public Observable<UserInfoRequest>createUserInfoRequest(String userId) {
        return Observable.create(new ObservableOnSubscribe<UserInfoRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<UserInfoRequest> emitter) throws Exception {
                UserInfoRequest apiRequest = new UserInfoRequest(new RequestListener() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((UserInfoRequest)result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new LegacyException("api task cancelled !"));
                            emitter.onComplete();
                        }
                    }
                });

                // The user id is passed as the token; setToken builds the JSON body {"utk":
                // userId} from it.
                apiRequest.setToken(userId);
                apiRequest.waitUntilReady();
            }
        });
    }
}
