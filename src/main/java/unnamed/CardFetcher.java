/*
 * Loads NewsItem results through the inherited loader and registers a CardListManager source in
 * the shared HandlerStack under this fetcher's hashCode. execute pushes that entry, while dispose
 * or a CancelException in the stream removes it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

public class CardFetcher extends TransformedItemLoader<NewsItem> {
    public CardFetcher(CardListManager cardListManager, Scheduler executionCtx, Scheduler postExeCtx) {
        super(cardListManager, executionCtx, postExeCtx);
    }

    @Override
    public Observable<ItemsResult<NewsItem>> buildObservable(RefreshRequest request) {
        return super.buildObservable(request)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<ItemsResult<NewsItem>>>() {
                    @Override
                    public ObservableSource<ItemsResult<NewsItem>> apply(Throwable throwable) throws Exception {
                        // A cancellation ends the stream quietly as empty instead of an error,
                        // after dropping the HandlerStack entry; any other error passes through
                        // unchanged.
                        if (throwable instanceof CancelException) {
                            // CardFetcher.this is required here, since a bare hashCode() would be
                            // the anonymous Function's.
                            HandlerStack.getInstance().remove(CardFetcher.this.hashCode());
                            return Observable.empty();
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    @Override
    public void execute(RefreshRequest state, DisposableObserver<ItemsResult<NewsItem>> observer) {
        super.execute(state, observer);
        // Only a CardListManager source is registered.
        if (source instanceof CardListManager) {
            HandlerStack.getInstance().push(hashCode(), (CardListManager) source);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        HandlerStack.getInstance().remove(hashCode());
    }
}
