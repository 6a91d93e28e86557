/*
 * Builds API tasks that send either form parameters or a gzip-compressed string body, with an
 * optional content-type override, and exposes the parsed JSON through the inherited holder. The
 * (name, url, listener) constructor sets up a raw request: it sends no cookie, skips JSON parsing
 * and records only the response length. setPostBody switches the request to POST with gzip.
 * writeBody then compresses that stored body when the base task builds the request.
 */
package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;

import org.json.JSONObject;

public class ApiPostTask extends ObservableApiTask implements DnsHelper.DnsResult {

    private String postBody = null;

    public ApiPostTask(RequestListener listener, String path, String name) {
        super(listener);
        this.apiRequest = new ApiRequest(path);
        this.name = name;
    }

    public ApiPostTask(String name, String url, RequestListener listener) {
        super(listener);
        isRawResponse = true;
        sendCookie = false;
        isJsonResponse = false;
        this.apiRequest = new ApiRequest("");
        this.name = name;
        apiRequest.setUrl(url);
    }

    public ApiPostTask(String name, String url) {
        this(name, url, (RequestListener) null);
    }

    public void addParam(String key, String value) {
        // Pairs with an empty key or value are dropped silently, so addParam("q", "") adds
        // nothing.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            apiRequest.addParam(key, value);
        }
    }

    public void addBoolParam(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            apiRequest.addParam(key, value);
        }
    }

    public void addIntParam(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            apiRequest.addParam(key, value);
        }
    }

    @Override
    public JSONObject getResultJson() {
        return getJson();
    }

    public void setPostBody(String body) {
        // A null or empty body is ignored, and the method and gzip flags stay as they were.
        if (!TextUtils.isEmpty(body)) {
            postBody = body;
            apiRequest.setMethod("POST");
            apiRequest.setGzip(true);
            setPost(true);
        }
    }

    @Override
    protected int writeBody(OutputStream stream) throws TaskRejectedException {
        if (!TextUtils.isEmpty(postBody)) {
            // getBytes uses the platform default charset. The returned type (1 when the body
            // starts with '{' after spaces, else 0) picks the request content type.
            return writeGzipBody(stream, postBody.getBytes());
        }
        // Returning 0 means no bytes were written and the form-urlencoded content type is used.
        return 0;
    }

    public void setUrl(String url) {
        if (apiRequest != null) {
            apiRequest.setUrl(url);
        }
    }

    public void setContentType(String contentType) {
        // Replaces whatever content type writeBody's return value would select; null restores that
        // choice.
        this.contentTypeOverride = contentType;
    }
}
