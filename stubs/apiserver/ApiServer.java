package apiserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's API server (the host behind ApiRequest, paths under /Website/). It keeps
 * the data that a run or a test gives it (channel groups and their news, see ApiData) and answers
 * each path from that data through the endpoint table. Each part of the app registers its paths
 * from a file of its own (StartEndpoints: channel list and feed lists). It listens on 127.0.0.1 on
 * a free port; point the app at it with the system property "api.host" = getBaseUrl().
 */
public class ApiServer {

    /** Answers one path; params are the query and form parameters of the call. */
    public interface Endpoint {
        JsonObject handle(Map<String, String> params, ApiData data);
    }

    private final ApiData data;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private HttpServer server;

    public ApiServer(ApiData data) {
        this.data = data;
        StartEndpoints.register(this);
        AdEndpoints.register(this);
        FavoritesEndpoints.register(this);
        ContentMediaEndpoints.register(this);
        FeedListsEndpoints.register(this);
        UserEndpoints.register(this);
        SearchEndpoints.register(this);
        ChannelPagesEndpoints.register(this);
        FeedActionsEndpoints.register(this);
        PushEndpoints.register(this);
        PlatformEndpoints.register(this);
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint that answers a path, so that a test can wrap it with register. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    /** Serves the given bytes at a path under the base URL (a download: a web app package, a plug-in). */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public ApiData getData() {
        return data;
    }

    public ApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Website/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The API host for ApiRequest ("api.host"), e.g. http://127.0.0.1:40123/Website/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Website/";
    }

    /** Starts the server and points the app's API host at it. */
    public String startForApp() throws IOException {
        start();
        System.setProperty("api.host", getBaseUrl());
        return getBaseUrl();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/Website/".length());
        byte[] file = files.get(path);
        if (file != null) {
            System.out.println("API server: " + path + " -> file");
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseParams(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 1 && body[0] == (byte) 0x1f && body[1] == (byte) 0x8b) {
            // Bodies written through ApiRequestTask.writeGzipBody arrive gzipped.
            body = readAll(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && contentType != null && contentType.contains("x-www-form-urlencoded")) {
            parseParams(new String(body, StandardCharsets.UTF_8), params);
        } else if (body.length > 0 && contentType != null && contentType.contains("json")) {
            // The top-level fields of a JSON body, each as its text.
            for (Map.Entry<String, com.google.gson.JsonElement> e
                    : com.google.gson.JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (body.length > 0 && contentType != null && contentType.contains("octet-stream")) {
            // A binary body (e.g. a real-time log), as Base64 under "body".
            params.put("body", java.util.Base64.getEncoder().encodeToString(body));
        }
        Endpoint endpoint = endpoints.get(path);
        JsonObject answer;
        int httpStatus = 200;
        if (endpoint == null) {
            httpStatus = 404;
            answer = failure(404, "no such path: " + path);
        } else {
            synchronized (data) {
                answer = endpoint.handle(params, data);
            }
        }
        System.out.println("API server: " + path + " -> " + httpStatus);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The envelope that ApiRequestTask reads as success. */
    public static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("status", "success");
        json.addProperty("code", 0);
        return json;
    }

    public static JsonObject failure(int code, String reason) {
        JsonObject json = new JsonObject();
        json.addProperty("status", "failed");
        json.addProperty("code", code);
        json.addProperty("reason", reason);
        return json;
    }

    private static void parseParams(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own: java apiserver.ApiServer data.json */
    public static void main(String[] args) throws IOException {
        try (InputStream in = new java.io.FileInputStream(args[0])) {
            ApiServer server = new ApiServer(ApiData.load(in)).start();
            System.out.println("API server at " + server.getBaseUrl());
        }
    }
}
