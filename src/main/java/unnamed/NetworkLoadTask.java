package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Loads a request over the network with a GET: the body becomes the result's data (as bytes) and
 * the answer's code its status, and the host's transfer figures go to the stats service. With a
 * cached entry given, a 304 answer is served from that entry. A failure finishes with
 * ERROR_IO and the exception's text. The request ends only once: a cancel or timeout that came
 * first wins.
 */
class NetworkLoadTask implements CancellableCall {
    /** Status of a load that failed before an answer came. */
    static final int ERROR_IO = -101;

    private final LoadTask requestContext;
    private final AdTask cache;
    private final CacheEntry cacheEntry;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    NetworkLoadTask(LoadTask requestContext, AdTask cache, CacheEntry cacheEntry) {
        this.requestContext = requestContext;
        this.cache = cache;
        this.cacheEntry = cacheEntry;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        LoadRequest request = requestContext.callback;
        Result state = requestContext.state;
        long start = System.currentTimeMillis();
        int code;
        String desc = null;
        try {
            URL url = new URL(request.getUrlString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            connection = conn;
            conn.setConnectTimeout(request.getTimeout());
            conn.setReadTimeout(request.getTimeout());
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            code = conn.getResponseCode();
            state.oneWayTime = System.currentTimeMillis() - start;
            byte[] body;
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED && cacheEntry != null) {
                code = 200;
                body = cacheEntry.body == null ? new byte[0] : cacheEntry.body.getBytes(Charset.forName("UTF-8"));
            } else {
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                body = readAll(in);
                desc = conn.getResponseMessage();
            }
            state.totalSize = body.length;
            state.data = body;
            ServiceLocator.get().recordStats(url.getHost(), state);
        } catch (IOException e) {
            code = ERROR_IO;
            desc = e.toString();
        } finally {
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (cancelled) {
            return;
        }
        if (requestContext.cancelled.compareAndSet(false, true)) {
            requestContext.cancelFuture();
            state.statusCode = code;
            request.getStatistic().statusCode = code;
            request.getStatistic().msg = desc;
            requestContext.listener.onFinish(new ResponseResult(code, desc, state));
        }
    }

    private byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[4096];
            int n;
            while (!cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    @Override
    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
