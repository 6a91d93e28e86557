package com.yixia.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the short-video partner SDK's HTTP helper (Miaopai/Yixia, not available here): a
 * plain GET on HttpURLConnection with the parameters in the query string, built up by chained
 * calls and sent by getBytes().
 */
public class HttpRequest {
    private static final String TAG = "YixiaHttpRequest";

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean gzip;
    private boolean keepAlive = true;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private boolean logRequest;
    private boolean logResponse;

    private HttpRequest(String url) {
        this.url = url;
    }

    /** encode: whether the values are URL-encoded already (then they are sent as they are). */
    public static HttpRequest create(String url, Map<String, ?> params, boolean encoded) {
        HttpRequest request = new HttpRequest(url);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                request.params.put(entry.getKey(), encoded ? value : encode(value));
            }
        }
        return request;
    }

    public HttpRequest addParams(Map<String, String> more) {
        if (more != null) {
            for (Map.Entry<String, String> entry : more.entrySet()) {
                params.put(entry.getKey(), encode(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return this;
    }

    public HttpRequest enableGzip() {
        gzip = true;
        return this;
    }

    public HttpRequest keepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public HttpRequest connectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpRequest readTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    public HttpRequest logRequest() {
        logRequest = true;
        return this;
    }

    public HttpRequest logResponse() {
        logResponse = true;
        return this;
    }

    /** Thrown for a failed request: a network error or an HTTP error answer. */
    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }
    }

    /** Sends the request and reads the whole body; a failure throws HttpRequestException. */
    public byte[] getBytes() {
        try {
            return send();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    private byte[] send() throws IOException {
        String fullUrl = buildUrl();
        if (logRequest) {
            Log.d(TAG, "GET " + fullUrl);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
            if (gzip) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            byte[] body = out.toByteArray();
            if (logResponse) {
                Log.d(TAG, "response " + code + ", " + body.length + " bytes");
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }

    private String buildUrl() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(encode(entry.getKey())).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
