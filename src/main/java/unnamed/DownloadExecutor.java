/*
 * Provides a lazily created, shared thread pool for download work, reached through a holder-class
 * singleton. Its threads are named with a running counter, such as download_task#0 and
 * download_task#1.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadExecutor {
    private ThreadPoolExecutor executor;
    private int cpuCount;
    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveSeconds;
    private ThreadFactory threadFactory;

    private DownloadExecutor() {
        this.cpuCount = Runtime.getRuntime().availableProcessors();
        this.corePoolSize = 2;
        this.maxPoolSize = 5;
        this.keepAliveSeconds = 10L;
        // The counter lives in the factory, so thread names keep increasing for as long as the
        // pool exists.
        this.threadFactory = new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger();

            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                return new Thread(runnable, "download_task#" + this.threadCounter.getAndIncrement());
            }
        };
    }

    public static DownloadExecutor getInstance() {
        return DownloadExecutor.SingletonHolder.instance;
    }

    public ThreadPoolExecutor getExecutor() {
        if (this.executor == null) {
            // The pool has two core threads, allows up to five, and keeps idle extra threads for
            // ten seconds. Because the deque has no capacity bound, queued tasks wait for the core
            // threads instead of starting new threads.
            this.executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveSeconds, TimeUnit.SECONDS, new LinkedBlockingDeque(), this.threadFactory);
        }

        return this.executor;
    }

    /**
     * The holder class delays creating the instance until getInstance is first called, and class
     * initialization makes that creation happen once.
     */
    static class SingletonHolder {
        private static final DownloadExecutor instance = new DownloadExecutor();
    }
}
