package unnamed;

import java.net.URL;

/**
 * Collects the load times (in ms) that the article page measures for itself, per host, and logs them.
 */
public class WebProfiler {
    private static final String TAG = "WebProfiler";

    private String lastHost;
    private int lastLoadMillis;

    public void reportPageTimes(URL url, int dnsT, int connectT, int waitingT, int loadT, int renderT) {
        lastHost = url == null ? null : url.getHost();
        lastLoadMillis = dnsT + connectT + waitingT + loadT + renderT;
        Logger2.d(TAG, "host=" + lastHost + " dns=" + dnsT + " connect=" + connectT + " waiting=" + waitingT
                + " load=" + loadT + " render=" + renderT + " total=" + lastLoadMillis);
    }
}
