package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A simple loading counter class that counts the loads in progress.
 */
public class LoadingCounter implements LoadingCallback {
    public AtomicInteger loadCount = new AtomicInteger(); // The number of loads in progress.

    /**
     * The baseline, set to the current load count by {@link #snapshot()}.
     */
    public AtomicInteger baseline = new AtomicInteger();

    public LoadingCounter() {
        loadCount.set(0);
        baseline.set(0);
    }

    @Override
    public void onLoadStart() {
        loadCount.incrementAndGet();

        // baseline grows with each start except when it was 0, where it stays 0; only snapshot()
        // lifts it above 0.
        if (baseline.getAndIncrement() == 0) {
            baseline.set(0);
        }
    }

    @Override
    public void onLoadEnd() {
        loadCount.decrementAndGet();
    }

    public void snapshot() {
        baseline.set(loadCount.get());
    }
}
