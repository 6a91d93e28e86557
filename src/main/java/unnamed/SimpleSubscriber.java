package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that ignores every signal; subclasses override the ones they need.
 */
public class SimpleSubscriber<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
