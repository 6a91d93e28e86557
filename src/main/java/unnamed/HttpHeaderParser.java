package unnamed;

/**
 * Cache entry for a response, from its Cache-Control max-age (none: kept until replaced).
 */
public class HttpHeaderParser {

    public static DiskCache.Entry parseCacheHeaders(HttpResponse response) {
        DiskCache.Entry entry = new DiskCache.Entry();
        entry.data = response.data;
        long ttl = Long.MAX_VALUE;
        String cacheControl = response.headers.get("Cache-Control");
        if (cacheControl == null) {
            cacheControl = response.headers.get("cache-control");
        }
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        ttl = System.currentTimeMillis() + Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException e) {
                        // keeps the default
                    }
                } else if (token.equals("no-cache") || token.equals("no-store")) {
                    ttl = 0;
                }
            }
        }
        entry.ttl = ttl;
        entry.softTtl = ttl;
        return entry;
    }
}
