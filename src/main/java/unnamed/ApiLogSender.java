package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends usage logs to the API host: real-time logs one by one, log files whole.
 */
public class ApiLogSender implements LogSender {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void send(byte[] bytes) {
        post("log/realtime", RequestBody.create(OCTET_STREAM, bytes), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.d("ApiLogSender", "realtime log not sent: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    @Override
    public void upload(final String filepath, final UploadCallback callback) {
        post("log/upload", RequestBody.create(OCTET_STREAM, new File(filepath)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(filepath);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                if (callback != null) {
                    if (ok) {
                        callback.onSuccess(filepath);
                    } else {
                        callback.onFailure(filepath);
                    }
                }
            }
        });
    }

    @Override
    public String getChannelName() {
        return "api";
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    private void post(String path, RequestBody body, Callback callback) {
        client.newCall(new Request.Builder().url(ApiRequest.getHost() + path).post(body).build()).enqueue(callback);
    }
}
