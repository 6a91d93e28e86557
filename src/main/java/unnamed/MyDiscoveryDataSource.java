/*
 * Provides my-discovery data as Observables: the cached path completes without emitting, while the
 * network path runs one MyThemesRequest per subscription and emits its result once.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MyDiscoveryDataSource {
    MyDiscoveryDataSource(){

    }
    public Observable<MyDiscoveryResult> getCachedResults(){
        return Observable.empty();
    }

    public Observable<MyThemesRequest> getNetworkResults(){
        return fetchMyDiscovery();
    }

    private Observable<MyThemesRequest> fetchMyDiscovery() {
        // Observable.create makes this stream cold: every subscriber starts its own request.
        return Observable.create(new ObservableOnSubscribe<MyThemesRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<MyThemesRequest> emitter) throws Exception {
                MyThemesRequest request = new MyThemesRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        // The isDisposed check stops emission once the subscriber has disposed;
                        // the result is cast back to MyThemesRequest and followed by onComplete,
                        // so at most one item is emitted.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((MyThemesRequest) result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // A cancelled request completes without an item, so downstream sees an
                            // empty stream rather than an error.
                            emitter.onComplete();
                        }
                    }
                });
                request.execute();
            }
        });
    }
}
