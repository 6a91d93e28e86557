/*
 * Singleton dispatcher that runs request tasks under a limit of four execution slots. addTask
 * submits a job to the four-thread pool, and that job adds the request to TaskList and calls
 * dispatch. dispatch pulls as many Task units as there are free slots, executes them on the same
 * pool and counts each as a running slot. finishRunnable calls dispatch(true), releasing one slot
 * before refilling. Any DispatchException, or a task-not-found on removal, calls resetExecutor,
 * which shuts this instance down and installs a new one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {

    private static final String TAG = TaskDispatcher.class.getSimpleName();
    /**
     * Volatile so a replacement set by resetExecutor or init is seen by other threads.
     */
    static volatile TaskDispatcher instance = null;
    Context context;
    Handler handler;
    private static final int TASK_CAPACITY = 20;
    /**
     * Guarded by this object's monitor in acquireSlot, releaseSlot and dispatch. It ranges from 0
     * to 4.
     */
    int runningCount = 0;
    /**
     * Reused buffer filled by collectTasks, and cleared at the start of every dispatch.
     */
    List<Task> pendingTasks = new ArrayList<>();
    private TaskList taskList = null;
    private BlockingQueue<Runnable> queue = null;
    private ThreadPoolExecutor executor = null;

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            dispatch(true);
        }
    };
    private Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            dispatch(false);
        }
    };
    private HandlerThread workerThread;
    private Handler workerHandler;

    TaskDispatcher(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        taskList = new TaskList();
        queue = new ArrayBlockingQueue<Runnable>(TASK_CAPACITY);
        // Four fixed threads with room for 20 queued runnables. Add jobs and task units share
        // both, and once all are used, execute throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(4, 4, 1200L, TimeUnit.MILLISECONDS, queue);

        workerThread = new HandlerThread("TaskDispatcher_worker");
        workerThread.start();
        // This HandlerThread is quit in resetExecutor.
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * The first call wins. Later calls are ignored even with a different context or handler.
     */
    public static synchronized void init(Context context, Handler handler) {
        if (instance != null) {
            return;
        }
        instance = new TaskDispatcher(context, handler);
    }

    /**
     * Creates the instance lazily with the application context and a main-looper handler, so a
     * passed Activity is not kept.
     */
    public static synchronized TaskDispatcher getInstance(@NonNull Context context) {
        if (instance != null) {
            return instance;
        }

        Context appContext = context.getApplicationContext();
        Handler mainHandler = new Handler(appContext.getMainLooper());
        init(appContext, mainHandler);
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 添加一个任务到队列中
     * @param task
     */
    public boolean addTask(final RequestResult task) {
        try {

            // Rejects early when 20 runnables are already queued. The queue can still fill between
            // this check and execute, which the catch below covers.
            int size = executor.getQueue().size();
            if (size >= TASK_CAPACITY) {
                //如果已有20个任务，拒绝后来的
                Logger2.warn(TAG, "the thread pool's blocking queue is full now, reject to add new task");
                Logger2.warn(TAG, task.toString());
                return false;
            }

            // The add and the dispatch happen on a pool thread, not on the caller's thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    taskList.add(task);
                    dispatch(false);
                }
            });
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Throws at four running tasks, which dispatch turns into a reset.
     */
    private synchronized void acquireSlot() throws DispatchException {
        if (runningCount >= 4) {
            throw new DispatchException(ErrorCodes.SLOT_FULL);
        }
        runningCount++;

    }

    /**
     * Throws when nothing is running, so an extra finish signal causes a reset.
     */
    private synchronized void releaseSlot() throws DispatchException {
        if (runningCount <= 0) {
            throw new DispatchException(ErrorCodes.SLOT_EMPTY);
        }
        runningCount--;
    }

    /**
     * For example, with 3 running it returns 1.
     */
    public int getAvailableSlots() {
        return 4 - runningCount;
    }

    /**
     * 从队列中移除这个task
     * @param task
     */
    synchronized void removeTask(RequestResult task) {
        try {
            taskList.remove(task);
        } catch (TaskNotFoundException e) {
            resetExecutor();
        }
    }

    /**
     * 从队列中获取最多可用线程数个task（可能小于最大数），并执行
     */
    synchronized void dispatch(boolean releaseSlot) {
        try {
            if (releaseSlot) {
                releaseSlot();
            }
            int availableSlots = getAvailableSlots();
            if (availableSlots == 0) {
                return;
            }

            pendingTasks.clear();
            taskList.collectTasks(pendingTasks, availableSlots);
            for (int i = 0; i < pendingTasks.size(); i++) {
                Task task = pendingTasks.get(i);
                try {
                    // Executes before taking the slot, so a rejected unit never counts as running.
                    executor.execute(task);
                } catch (final RejectedExecutionException e) {
                    throw new DispatchException(ErrorCodes.EXECUTE_REJECTED);
                }
                acquireSlot();
            }
        } catch (DispatchException e) {
            resetExecutor();
        }
    }


    /**
     * shutdownNow interrupts running work and drops queued runnables, and the worker looper is
     * quit. The new instance starts with an empty TaskList, so requests left here are not carried
     * over. Code still holding this object gets rejections from the shut-down executor, which
     * addTask reports as false.
     */
    private void resetExecutor() {
        executor.shutdownNow();
        workerThread.quit();
        instance = new TaskDispatcher(context, handler);
    }

    /**
     * Cancels each queued request but leaves them in the list.
     */
    public void cancelAll() {
        if (taskList != null) {
            taskList.cancelAll();
        }
    }
}
