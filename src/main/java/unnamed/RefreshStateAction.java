/*
 * Tells the loading callback that a load has started, calling onLoadStart as soon as the
 * observable is built, then emits one SimpleFactory.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class RefreshStateAction extends RxUseCase<SimpleBuilder, SimpleFactory> {
    private LoadingCallback stateManager;

    public RefreshStateAction(LoadingCallback stateManager, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.stateManager = stateManager;
    }

    @Override
    public Observable<SimpleFactory> buildObservable(SimpleBuilder simpleBuilder) {
        stateManager.onLoadStart();
        return Observable.just(SimpleFactory.create());
    }
}
