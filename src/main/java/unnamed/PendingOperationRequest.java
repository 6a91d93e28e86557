/*
 * Replays a stored PendingOperation, using its path and URL as the request target. When the
 * operation carries a non-empty body, the request becomes a signed POST and writeBody gzips that
 * body. The response is only logged, and getComments hands the operation back so the listener can
 * tell which one finished.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.OutputStream;

import org.json.JSONObject;

@NBSInstrumented
public class PendingOperationRequest extends ApiRequestTask {
    private static final String TAG = PendingOperationRequest.class.getSimpleName();
    PendingOperation operation = null;

    public PendingOperationRequest(PendingOperation operation, RequestListener callback) {
        super(callback);
        name = "pending-operation";
        this.operation = operation;
        apiRequest = new ApiRequest(operation.path);
        apiRequest.setUrl(operation.url);

        // With a null or empty body, the request keeps the base class's default method and is not
        // signed.
        if (!TextUtils.isEmpty(this.operation.body)) {
            isPost = true;
            apiRequest.setMethod("POST");
            apiRequest.setSigned(true);
        }
    }

    public PendingOperation getComments() {
        return operation;
    }

    @Override
    protected int writeBody(OutputStream stream) throws TaskRejectedException {
        // Sends the body using the platform default charset of String.getBytes.
        return writeGzipBody(stream, operation.body.getBytes());
    }

    @Override
    protected void handleResult(JSONObject json) {
        Logger2.info(TAG, "pending op response:\n" + json.toString());
    }
}
