// Stand-in for the thread pools of the Alibaba network SDK (anet), which this build can't have:
// one pool runs submitted tasks, a scheduler runs delayed ones.
package anet.channel.a;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class c {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ThreadFactory FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "anet-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2, FACTORY);

    /** Runs the task; the priority only orders tasks in the SDK's own pool. */
    public static Future a(Runnable task, int priority) {
        return POOL.submit(task);
    }

    /**
     * Closes the session the SDK keeps under this key. The stand-in SDK opens no sessions (see
     * SessionCenter), so there is none to close.
     */
    public static void b(String sessionKey) {
    }

    /** Runs the task after the delay. */
    public static Future a(Runnable task, long delay, TimeUnit unit) {
        return POOL.schedule(task, delay, unit);
    }
}
