package unnamed;

/**
 * A load in flight (from the cache or the network) that a request task can stop.
 */
public interface CancellableCall extends Runnable {
    void cancel();
}
