/*
 * Provides one process-wide ThreadPoolExecutor for download runnables. The executor is created on
 * the first getExecutor call, with a core size of two and an unbounded LinkedBlockingDeque as its
 * queue.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadExecutor2 {

    private int cpuCount = Runtime.getRuntime().availableProcessors();
    private int corePoolSize = 2;
    private int maxPoolSize = 5;
    private long keepAliveSeconds = 10;
    private ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger();
        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are numbered from zero per factory, as in download_task#0 and
            // download_task#1, so download threads are easy to spot in thread dumps.
            return new Thread(r, "download_task#" + threadCount.getAndIncrement());
        }
    };

    private ThreadPoolExecutor executor;

    private DownloadExecutor2() {

    }

    public static DownloadExecutor2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds,
                    TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        }
        return executor;
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, so INSTANCE is created
     * once without explicit locking.
     */
    static class SingletonHolder {
        private static final DownloadExecutor2 INSTANCE = new DownloadExecutor2();
    }

}
