/*
 * Wraps a UnifiedRequestTask as a java.util.concurrent.Future so callers can cancel it through the
 * standard interface.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class TaskFuture implements Future {

    private UnifiedRequestTask task;

    /**
     * Set only by cancel, and nothing resets it, so the task is cancelled at most once through
     * this wrapper.
     */
    private boolean cancelled;

    public TaskFuture(UnifiedRequestTask task) {
        this.task = task;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!cancelled) {
            task.cancel();
            cancelled = true;
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return getResult();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return getResultWithTimeout(timeout, unit);
    }

    public TaskResult getResult() throws InterruptedException, ExecutionException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    public TaskResult getResultWithTimeout(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new RuntimeException("NOT SUPPORT!");
    }
}
