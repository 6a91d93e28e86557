package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 专用于基于RX的异步任务
 */
public abstract class RxUseCase<Request, Response> {
    protected Scheduler subscribeScheduler;
    protected Scheduler observeScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RxUseCase(Scheduler subscribeScheduler,Scheduler observeScheduler) {
        // A null scheduler falls back to io() for the work and to the Android main thread for
        // delivery.
        this.subscribeScheduler = (subscribeScheduler == null) ? Schedulers.io() : subscribeScheduler;
        this.observeScheduler = (observeScheduler == null) ? AndroidSchedulers.mainThread() : observeScheduler;
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current {@link RxUseCase}.
     */
    public abstract Observable<Response> buildObservable(Request request);

    /**
     * Executes the current use case.
     */
    public void execute(Request request, DisposableObserver<Response> disposableObserver) {
        // A null observer fails here, before the observable is built or subscribed.
        Preconditions3.checkNotNull(disposableObserver);
        // subscribeOn sets the thread for the work and observeOn sets the thread for delivery.
        // onTerminateDetach drops the upstream and observer references once the stream ends or is
        // disposed.
        final Observable<Response> observable = this
                .buildObservable(request)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .onTerminateDetach();
        // Adding the subscription to the composite lets dispose() cancel every call that is still
        // running.
        addDisposable(observable.subscribeWith(disposableObserver));
    }

    public void addDisposable(Disposable disposable) {
        Preconditions3.checkNotNull(disposable);
        Preconditions3.checkNotNull(disposables);
        disposables.add(disposable);
    }

    /**
     * Cancels every call still running; unlike dispose(), the use case can be executed again.
     */
    public void clear() {
        Preconditions3.checkNotNull(disposables);
        disposables.clear();
    }

    /**
     * Dispose from current {@link CompositeDisposable}.
     */
    public void dispose() {
        Preconditions3.checkNotNull(disposables);
        if (!disposables.isDisposed()) {
            // A disposed CompositeDisposable disposes anything added to it later. After this call,
            // execute() cancels its subscription at once, so the use case cannot be reused.
            disposables.dispose();
        }
    }

    /**
     * Returns true if {@link CompositeDisposable} has been disposed
     *
     * @return {@code true} if {@link CompositeDisposable} has been disposed, otherwise {@code false}
     */
    public boolean isDisposed() {
        Preconditions3.checkNotNull(disposables);
        return disposables.isDisposed();
    }
}
