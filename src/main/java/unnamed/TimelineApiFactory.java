/*
 * Wraps ProfileTimelineRequest in cold RxJava observables. Each method builds a new request per
 * subscription, binds its listener to that subscriber's emitter, sets the timestamp with a flag
 * and calls waitUntilReady. The two methods differ only in that flag: false in createTimeline and
 * true in createRefreshTimeline. Success emits the request and completes, and cancellation emits
 * LegacyException.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TimelineApiFactory {

    /**
     * Used by FollowingListDataSource for page loads.
     */
    public Observable<ProfileTimelineRequest> createTimeline(long timestamp) {
        return Observable.create(new ObservableOnSubscribe<ProfileTimelineRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileTimelineRequest> emitter) throws Exception {
                ProfileTimelineRequest apiRequest = new ProfileTimelineRequest(new RequestListener() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        // Skipped once the subscriber is disposed, so a late callback emits
                        // nothing.
                        if (!emitter.isDisposed()) {
                            // Assumes the listener is handed the request object itself.
                            emitter.onNext((ProfileTimelineRequest) result);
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

                // Parameters are set before waitUntilReady; false here is the only difference from
                // createRefreshTimeline.
                apiRequest.setParams(timestamp, false);
                apiRequest.waitUntilReady();
            }
        });
    }

    /**
     * Used by FollowingListDataSource.fetchFollowingList.
     */
    public Observable<ProfileTimelineRequest> createRefreshTimeline(long timestamp) {
        return Observable.create(new ObservableOnSubscribe<ProfileTimelineRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileTimelineRequest> emitter) throws Exception {
                ProfileTimelineRequest apiRequest = new ProfileTimelineRequest(new RequestListener() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((ProfileTimelineRequest) result);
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

                // true here is the only difference from createTimeline.
                apiRequest.setParams(timestamp, true);
                apiRequest.waitUntilReady();
            }
        });
    }

}
