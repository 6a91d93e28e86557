package unnamed;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes one call to the API server: path, query parameters, method and body flags.
 * ApiRequestTask sends it. The URL is getHost() + path + "?" + the common and added parameters,
 * unless setUrl gave a full URL.
 * The API host is a setting: the system property "api.host" (a base URL such as
 * "http://127.0.0.1:8080/Website/") wins over the default and over any host set through setHost.
 */
public class ApiRequest {
    public static final String HOST_PROPERTY = "api.host";
    public static final String DEFAULT_HOST = "http://api.newsapp.example/Website/";
    /** The path under which every API host serves the API. */
    private static final String API_ROOT = "/Website/";
    private static String host = DEFAULT_HOST;

    private String path;
    private final List<String> params = new ArrayList<>();
    private String url = null;
    private String method = "GET";
    private boolean gzip = false;
    public boolean needsAuth = false;

    public ApiRequest(String path) {
        this.path = path;
        addParam("appid", "zxpad");
        addParam("version", "021800");
        addParam("platform", 1);
    }

    public ApiRequest(String path, boolean post) {
        this(path);
        if (post) {
            method = "POST";
        }
    }

    public static String getHost() {
        String override = System.getProperty(HOST_PROPERTY);
        return TextUtils.isEmpty(override) ? host : override;
    }

    public static void setHost(String host) {
        ApiRequest.host = host;
    }

    /**
     * Host name of the API server, sent as the Host header when a request goes to an address.
     */
    public static String getHostHeader() {
        try {
            return new URL(getHost()).getHost();
        } catch (MalformedURLException e) {
            return "";
        }
    }

    public static List<String> getApiHosts() {
        return Collections.singletonList(getHostHeader());
    }

    /**
     * Percent-encodes (as UTF-8) the characters outside printable ASCII and those that a URL may
     * not hold (e.g. the braces and quotes of a JSON value); the rest stays as it is.
     */
    public static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b > 0x20 && b < 0x7f && "\"<>\\^`{|}".indexOf(b) < 0) {
                sb.append((char) b);
            } else {
                sb.append('%').append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    public String getServerUrl() {
        return getHost();
    }

    public String getBaseUrl() {
        return getServerUrl();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void addParam(String key, Object value) {
        params.add(key + "=" + value);
    }

    /**
     * Sends the non-null values joined with commas; a null array sends nothing.
     */
    public void addParam(String key, String[] values) {
        if (values != null) {
            List<String> present = new ArrayList<>();
            for (String value : values) {
                if (value != null) {
                    present.add(value);
                }
            }
            addParam(key, (Object) TextUtils.join(",", present));
        }
    }

    public void put(String key, Object value) {
        addParam(key, value);
    }

    /**
     * A full URL that names a server by IP address, or another API host by name (its path under
     * /Website/), goes to the API host when the setting is given, keeping its path and query; e.g.
     * "http://10.0.0.1:80/a?b=1" becomes getHost() + "a?b=1".
     * A URL already under the API host stays as it is.
     */
    public String getUrl() {
        if (url != null) {
            String override = System.getProperty(HOST_PROPERTY);
            if (!TextUtils.isEmpty(override) && !url.startsWith(override)) {
                try {
                    URL parsed = new URL(url);
                    if (!TextUtils.isEmpty(parsed.getHost()) && (Character.isDigit(parsed.getHost().charAt(0))
                            || parsed.getPath().startsWith(API_ROOT))) {
                        String file = parsed.getFile();
                        return override + (file.startsWith(API_ROOT) ? file.substring(API_ROOT.length())
                                : file.startsWith("/") ? file.substring(1) : file);
                    }
                } catch (MalformedURLException e) {
                    return url;
                }
            }
            return url;
        }
        return encodeUrl(getBaseUrl() + (path == null ? "" : path) + "?" + TextUtils.join("&", params));
    }

    public String getParams() {
        return getUrl();
    }

    public String build() {
        return getUrl();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * The body that writeBody gives is gzipped, so the request says so in its Content-Encoding.
     */
    public boolean isGzip() {
        return gzip;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public void setCompressed(boolean compressed) {
        setGzip(compressed);
    }

    public void setSigned(boolean signed) {
        setGzip(signed);
    }

    public void setEncrypted(boolean encrypted) {
        setGzip(encrypted);
    }

    public void setPostBody(boolean postBody) {
        setGzip(postBody);
    }

    public void setPost(boolean post) {
        setGzip(post);
    }

    public void setHasBody(boolean hasBody) {
        setGzip(hasBody);
    }

    public void setJsonBody(boolean jsonBody) {
        setGzip(jsonBody);
    }

    public void setEnabled(boolean enabled) {
        setGzip(enabled);
    }

    public void setCacheable(boolean cacheable) {
        setGzip(cacheable);
    }
}
