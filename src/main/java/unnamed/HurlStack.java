package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpStack on HttpURLConnection.
 */
public class HurlStack implements HttpStack {

    @Override
    public HttpResponse performRequest(HttpRequest<?> request, int timeoutMs) throws IOException {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod(request.getMethod() == HttpRequest.Method.POST ? "POST" : "GET");
            String userAgent = ImageLoader.getConfig().getUserAgent();
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int statusCode = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new HttpResponse(statusCode, body.toByteArray(), headers, System.currentTimeMillis() - start);
        } finally {
            connection.disconnect();
        }
    }
}
