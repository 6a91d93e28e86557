package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one HTTP client that background downloads share; execute runs a GET on the calling thread.
 */
public class HttpClientHolder {
    private static final HttpClientHolder instance = new HttpClientHolder();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpClientHolder getInstance() {
        return instance;
    }

    public Response execute(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }
}
