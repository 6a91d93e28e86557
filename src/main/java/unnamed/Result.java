package unnamed;

/**
 * What one network load came to: its status, its data and the transfer figures kept per host.
 */
public class Result {
    public volatile int statusCode;
    public volatile Object data;
    public long oneWayTime;
    public long totalSize;
}
