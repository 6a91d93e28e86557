package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * @see #getFailedTasks()
 */
public class ConcurrentTask<P> extends BaseTask<P, Object[]> {
    
    private final List<BaseTask<P, ?>> subTasks = new ArrayList<BaseTask<P, ?>>();
    private int totalWeight;
    
    public ConcurrentTask() {
        this(null);
    }
    
    public ConcurrentTask(BaseTask<Object[], ?> next) {
        super(next);
    }
    
    /**
     * Adds a sub task and adds its weight to this group's weight.
     */
    public synchronized void addTask(final BaseTask<P, ?> task) {
        // Tasks must be added before the first start, because the result array is sized from the
        // task count only when it is first created.
        subTasks.add(task);
        totalWeight += task.getWeight();
        
        // Each sub task's result goes to its own index of the result array.
        task.addProgressListener(new ProgressListener() {
            @Override
            public void onProgress(int progress, int max) {
                setProgress(computeProgress());
            }
        });
        // The index is captured now, so each result lands in the slot of its add order. For
        // example, the second task added writes index 1.
        final int index = subTasks.size() - 1;
        task.addStateListener(new StateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == COMPLETE) {
                    getResult()[index] = task.getResult();
                }
                updateState();
            }
        });
    }
    
    @Override
    protected synchronized void reset() {
        for (int i = 0; i < subTasks.size(); i++) {
            subTasks.get(i).reset();
        }
        super.reset();
    }
    
    /**
     * Starts all sub tasks with this group's param.
     * 
     * It has multiple results, that means the {@link #getResult()} is an array,
     * and sub tasks set their results by index.
     * 
     * <p>
     * The group completes when all sub tasks complete, and fails when none is running and not all completed.
     */
	@Override
	protected void onStart() {
	    // The array is kept across restarts, so results from sub tasks that completed earlier stay
	    // in place.
	    if (getResult() == null) {
            setResult(new Object[subTasks.size()]);
        }
		for (int i = 0; i < subTasks.size(); i++) {
            final BaseTask<P, ?> task = subTasks.get(i);
            task.setParam(getParam());
            // Every sub task gets this group's param and starts in a message of its own on the main
            // thread, so the sub tasks run side by side (their requests go out asynchronously, and
            // UploadManager needs a Looper thread).
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    task.start();
                }
            });
        }
	}
	
	/**
	 * Weighted mean of sub progress. With weights 15 and 77 at 100 and 50, the result is (1500 +
	 * 3850) / 92 = 58. With no sub tasks it is 0.
	 */
	private synchronized int computeProgress() {
        float progress = 0;
        for (int i = 0; i < subTasks.size(); i++) {
            BaseTask<P, ?> task = subTasks.get(i);
            float subProgress = task.getProgress();
            progress += (subProgress * task.getWeight()) / getWeight();
        }
        return (int) progress;
    }
	
	@Override
    protected void restart() {
	    for (int i = 0; i < subTasks.size(); i++) {
            final BaseTask<P, ?> task = subTasks.get(i);
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    task.resume();
                }
            });
        }
    }
	
	@Override
	protected boolean handleError(Exception e) {
	    for (int i = 0; i < subTasks.size(); i++) {
            // Each sub task is asked about its own stored exception, not e. The search stops at
            // the first one that handles it.
            if (subTasks.get(i).handleError(subTasks.get(i).getException())) {
                return true;
            }
        }
	    return false;
	}
	
    /**
     * Runs on every sub state change. INIT counts as running, so the group fails only when no sub
     * task is INIT or START and at least one did not complete.
     */
    private void updateState() {
        boolean allCompleted = true;
        boolean hasTaskRuning = false;
        for (int i = 0; i < subTasks.size(); i++) {
            BaseTask<P, ?> task = subTasks.get(i);
            if (task.getState() != COMPLETE) {
                allCompleted = false;
            }
            if (!hasTaskRuning) {
                hasTaskRuning = task.getState() == INIT || task.getState() == START;
            }
        }
        if (allCompleted) {
            complete();
        } else {
            if (!hasTaskRuning) {
                fail(null);
            }
        }
    }
	
    /**
     * Returns failed tasks within this group.
     */
    public List<BaseTask<?, ?>> getFailedTasks() {
        List<BaseTask<?, ?>> result = new ArrayList<BaseTask<?,?>>();
        for (int i = 0; i < subTasks.size(); i++) {
            BaseTask<?, ?> task = subTasks.get(i);
            if (task.getState() == FAIL) {
                result.add(task);
            }
        }
        return result;
    }
    
    @Override
    public String getName() {
        return "ConcurrentTask";
    }
    
    @Override
    public synchronized int getWeight() {
        return totalWeight;
    }
}
