/*
 * Supplies my-discovery results to the controller: load returns the cached stream, which is empty,
 * loadInitial is empty as well, and loadMore fetches from the network, validates the response and
 * maps it to a MyDiscoveryResult with no further pages. The model argument is accepted on both
 * load paths but never read.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class MyDiscoveryUseCase implements ResponseSource<ChannelItem, MyDiscoveryModel, MyDiscoveryResult> {

    private MyDiscoveryDataSource dataSource;
    @Override
    public Observable<MyDiscoveryResult> load(MyDiscoveryModel model) {
        return loadCachedDiscovery(model);
    }

    @Override
    public Observable<MyDiscoveryResult> loadMore(MyDiscoveryModel model) {
        return loadMyDiscovery(model);
    }

    public MyDiscoveryUseCase(MyDiscoveryDataSource dataSource){
        this.dataSource = dataSource;

    }
    public Observable<MyDiscoveryResult> loadMyDiscovery(MyDiscoveryModel model){
        // The checkers run through doOnNext in order, so an exception from either becomes onError
        // and the flatMap is skipped; the empty-list check only sees responses that passed the
        // error check.
        return dataSource.getNetworkResults()
                .doOnNext(new ResponseErrorChecker<MyThemesRequest>())
                .doOnNext(new EmptyListChecker2<MyThemesRequest, ChannelItem>())
                .flatMap(new Function<MyThemesRequest, ObservableSource<MyDiscoveryResult>>() {
                    @Override
                    public ObservableSource<MyDiscoveryResult> apply(MyThemesRequest response) throws Exception {
                        return toResult(response);
                    }
                    public ObservableSource<MyDiscoveryResult> toResult(MyThemesRequest response) throws Exception{
                        // hasMore is fixed to false, so each network response is treated as the
                        // last page.
                        return Observable.just(new MyDiscoveryResult(response.getItems(),false));
                    }
                });
    }

    public Observable<MyDiscoveryResult> loadCachedDiscovery(MyDiscoveryModel model){
        return dataSource.getCachedResults();

    }

    @Override
    public Observable<MyDiscoveryResult> loadInitial() {
        return Observable.empty();
    }
}
