/*
 * Runs one HTTP request through a shared OkHttp client, retrying by recursion, and turns the
 * response into an ApiResult. performRequest builds the URL and lets an optional static hook
 * rewrite it and supply cookies. When a known API host was swapped for an address starting with a
 * digit, it adds a Host header, and it asks subclasses for the body through writeBody. The
 * response is decompressed and read as UTF-8 by readAll, then either parsed as JSON, with its
 * status, code and reason passed on and the object given to handleResult, or handed to parseText.
 * Outcomes go to HttpClientManager's listener and status callbacks, and onFinish guarantees a
 * non-null result.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class ApiRequestTask extends RequestResult implements ResponseData {

    private static final String LOG_TAG = ApiRequestTask.class.getSimpleName();
    /**
     * Must be set through setAppContext before any task is constructed, because the constructor
     * passes it to the superclass.
     */
    private static Context appContext = null;
    private static boolean sEnabled = false;
    private static boolean sFlag = false;
    static Random random = new Random(System.currentTimeMillis());
    private static ApiRequestHook requestHook = null;
    HttpClientManager httpClient = null;
    TrustManager trustManager = new X509TrustManager() {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            Logger2.info(LOG_TAG, "verify server called");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        }
    };
    /**
     * Set from ClickThrottle.getResponseTime for each successful response. The body is only
     * processed while this value is not below maxContentLength, which then takes the same value.
     */
    protected long contentLength = 0;
    protected long maxContentLength = 0;
    /**
     * Last failure code, reused as the rejection code once attempts run out. It starts at 8
     * (generic). This class sets 3 for no network, 4 for a read failure, 6 for an empty body, 7
     * for a timeout, 9 for a bad URL, 10 for an unknown host, 11 for a text parse failure, or the
     * HTTP status.
     */
    private int errorCode = 8;
    /**
     * Host after the hook's rewrite; it stays empty when no enabled hook is set.
     */
    private String host = "";
    /**
     * Taken from the login state at construction and only read back through getVerifyCert.
     */
    private boolean verifyCert = true;
    /**
     * Values returned by writeBody that choose the request content type; 0 means form-urlencoded.
     */
    private final int TYPE_UNKNOWN = 0;
    private final int TYPE_JSON = 1;
    protected final int TYPE_BINARY = 2;

    protected ApiRequest apiRequest = null;
    protected ApiResult result = null;
    protected boolean isPost = false;
    protected boolean retryEnabled = false;
    /**
     * When false, readAll hands the body to parseText instead of parsing JSON.
     */
    protected boolean isJsonResponse = true;
    protected boolean isCached = false;
    protected boolean sendCookie = true;
    /**
     * When true, the body is not read, and the result only records the declared content length.
     */
    protected boolean isRawResponse = false;
    public String name = "unknown";
    public long requestStartTime = 0;
    public long responseTime = 0;
    protected String contentTypeOverride = null;
    /**
     * Attempts left. Each performRequest call uses one, so the default 2 allows one try plus one
     * retry before rejection.
     */
    int retryCount = 2;

    public ApiRequestTask(RequestListener listener) {
        super(appContext, listener);
        verifyCert = AccountUtils.isLoggedIn();
        httpClient = HttpClientManager.getInstance();
    }

    public boolean getVerifyCert() {
        return verifyCert;
    }

    public static void setRequestHook(ApiRequestHook hook) {
        if (hook != null) {
            requestHook = hook;
        }
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public void waitUntilReady() {
        // Tries to queue the task up to four times, 10 ms apart; if every try fails it returns
        // without signalling that.
        boolean result = TaskDispatcher.getInstance(context).addTask(this);
        int i = 3;
        while (!result && i > 0) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = TaskDispatcher.getInstance(context).addTask(this);
            i--;
        }
    }

    public ApiResult getResult() {
        return result;
    }

    public ApiResult getApiResult() {
        return result;
    }

    /** The server's error code, or the transport's when no answer was read. */
    public int getErrorCode() {
        return result != null ? result.getErrorCode() : getError();
    }

    public void setResult(ApiResult result) {
        this.result = result;
    }

    public void setPost(boolean b) {
        isPost = b;
    }

    protected int writeBody(OutputStream stream) throws TaskRejectedException {
        // Subclasses that send a body must override this. The default rejects with NOT_IMPLEMENTED
        // as soon as a non-GET request is built.
        throw new TaskRejectedException(ErrorCodes.NOT_IMPLEMENTED);
    }

    private boolean startsWithDigit(String s) {
        boolean result = false;
        if (!TextUtils.isEmpty(s)) {
            result = Character.isDigit(s.charAt(0));
        }
        return result;
    }

    @Override
    public void performRequest() throws TaskRejectedException, RequestTimeoutException {
        // Out of attempts: cancel and reject with the last recorded errorCode, for example 7 after
        // a timeout on the final try.
        if (retryCount < 1) {
            onCancelled();
            throw new TaskRejectedException(errorCode);
        }

        // Decremented before the attempt, so listeners receive the count remaining after this one.
        retryCount--;
        // add Host header when api url using IP address
        boolean needAddHostHeader = false;
        URL url = null;
        String url2 = null;
        try {
            url2 = apiRequest.getUrl();
            // Only spaces are escaped; any other character is passed to URL as given.
            String encodedUrl = url2.replace(" ", "%20");
            url = new URL(encodedUrl);
            DebugUtil.logMessage(false, "request url = " + encodedUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            errorCode = 9;
            throw new TaskRejectedException(9);
        }

        // Must be checked on the original URL, before the hook replaces the host.
        boolean isKnownHost = url != null && ApiRequest.getApiHosts().contains(url.getHost());
        if (requestHook != null && requestHook.isEnabled()) {
            url = requestHook.rewriteUrl(url);
            String ipHost = url.getHost();
            host = ipHost;
            // The Host header is needed only when a known API host was rewritten to something
            // starting with a digit. A rewrite to another name sends none.
            needAddHostHeader = isKnownHost && startsWithDigit(ipHost);
        }
        requestStartTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            // FROYO is API level 8; older releases turn keep-alive off through the system
            // property.
            System.setProperty("http.keepAlive", "false");
        }
        if (TraceLogger.isDebugEnabled()) {
            TraceLogger.logInfo(LOG_TAG, "execute" + url);
        }

        boolean success = true;
        Request.Builder builder = new Request.Builder().url(url);
        // Cookies only come from the hook, and only when sendCookie is true; raw and web tasks
        // clear that flag.
        if (sendCookie && requestHook != null) {
            String cookies = requestHook.getCookie();
            if (!TextUtils.isEmpty(cookies)) {
                builder.addHeader("Cookie", cookies);
            }
        }
        if (needAddHostHeader) {
            builder.addHeader("Host", ApiRequest.getHostHeader());
        }
        builder.addHeader("Accept-Encoding", "gzip, deflate");
        // Every method other than GET carries a body, built with OkHttp's post and typed by
        // writeBody's return value unless contentTypeOverride is set.
        if (!apiRequest.getMethod().equalsIgnoreCase("GET")) {
            ByteArrayOutputStream requestBodystream = new ByteArrayOutputStream();
            int t = writeBody(requestBodystream);
            String contentType = "application/x-www-form-urlencoded; charset=utf-8";
            if (t == TYPE_JSON) {
                contentType = "application/json; charset=utf-8";
            } else if (t == TYPE_BINARY) {
                contentType = "application/octet-stream";
            }
            builder.post(RequestBody.create(MediaType.parse(contentTypeOverride != null ? contentTypeOverride : contentType), requestBodystream.toByteArray()));
            // The gzip flag only adds the header; the bytes must already have been compressed by
            // writeBody through writeGzipBody.
            if (apiRequest.isGzip()) {
                builder.addHeader("Content-Encoding", "gzip");
            }
        }
        Request request = builder.build();

        Response response = null;
        try {
            if (NetQualityMonitor.isEnabled()) {
                Trace.getInstance().start();
            }

            response = httpClient.executeRequest(request);

            if (NetQualityMonitor.isEnabled()) {
                Trace.getInstance().stop();
            }
        } catch (Exception ex) {
            success = false;
            if (NetQualityMonitor.isEnabled()) {
                Trace.getInstance().stop();
            }
            // When both connectivity checks report offline, retries stop (retryCount 0), the
            // listener gets onAbort and the task rejects with 3.
            if (!NetworkUtils.isNetworkConnected() && !NetworkUtils.checkNetworkConnected()) {
                retryCount = 0;
                onCancelled();
                httpClient.notifyAbort(this);
                errorCode = 3;
                throw new TaskRejectedException(errorCode);
            }
            if (response != null) {
                response.body().close();
            }
            errorCode = 8;
            // Connect and socket timeouts map to 7 and an unknown host to 10; everything else
            // keeps 8.
            if (ex instanceof ConnectTimeoutException) {
                errorCode = 7;
            } else if (ex instanceof UnknownHostException) {
                errorCode = 10;
            } else if (ex instanceof SocketTimeoutException) {
                errorCode = 7;
            }
            httpClient.notifyError(this, ex, -1, retryCount);
        }
        // Retries by recursion. The retryCount guard at the top ends the chain with a
        // TaskRejectedException.
        if (!success) {
            performRequest();
        } else {
            if (response != null && response.isSuccessful()) {
                contentLength = ClickThrottle.getResponseTime(response);
                if (contentLength >= maxContentLength) {
                    maxContentLength = contentLength;
                    if (isRawResponse) {
                        // Raw mode records code 0 and the declared body length, which OkHttp
                        // reports as -1 when the length is unknown.
                        result = new ApiResult(0, "success", null, (int)response.body().contentLength());
                        response.body().close();
                    } else {
                        InputStream stream = response.body().byteStream();
                        String contentEncode = response.header("Content-Encoding");
                        try {
                            // Decompression follows the response's Content-Encoding, matching the
                            // gzip and deflate offered in Accept-Encoding.
                            if (contentEncode != null) {
                                if (contentEncode.equalsIgnoreCase("gzip")) {
                                    parseStream(new GZIPInputStream(stream));
                                } else if (contentEncode.equalsIgnoreCase("deflate")) {
                                    parseStream(new InflaterInputStream(stream));
                                } else {
                                    parseStream(stream);
                                }
                            } else {
                                parseStream(stream);
                            }
                        } catch (IOException e) {
                            reportException(e);
                            success = false;
                            httpClient.notifyError(this, e, -1, retryCount);
                        } catch (IndexedItem ie) {
                            reportException(ie);
                            apiRequest.getUrl();
                            success = false;
                            httpClient.notifyError(this, ie, -1, retryCount);
                        } catch (Exception e) {
                            DebugUtil.logMessage(false, apiRequest.getUrl());
                            reportException(e);
                            success = false;
                            errorCode = 8;
                            httpClient.notifyError(this, e, -1, retryCount);
                        } finally {
                            // Closing here covers every parse outcome, so the connection is
                            // released before any retry.
                            if (response.body() != null) {
                                response.body().close();
                            }
                        }
                    }
                    // Success is only reported after parsing worked. A parse failure starts a
                    // fresh attempt and uses up another retry.
                    if (success) {
                        httpClient.notifySuccess(this, retryCount);
                    } else {
                        performRequest();
                    }
                }
            } else {
                // A non-2xx response keeps its HTTP status and message in result, so getErrorCode
                // can still report, for example, 503 after retries end.
                result = new ApiResult(response.code(), response.message(), null, (int)response.body().contentLength());
                DebugUtil.logMessage(false, "http error code:" + response.code() + " ## error message:" + response.message() + ", url=" + url + ", ## rawUrl=" + url2 + ", request header = " + request.headers());
                httpClient.notifyError(this, null, response.code(), retryCount);
                if (response != null && response.body() != null)
                    response.body().close();

                // The HTTP status becomes the rejection code if no attempts remain.
                errorCode = response.code();
                performRequest();
            }
        }

    }

    private void reportException(Exception ex) {
        ClientInfoManager clientInfoManager = ClientInfoManager.getInstance();
        // Only in debuggable builds, a failure whose message lacks the fixed network read/write
        // marker is rethrown as IllegalArgumentException with the URL appended. That exception
        // escapes performRequest; in other builds nothing happens.
        if (clientInfoManager.isDebuggable() && (ex.getMessage() == null || !ex.getMessage().contains("网络读写错误"))) {
            throw new IllegalArgumentException(ex.getMessage() + getComments(), ex);
        }
    }

    private String getComments() {
        return "----错误的url：" + apiRequest.getUrl() + "----";
    }

    protected void parseStream(InputStream stream) throws IndexedItem {
        // readAll fills result, and notifyStatus then fires any callback registered for that
        // result's status.
        readAll(stream);
        notifyStatus();
    }

    protected void notifyStatus() {
        if (result != null) {
            int status = result.getStatus();
            httpClient.notifyStatus(this, status);
        }
    }

    protected void readAll(InputStream stream) throws IndexedItem {
        StringBuilder responseBodyString = new StringBuilder();
        // Reads 2048 chars at a time until read returns -1; reads of zero chars just loop again.
        try {
            Reader br = new InputStreamReader(stream, "UTF-8");
            int charsRead = 0;
            char[] buffer = new char[2048];
            do {
                charsRead = br.read(buffer);
                if (charsRead > 0) {
                    responseBodyString.append(buffer, 0, charsRead);
                }
            } while (charsRead > -1);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            errorCode = 4;
            throw new IndexedItem(errorCode);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.info(LOG_TAG, "readAll  threw an exception");
            if (responseBodyString.length() < 10) {
                Logger2.warn(LOG_TAG, "net error API_READ_RESPONSE_FAILED");
                errorCode = 4;
                throw new IndexedItem(errorCode);
            }
        }
        responseTime = System.currentTimeMillis();

        String rString = responseBodyString.toString();
        if (apiRequest != null) {
            DebugUtil.logMessage(false, "api:  " + apiRequest.getPath() + "  ++++ api reponse:\n" + rString);
        }
        if (isJsonResponse) {
            // An empty JSON body fails with 6 before any parsing.
            if (TextUtils.isEmpty(rString) && apiRequest != null) {
                DebugUtil.logMessage(false, "empty response occur. API:\n" + apiRequest.getUrl());
                errorCode = 6;
                throw new IndexedItem(errorCode);
            }
            JSONObject jsonObj = parseJson(rString);
            String status = parseStatus(jsonObj);
            int code = parseCode(jsonObj);
            String message = parseReason(jsonObj);
            // A response counts as success when code is 0 or status equals "success" in any case;
            // code is then forced to 0 and handleResult gets the object. For example,
            // {"status":"success","code":5} ends with code 0.
            if (code == 0 || status.equalsIgnoreCase("success")) {
                code = 0;
                handleResult(jsonObj);
            } else {
                Logger2.warn(LOG_TAG, "response error code = " + code + " message = " + message);
            }
            // Codes of -1 or above keep code, reason and body length; a missing code gives -1 from
            // parseCode. Lower codes use the JSON-only constructor.
            if (code >= -1) {
                result = new ApiResult(code, message, jsonObj, rString.length());
            } else {
                result = new ApiResult(jsonObj);
            }
        } else {
            Logger2.debug(LOG_TAG, "need to handle none json result");
            try {
                // The int from parseText becomes the result code. The default implementation
                // throws, which turns into error 11.
                result = new ApiResult(parseText(rString), "", null, rString.length());
            } catch (TaskRejectedException e) {
                errorCode = 11;
                throw new IndexedItem(errorCode);
            }
        }
    }

    protected abstract void handleResult(JSONObject jsonObj);

    protected int parseCode(JSONObject jsonObj) {
        // Gives -1 when "code" is absent or not numeric.
        return jsonObj.optInt("code", -1);
    }

    protected String parseStatus(JSONObject jsonObj) {
        return jsonObj.optString("status", "");
    }

    protected String parseReason(JSONObject jsonObj) {
        // Gives an empty string when "reason" is absent.
        return jsonObj.optString("reason");
    }

    protected int parseText(String text) throws TaskRejectedException {
        throw new TaskRejectedException(ErrorCodes.NOT_IMPLEMENTED);
    }

    protected JSONObject parseJson(String rString) throws IndexedItem {
        JSONObject jsonObj = null;
        Logger2.debug(LOG_TAG, "task finished");

        try {
            // Keeps the span from the first '{' to the last '}', so cb({"a":1}) becomes {"a":1}.
            // With no '{' the substring throws, which maps to API_JSON_PARSE_FAILED.
            String jsonString = rString.substring(rString.indexOf("{"), rString.lastIndexOf("}") + 1);
            try {
                jsonObj = NBSJSONObjectInstrumentation.init(jsonString);
            } catch (JSONException e) {
                throw e;
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new IndexedItem(ErrorCodes.API_JSON_PARSE_FAILED);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IndexedItem(ErrorCodes.API_JSON_PARSE_FAILED);
        }
        return jsonObj;
    }

    @Override
    public void onFinish() {
        if (result == null) {
            // -9999 marks a task that finished with no result. It is set before super.onFinish, so
            // listeners never see null.
            result = new ApiResult(-9999, null, null, 0);
        }
        super.onFinish();
    }

    public interface ApiStatusCallback {
        void onStatus(ApiRequestTask task, int status);
    }

    public interface ApiTaskListener {
        void onSuccess(ApiRequestTask task, int errorCode);

        void onError(ApiRequestTask task, Exception e, int errorCode, int retryTimeLeft);

        void onAbort(ApiRequestTask task);
    }

    /**
     * Overwrites any User-Agent with the fixed string given at construction.
     */
    static class UserAgentInterceptor implements Interceptor {
        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }

    static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Accepts first whatever the platform verifier accepts.
            HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            if (defaultVerifier.verify(hostname, session)) {
                return true;
            }
            // 使用IP地址访问时，按Host头中的域名校验证书
            if (TextUtils.isEmpty(hostname) || !Character.isDigit(hostname.charAt(0))) {
                return false;
            }
            String hostHeader = ApiRequest.getHostHeader();
            // For an address target, the certificate is checked against the configured Host header
            // name instead; an empty header is rejected.
            return !TextUtils.isEmpty(hostHeader) && defaultVerifier.verify(hostHeader, session);
        }
    }

    protected int writeGzipBody(OutputStream stream, byte[] originalBody) {
        int t;
        try {
            ByteArrayOutputStream requestBodystream = new ByteArrayOutputStream();
            // The body is fully compressed in memory first, so only a complete gzip stream is
            // written out.
            GZIPOutputStream gzippedResponseOutputStream = new GZIPOutputStream(requestBodystream);
            gzippedResponseOutputStream.write(originalBody);
            gzippedResponseOutputStream.close();
            byte[] gzippedBody = requestBodystream.toByteArray(); //body is a byte[]
            requestBodystream.close();
            stream.write(gzippedBody);
        } catch (IOException e) {
            // A failure is only logged; the type is still detected and returned, and the request
            // goes on with whatever bytes were written.
            e.printStackTrace();
        }
        // The type comes from the uncompressed bytes.
        t = detectBodyType(originalBody);
        return t;
    }

    protected int detectBodyType(byte[] originalBody) {
        if (originalBody == null || originalBody.length == 0) {
            return 0;
        }
        // Looks at no more than the first 10 bytes: length 25 gives max 9 (indices 0–9), length 4
        // gives max 3.
        int max = originalBody.length > 10 ? 9 : originalBody.length - 1;
        for (int i = 0; i <= max; i++) {
            // Leading spaces are skipped and the first other byte decides: '{' gives TYPE_JSON,
            // anything else 0. So "  {}" is JSON but "\n{}" is not.
            if (originalBody[i] == 0x20) { //space
                continue;
            }
            if (originalBody[i] == 0x7b) { //"{"
                return TYPE_JSON;
            }
            break;
        }
        return 0;
    }

    /**
     * Hook for subclasses, called when attempts run out or the network is down, before the
     * rejection is thrown.
     */
    protected void onCancelled() {

    }

    public ApiRequest getApiRequest() {
        return apiRequest;
    }

    public String getHost() {
        return host;
    }

    public interface ApiRequestHook {
        URL rewriteUrl(URL url);

        String getCookie();

        boolean isEnabled();
    }

    public static boolean getFlag() {
        return sFlag;
    }

    public static void setFlag(boolean flag) {
        sFlag = flag;
    }

}
