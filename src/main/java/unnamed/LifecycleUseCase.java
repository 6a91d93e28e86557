/*
 * Extends RxUseCase so that each executed stream also stops when the bound lifecycle reaches its
 * stop event. An owner, given to the constructor or to bindLifecycle, is registered with
 * lifecycleSubject. execute then routes the subject's events through LifecycleTransformer before
 * subscribing.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.lifecycleaware.LifecycleAwareSubject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.observers.DisposableObserver;

public abstract class LifecycleUseCase<Request,Response> extends RxUseCase<Request,Response> {

    private LifecycleAwareSubject lifecycleSubject = new LifecycleAwareSubject();
    /**
     * Never assigned in this class, so it stays null and the stop event defaults to DESTROY.
     */
    private LifecycleEvent lifecycleEvent;

    public LifecycleUseCase(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler,observeScheduler);
        // With a null owner, nothing is registered with lifecycleSubject until bindLifecycle is
        // called.
        if(owner != null){
            owner.getLifecycle().addObserver(lifecycleSubject);
        }

    }

    public LifecycleUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler,observeScheduler);
    }

    public void bindLifecycle(LifecycleOwner owner){
        Preconditions3.checkNotNull(owner);
        owner.getLifecycle().addObserver(lifecycleSubject);
    }

    @Override
    public  void execute(Request requet, DisposableObserver<Response> observer) {
        if(lifecycleSubject == null){
            super.execute(requet,observer);
            return;
        }

        Preconditions3.checkNotNull(observer);
        final Observable<Response> observable = this
                .buildObservable(requet)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .compose(new LifecycleTransformer<Response>(lifecycleSubject.getLifecycleEvents(),lifecycleEvent))
                .onTerminateDetach();
        // Added to the inherited disposables, so clear() or dispose() from RxUseCase also stops
        // this call.
        addDisposable(observable.subscribeWith(observer));
    }
}
