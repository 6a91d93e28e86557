/*
 * Performs a plain GET or a gzip-compressed POST to a given URL and keeps the response body as a
 * string instead of building an ApiResult. Its readAll replaces the base JSON parsing, so result
 * stays null until onFinish installs the -9999 placeholder. setCommonParams can append fixed
 * client parameters to the URL and turn cookies back on. It must run before the request is
 * performed, since the URL is read then.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

import org.json.JSONObject;

public class WebViewApiTask extends ApiRequestTask {
    private static final String LOG_TAG2 = WebViewApiTask.class.getSimpleName();
    private String response = null;
    private String body = null;
    /**
     * Method code: 0 for GET, 1 for POST; any other value is rejected by the constructor.
     */
    private int method = -1;
    /**
     * Kept separately so setCommonParams can extend it; otherwise it holds the constructor value.
     */
    private String url;
    private final long createdTime;

    public WebViewApiTask(String url, String body, int method, RequestListener listener) {
        super(listener);

        this.apiRequest = new ApiRequest("");
        apiRequest.setUrl(url);
        this.body = body;
        this.url = url;
        this.method = method;
        sendCookie = false;
        createdTime = System.currentTimeMillis();
        // 0 = GET, 1 = POST
        if (method == 0) {
            apiRequest.setMethod("GET");
        } else if (method == 1) {
            apiRequest.setMethod("POST");
            apiRequest.setGzip(true);
            isPost = true;
        } else {
            // Any other method code fails construction at once.
            throw new IllegalArgumentException("This method only accept WebViewAPITask.GET and WebViewAPITask.POST");
        }
    }

    public void setCommonParams(boolean enable) {
        // Passing false only turns cookies off and leaves the URL unchanged.
        sendCookie = enable;
        if (enable) {
            StringBuilder params = new StringBuilder();
            params.append("appid=").append("YOUR_APP_ID");
            params.append("&version=").append("021800");
            params.append("&platform=").append(String.valueOf(1));
            params.append("&cv=").append(AppChannel.getClientVersion());
            String distribution = AppChannel.getDistribution();
            // An empty distribution falls back to a fixed default.
            if (TextUtils.isEmpty(distribution)) {
                distribution = "examplenews";
            }
            params.append("&distribution=").append(distribution);

            if (!TextUtils.isEmpty(url)) {
                // Joins with '&' when the URL already has a query, else with '?'. So "a/b" becomes
                // "a/b?appid=..." and "a/b?x=1" becomes "a/b?x=1&appid=...". Calling this twice
                // appends the parameters twice.
                if (url.indexOf('?') != -1) {
                    url += "&" + params;
                } else {
                    url += "?" + params;
                }
            }
            apiRequest.setUrl(url);
        }
    }

    public String getResponse() {
        return response;
    }

    @Override
    protected void readAll(InputStream stream) throws IndexedItem {
        StringBuilder responseBodyString = new StringBuilder();
        try {
            Reader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            int charsRead = 0;
            char[] buffer = new char[2048];
            do {
                charsRead = br.read(buffer);
                if (charsRead > 0) {
                    responseBodyString.append(buffer, 0, charsRead);
                }
            } while (charsRead > -1);
            stream.close();
        } catch (Throwable e) {
            Logger2.info(LOG_TAG2, "readAll  threw an exception");
            throw new IndexedItem(ErrorCodes.WEB_RESPONSE_FAILED);
        }
        responseTime = System.currentTimeMillis();
        String rString = responseBodyString.toString();
        if (apiRequest != null) {
            Logger2.debug(LOG_TAG2, "api:  " + apiRequest.getPath() + "  ++++ api reponse:\n" + rString);
        }

        // An empty body is also a failure, and response then stays null.
        if (TextUtils.isEmpty(rString)) {
            Logger2.error(LOG_TAG2, "empty response occur. API:\n" + apiRequest.getUrl());
            throw new IndexedItem(ErrorCodes.WEB_RESPONSE_FAILED);
        }
        response = rString;
    }

    @Override
    protected void handleResult(JSONObject jsonObj) {
        // The overridden readAll never calls the JSON path, so this is not reached through this
        // class's parsing.
        throw new RuntimeException("Not implemented");
    }

    @Override
    protected int writeBody(OutputStream stream) {
        if (body != null) {
            // The body is gzip-compressed; a body starting with '{' goes as application/json,
            // others as form-urlencoded. GET requests never call this.
            return writeGzipBody(stream, body.getBytes());
        }
        // With a null body nothing is written, but a POST still goes out empty with the
        // form-urlencoded type.
        return 0;
    }


}
