package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool or on the main thread; main-thread tasks scheduled for an owner
 * can be cleared together when the owner goes away.
 */
public class BackgroundExecutor {
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Task {
        Object doInBackground();
    }

    public interface Callback<T> {
        void onResult(T data);
    }

    public static void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    public static void executeInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void submit(Runnable runnable) {
        execute(runnable);
    }

    public static void postEvent(Runnable runnable) {
        execute(runnable);
    }

    /**
     * Runs the task on the pool and hands its result to the callback on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> void loadAsync(final Task task, final Callback<T> callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                final T result = (T) task.doInBackground();
                mainHandler.post(() -> callback.onResult(result));
            }
        });
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMain(Runnable runnable) {
        post(runnable);
    }

    public static void a(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void scheduleDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when already on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnUiThread(Context context, Runnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * Posts a main-thread task on behalf of an owner; clearTasks(owner) drops it if it has not run.
     */
    public static void schedule(Object owner, Runnable runnable, long delayMillis) {
        mainHandler.postAtTime(runnable, owner, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void cancel(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void clearTasks(Object owner) {
        mainHandler.removeCallbacksAndMessages(owner);
    }

    /**
     * Clears the owner's tasks again after a delay, catching those scheduled in the meantime.
     */
    public static void clearTasksDelayed(final Object owner, long delayMillis) {
        mainHandler.postDelayed(() -> clearTasks(owner), delayMillis);
    }

    /**
     * Logs a misuse that is only an error off the main thread.
     */
    public static void reportError(String message) {
        if (!isMainThread()) {
            Logger.error("BackgroundExecutor", message);
        }
    }
}
