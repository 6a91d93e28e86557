package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the cloud object store (KSS, an S3-style store) that Ks3Transfer uploads to. It
 * keeps the objects PUT to it under "bucket/key" and takes an ACL for a kept object; every request
 * must carry the Authorization that the app's API server signs for it (debug/get-kss-token, see
 * sign). It listens on 127.0.0.1 on a free port; point the app at it with the system property
 * "kss.host" = getBaseUrl().
 */
public final class ObjectStore {

    /** The access key and secret that the API server signs with and this store checks. */
    static final String ACCESS_KEY = "AKLOCALSTORE";
    private static final String SECRET = "local-store-secret";

    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, String> acls = new LinkedHashMap<>();
    private HttpServer server;

    /**
     * The Authorization for a request: "KSS access:signature", the signature being the Base64
     * HMAC-SHA1 of method, Content-MD5, Content-Type, Date, the x-kss header line (if any) and the
     * resource "/bucket/key?sub", each on a line.
     */
    static String sign(String method, String md5, String contentType, String date, String kssHeaders, String resource) {
        String toSign = method + "\n" + md5 + "\n" + contentType + "\n" + date + "\n"
                + (kssHeaders.isEmpty() ? "" : kssHeaders + "\n") + resource;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return "KSS " + ACCESS_KEY + ":" + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public ObjectStore start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/store/", this::serve);
        server.start();
        return this;
    }

    /** Starts the store and points the app's uploads at it. */
    public String startForApp() throws IOException {
        start();
        System.setProperty("kss.host", getBaseUrl());
        return getBaseUrl();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** e.g. http://127.0.0.1:40124/store/ ; objects are at getBaseUrl() + "bucket/key". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/store/";
    }

    /** The bytes kept under bucket/key, or null. */
    public synchronized byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    /** The ACL set on bucket/key, or null. */
    public synchronized String acl(String bucketAndKey) {
        return acls.get(bucketAndKey);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String object = exchange.getRequestURI().getRawPath().substring("/store/".length());
        String query = exchange.getRequestURI().getRawQuery();
        String method = exchange.getRequestMethod();
        String kssHeaders = "";
        String acl = exchange.getRequestHeaders().getFirst("x-kss-acl");
        if (acl != null) {
            kssHeaders = "x-kss-acl:" + acl;
        }
        String expected = sign(method, orEmpty(exchange.getRequestHeaders().getFirst("Content-MD5")),
                orEmpty(exchange.getRequestHeaders().getFirst("Content-Type")),
                orEmpty(exchange.getRequestHeaders().getFirst("Date")), kssHeaders,
                "/" + object + (query == null ? "" : "?" + query));
        byte[] body = readAll(exchange.getRequestBody());
        int status;
        String answer = "";
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 403;
            answer = "<Error><Code>SignatureDoesNotMatch</Code></Error>";
        } else if ("PUT".equals(method) && query == null) {
            synchronized (this) {
                objects.put(object, body);
            }
            status = 200;
        } else if ("PUT".equals(method) && "acl".equals(query) && acl != null) {
            synchronized (this) {
                status = objects.containsKey(object) ? 200 : 404;
                if (status == 200) {
                    acls.put(object, acl);
                }
            }
        } else {
            status = 501;
            answer = "<Error><Code>NotImplemented</Code></Error>";
        }
        System.out.println("Object store: " + method + " " + object + (query == null ? "" : "?" + query) + " -> " + status);
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
