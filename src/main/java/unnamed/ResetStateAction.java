/*
 * Tells the loading callback that loading has ended, calling onLoadEnd at build time rather than
 * on subscription, then emits one SimpleFactory.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ResetStateAction extends RxUseCase<SimpleBuilder, SimpleFactory> {
    private LoadingCallback stateManager;

    public ResetStateAction(LoadingCallback stateManager, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.stateManager = stateManager;
    }

    @Override
    public Observable<SimpleFactory> buildObservable(SimpleBuilder simpleBuilder) {
        stateManager.onLoadEnd();
        return Observable.just(SimpleFactory.create());
    }
}
