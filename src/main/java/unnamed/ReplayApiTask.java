/*
 * Optionally replays the finished task on the main thread to any number of subscribers, including
 * those who subscribe after it finished. It does this through a ReplaySubject that exists only
 * when replay is enabled.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.ReplaySubject;

public abstract class ReplayApiTask extends ApiRequestTask {
    private ReplaySubject<ReplayApiTask> subject = null;

    public ReplayApiTask(RequestListener listener, boolean replayEnabled) {
        super(listener);
        if (replayEnabled) {
            subject = ReplaySubject.create();
        }
    }

    public ReplayApiTask(RequestListener listener) {
        super(listener);
    }

    public Disposable subscribeOnMain(Consumer<ReplayApiTask> observer) {
        if (null == subject) {
            // Without replay enabled this returns null and the consumer is never called.
            return null;
        }
        return subject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (subject != null) {
            // Emits after the base finish, so result is non-null. The subject is never completed,
            // so subscriptions last until disposed.
            subject.onNext(this);
        }
    }
}
