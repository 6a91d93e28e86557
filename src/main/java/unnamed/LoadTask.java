/*
 * Holds the mutable state of one load: a result seeded with the request's default value, a cancel
 * flag, and handles to an in-flight call and future that can each be cancelled and cleared.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

class LoadTask {
    public volatile Result state;
    public volatile AtomicBoolean cancelled;
    public volatile CancellableCall pendingCall;
    public volatile Future pendingFuture;
    public final LoadRequest callback;
    public final String cacheKey;
    public LoadListener listener;

    public LoadTask(LoadRequest callback, LoadListener listener) {
        state = new Result();
        cancelled =  new AtomicBoolean();
        pendingCall = null;
        pendingFuture = null;
        this.callback = callback;
        this.cacheKey = callback.getCacheKey();
        this.listener = listener;
        state.data = callback.getOptions().getDefaultValue();
    }

    public void cancelFuture(){
        // Reading the volatile field once keeps the null check and the cancel on the same future,
        // and cancel(true) allows a running task to be interrupted.
        Future future = pendingFuture;
        if (future!=null){
            future.cancel(true);
            pendingFuture=null;
        }
    }

    public void cancelCall(){
        if (pendingCall!=null){
            pendingCall.cancel();
            pendingCall=null;
        }
    }
}
