/*
 * Lets one observer receive the finished task on the Android main thread, and keeps the JSON
 * object the base parser passes to handleResult. registerObserver and onFinish are both
 * synchronized on the task. So an observer either registers before finish and gets one delivery,
 * or is told the task has already finished.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public abstract class ObservableApiTask extends ApiRequestTask {
    private volatile Observer<ObservableApiTask> observer = null;
    private volatile boolean finished = false;
    private JSONObject json = null;

    public ObservableApiTask(RequestListener listener) {
        super(listener);
    }

    public JSONObject getJson() {
        return json;
    }

    public synchronized int registerObserver(Observer<ObservableApiTask> observer) {
        // Return codes: 1 registered, 2 observer cleared by passing null, 0 already finished with
        // nothing delivered, -1 another observer already holds the slot.
        int result = 1;
        if (observer == null) {
            this.observer = null;
            result = 2; // reset
        } else if (finished) {
            result = 0;
        } else if (this.observer != null) {
            result = -1;
        } else {
            this.observer = observer;
            result = 1;
        }
        return result;
    }

    @Override
    public synchronized void onFinish() {
        super.onFinish();
        // Set after the base finish; because both methods hold the lock, a late registerObserver
        // sees 0 rather than silently missing delivery.
        finished = true;
        if (observer != null) {
            // Emits the task once and then completes, delivered on the main thread.
            Observable
                    .just(ObservableApiTask.this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this.observer);
        }
    }

    @Override
    protected void handleResult(JSONObject jsonObj) {
        json = jsonObj;
    }
}
