package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests to other servers than the API host; the callback hears on the main thread.
 */
public class HttpClient {

    public interface HttpCallback {
        void onSuccess(String result);

        void onFail();
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, final HttpCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    body = null;
                } finally {
                    response.close();
                }
                post(callback, body);
            }
        });
    }

    private void post(final HttpCallback callback, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail();
                }
            }
        });
    }
}
