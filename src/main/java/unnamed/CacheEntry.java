package unnamed;

/**
 * A response body kept for a request (method and URL), with the time it was stored.
 */
public class CacheEntry {
    public final int method;
    public final String url;
    public final String body;
    public final long time;

    public CacheEntry(int method, String url, String body) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.time = System.currentTimeMillis();
    }

    public static String key(int method, String url) {
        return method + ":" + url;
    }

    public String key() {
        return key(method, url);
    }
}
