package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The raw answer to an HttpRequest: status, body and headers.
 */
public class HttpResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final long networkTimeMs;

    public HttpResponse(int statusCode, byte[] data, Map<String, String> headers, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.networkTimeMs = networkTimeMs;
    }
}
