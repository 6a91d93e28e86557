/*
 * Use case that clears the list manager's cache and emits one SimpleFactory. The clear runs when
 * buildObservable is called, not when the result is subscribed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ClearCacheAction extends RxUseCase<SimpleBuilder, SimpleFactory> {
    private CardListManager docManager;

    public ClearCacheAction(CardListManager docManager, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.docManager = docManager;
    }

    @Override
    public Observable<SimpleFactory> buildObservable(SimpleBuilder simpleBuilder) {
        docManager.clearCache();
        return Observable.just(SimpleFactory.create());
    }
}
