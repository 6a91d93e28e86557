/*
 * Holds the one OkHttp client shared by all API tasks, plus a listener and per-status callbacks
 * that tasks notify about outcomes. The client is built once in the instance initializer with a 4
 * s connect timeout, an 8 s read timeout and the platform hostname verifier. When the system
 * http.agent property is set, an interceptor forces it as the User-Agent. getInstance creates the
 * instance lazily with double-checked locking on a volatile field. Only one listener and one
 * callback per status are kept, later registrations replace earlier ones, and nulls are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@NBSInstrumented
public class HttpClientManager {
    private OkHttpClient client = null;
    private final OkHttpClient.Builder builder;
    private ApiRequestTask.ApiTaskListener listener = null;
    private final Map<Integer, ApiRequestTask.ApiStatusCallback> statusCallbacks;
    private final ApiRequestTask.TrustAllHostnameVerifier trustAllVerifier = new ApiRequestTask.TrustAllHostnameVerifier();

    {
        builder = NBSOkHttp3Instrumentation.builderInit()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        String originalUserAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(originalUserAgent)) {
            // A network interceptor sets the header on the request actually sent, after OkHttp has
            // added its own default User-Agent.
            builder.addNetworkInterceptor(new ApiRequestTask.UserAgentInterceptor(originalUserAgent));
        }
        client = builder.build();
        statusCallbacks = new HashMap<>();
    }

    private HttpClientManager() {
    }

    public static HttpClientManager getInstance() {
        // Double-checked locking: the volatile field ensures other threads only see a fully built
        // instance.
        if (null == instance) {
            synchronized (HttpClientManager.class) {
                if (null == instance) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    private static volatile HttpClientManager instance = null;

    public void addStatusCallback(int status, ApiRequestTask.ApiStatusCallback callback) {
        if (callback != null) {
            // One callback per status; registering again for 401 replaces the earlier one.
            this.statusCallbacks.put(Integer.valueOf(status), callback);
        }
    }

    public void setListener(ApiRequestTask.ApiTaskListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void notifyAbort(ApiRequestTask task) {
        if (this.listener != null) {
            this.listener.onAbort(task);
        }
    }

    public void notifyError(ApiRequestTask task, Exception ex, int responseCode, int retryCount) {
        if (this.listener != null) {
            this.listener.onError(task, ex, responseCode, retryCount);
        }
    }

    public void notifySuccess(ApiRequestTask task, int retryCount) {
        if (this.listener != null) {
            this.listener.onSuccess(task, retryCount);
        }
    }

    public void notifyStatus(ApiRequestTask task, int status) {
        // Nothing happens for a status without a registered callback.
        if (this.statusCallbacks.containsKey(Integer.valueOf(status))) {
            ApiRequestTask.ApiStatusCallback callback = this.statusCallbacks.get(Integer.valueOf(status));
            if (callback != null) {
                callback.onStatus(task, status);
            }
        }
    }

    public Response executeRequest(Request request) throws Exception {
        // Blocks the calling thread. It throws on transport failures, while HTTP error statuses
        // return normally.
        return this.client.newCall(request).execute();
    }

}
