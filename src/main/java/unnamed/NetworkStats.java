package unnamed;

/**
 * Totals of what the image queue has fetched over the network.
 */
public class NetworkStats {
    private long requestCount;
    private long totalBytes;
    private long totalTimeMs;

    public synchronized void record(long bytes, long timeMs) {
        requestCount++;
        totalBytes += bytes;
        totalTimeMs += timeMs;
    }
}
