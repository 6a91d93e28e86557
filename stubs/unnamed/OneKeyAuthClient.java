// Stands in for part of the carrier one-key login SDK, which no public registry serves.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the mobile carrier for a login token of the SIM's number. No carrier service is reachable
 * from this build, so every request is answered on the main thread with a failure (result code
 * 200002, no token), and the app falls back to its other logins.
 */
public class OneKeyAuthClient {
    private static OneKeyAuthClient instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OneKeyAuthClient getInstance(Context context) {
        if (instance == null) {
            instance = new OneKeyAuthClient();
        }
        return instance;
    }

    /** No carrier log is written here, so this changes nothing. */
    public void setLogEnabled(boolean logEnabled) {
    }

    /** Answers come at once, so no request waits long enough to time out. */
    public void setTimeout(long timeoutMillis) {
    }

    public void requestToken(String appId, String appSecret, String authType, final JsonCallback callback) {
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", 200002);
            result.put("resultDesc", "carrier login unavailable");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
