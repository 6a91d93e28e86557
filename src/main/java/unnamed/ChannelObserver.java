package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for a use case whose result may be ignored: each callback does nothing unless a
 * subclass overrides it.
 */
public class ChannelObserver<T> extends DisposableObserver<T> {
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
