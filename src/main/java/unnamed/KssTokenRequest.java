/*
 * Sends a POST to the debug/get-kss-token endpoint and keeps the result string from the reply. The
 * constructor packs its arguments and the device id into a JSON object under fixed keys. writeBody
 * later serializes that object and writes it gzipped, and handleResult stores the reply's result
 * field for getComments.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class KssTokenRequest extends ApiRequestTask {
    private String result;
    private JSONObject params;
    private CountDownLatch latch;

    public KssTokenRequest(RequestListener listener, @NonNull String token, String method, String md5, String fileName, String Date, String to, String from) {
        super(listener);
        this.params = new JSONObject();
        this.result = "";
        this.apiRequest = new ApiRequest("debug/get-kss-token");
        this.name = "get-kss-token";
        apiRequest.setMethod("POST");
        apiRequest.setPost(true);
        // On JSONException the trace is printed and the object keeps only the keys added before
        // the failing put.
        try {
            params.put("token", token);
            params.put("deviceId", DeviceUtil.getDeviceId());
            params.put("http_method", method);
            params.put("content_type", md5);
            params.put("date", fileName);
            params.put("content_md5", Date);
            params.put("resource", to);
            params.put("headers", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        latch = new CountDownLatch(1);
    }

    @Override
    protected int writeBody(OutputStream stream) throws TaskRejectedException {
        JSONObject body = this.params;
        String json = !(body instanceof JSONObject) ? body.toString() : NBSJSONObjectInstrumentation.toString(body);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return this.writeGzipBody(stream, json.getBytes());
    }

    @Override
    protected void handleResult(JSONObject response) {
        if (response != null) {
            // optString yields an empty string when the key is absent; a null response leaves the
            // previous value, which starts out empty.
            this.result = response.optString("result");
        }
    }

    public String getComments() {
        return this.result;
    }
}
