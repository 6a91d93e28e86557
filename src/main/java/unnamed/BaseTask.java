package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Defines a pipeline task, task output will pass to it's next task's {@link #setParam(Object)}
 * 
 * <p>
 * Execution Condition:
 * a task that is not in {@link #START} may be resumed by {@link #resume()}; a completed task passes on to its next
 * task unless {@link #isResumable()} returns true, otherwise {@link #restart()} is called.
 */
public abstract class BaseTask<P, R> {
    /**
     * START means running. A task stays in START from markStarted until complete or fail.
     */
    public static final int INIT = 0;
    public static final int START = 1;
    public static final int COMPLETE = 2;
    public static final int FAIL = 3;
    
    /**
     * Fields are volatile so other threads can read them. The listener lists are accessed only
     * under this task's lock.
     */
    private volatile int state = INIT;
    private volatile int progress;
    private volatile P param;
    private volatile R result;
    private volatile ErrorListener errorListener;
    private List<StateListener> stateListeners;
    private List<ProgressListener> progressListeners;
    
    private volatile Exception exception;
    private volatile BaseTask<R, ?> next;
    
    public BaseTask() {
        // empty
    }
    
    public BaseTask(BaseTask<R, ?> next) {
        this.next = next;
    }
    
    public P getParam() {
        return param;
    }
    
    public void setParam(P param) {
        this.param = param;
    }
    
    /**
     * Sets the listener notified of failures that {@link #handleError(Exception)} did not handle.
     * @see #getException()
     */
    public void setErrorListener(ErrorListener l) {
		this.errorListener = l;
	}
    
	/**
	 * A listener is added once. A new listener is told the current progress at once, on the
	 * caller's thread, while the lock is held.
	 */
	public synchronized void addProgressListener(ProgressListener l) {
	    if (progressListeners == null) {
            progressListeners = new ArrayList<BaseTask.ProgressListener>();
        }
	    if (!progressListeners.contains(l)) {
            this.progressListeners.add(l);
            l.onProgress(progress, 100);
        }
	}
    
    /**
     * A new state listener is told the current state at once, while the lock is held.
     */
    public synchronized void addStateListener(StateListener l) {
        if (stateListeners == null) {
            stateListeners = new ArrayList<BaseTask.StateListener>();
        }
        if (!stateListeners.contains(l)) {
            stateListeners.add(l);
            l.onStateChanged(state);
        }
    }
    
    /**
     * Removes every listener whose getName equals name. Listeners that keep the default name all
     * match "default". A null name removes nothing.
     */
    public synchronized void removeProgressListenersByName(String name) {
        if (name != null && progressListeners != null && !progressListeners.isEmpty()) {
            Iterator<ProgressListener> iterator = progressListeners.iterator();
            while (iterator.hasNext()) {
                NamedListener listener = iterator.next();
                if (name.equals(listener.getName())) {
                    iterator.remove();
                }
            }
        }
    }
    
    public synchronized void removeStateListenersByName(String name) {
        if (name != null && stateListeners != null && !stateListeners.isEmpty()) {
            Iterator<StateListener> iterator = stateListeners.iterator();
            while (iterator.hasNext()) {
                NamedListener listener = iterator.next();
                if (name.equals(listener.getName())) {
                    iterator.remove();
                }
            }
        }
    }
    
    public BaseTask<R, ?> getNext() {
        return next;
    }
    
	public int getState() {
        return state;
    }
    
	/**
	 * Updates the state, notifies state listeners and starts the next task on {@link #COMPLETE}.
	 */
	protected synchronized void setState(int state) {
	    this.state = state;
        // Listeners run in the order they were added, inside this task's lock.
        if (stateListeners != null && !stateListeners.isEmpty()) {
            for (int i = 0; i < stateListeners.size(); i++) {
                stateListeners.get(i).onStateChanged(state);
            }
        }
        // On COMPLETE, the result is handed to next and next starts on this same thread, while
        // this task's lock is still held.
        if (state == COMPLETE) {
            if (next != null) {
                next.setParam(result);
                next.start();
            }
        }
    }
	
	/**
	 * The exception is stored before handleError runs. The error listener hears of it only when
	 * handleError returns false. The state becomes FAIL in both cases, and e may be null.
	 */
	protected void fail(Exception e) {
		this.exception = e;
        if (!handleError(e)) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
        setState(FAIL);
	}
	
	public Exception getException() {
        return exception;
    }
	
	protected void complete() {
	    setState(COMPLETE);
	}
	
	protected void markStarted() {
        setState(START);
    }
	
	protected boolean handleError(Exception e) {
	    return false;
	}
	
	/**
	 * Progress is always reported against a maximum of 100.
	 */
	protected synchronized void setProgress(int progress) {
	    this.progress = progress;
	    if (progressListeners != null && !progressListeners.isEmpty()) {
            for (int i = 0; i < progressListeners.size(); i++) {
                progressListeners.get(i).onProgress(progress, 100);
            }
        }
    }
	
	/**
	 * Zeroes progress down the chain but leaves every state unchanged.
	 */
	protected synchronized void reset() {
	    setProgress(0);
	    if (next != null) {
            next.reset();
        }
	}
	
	public int getProgress() {
        return progress;
    }
	
	public R getResult() {
        return result;
    }
	
	public void setResult(R result) {
		this.result = result;
	}
	
	/**
	 * The share this task takes in a parent's weighted progress.
	 */
	public int getWeight() {
        return 1;
    }
	
	public void start() {
		// A call while START is ignored; a completed or failed task runs again.
		if (state != START) {
		    markStarted();
		    onStart();
		}
	}
	
	public String getName() {
		return "default";
	}
	
	/**
	 * Runs the task again unless it is running; a completed, non-resumable task passes on to its next task.
	 */
    public void resume() {
        if (state != START) {
            // A completed, non-resumable task with a next skips its own work, shows full progress
            // and passes the resume on. Otherwise the task runs again from zero.
            if (!isResumable() && state == COMPLETE && next != null) {
                setProgress(100);
                next.resume();
            } else {
                setProgress(0);
                markStarted();
                restart();
            }
        }
    }
    
    /**
     * Returns true if this task should run again on {@link #resume()} even after it has completed.
     */
    protected boolean isResumable() {
        return false;
    }
    
    /**
     * Called by {@link #resume()} to run this task again, sub classes override this
     * to restart a task.
     */
    protected void restart() {
        onStart();
    }
	
	protected abstract void onStart();
	
    public static class NamedListener {
        public String getName() {
            return "default";
        }
    }
	
	public static abstract class StateListener extends NamedListener {
        public abstract void onStateChanged(int state);
    }
	
	public static abstract class ProgressListener extends NamedListener {
	    public abstract void onProgress(int progress, int max);
	}
	
    public static class ErrorListener {
		public void onError(Exception e) {
		}
    }
}
