package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client of DownloadTask: a whole-file GET, or a range GET that resumes at a byte offset.
 */
public class DownloadHttpClient {
    private final OkHttpClient client;

    private DownloadHttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadHttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Response request(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        return client.newCall(request).execute();
    }

    /**
     * Asks for the bytes from start on. With a known last-modify value the server sends the range
     * only when the file has not changed since, else the whole file (If-Range).
     */
    public Response requestRange(String url, long start, String lastModify) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).get()
                .header("Range", "bytes=" + start + "-");
        if (lastModify != null && !lastModify.isEmpty()) {
            builder.header("If-Range", lastModify);
        }
        return client.newCall(builder.build()).execute();
    }

    static class SingletonHolder {
        private static final DownloadHttpClient INSTANCE = new DownloadHttpClient();
    }
}
