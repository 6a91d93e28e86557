package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of push and the launcher badge (part platform): the ping a "ping" push asks for
 * (PushPingRequest: rid, userid, device), the clearing of the user's unread pushes
 * (ClearUnreadRequest), the binding of a push token (the *TokenBindRequests), the news pool that
 * the client pulls and the news list of a "topic" push (the experiment settings are
 * UserEndpoints'). Pings, clearings and bindings are kept with their parameters under
 * "push_calls": [{"path", ...params}].
 */
final class PushEndpoints {

    private PushEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("push/ping-for-android", PushEndpoints::ping);
        server.register("push/clear-unread-for-android", (params, data) -> keep("push/clear-unread-for-android", params, data));
        server.register("push/news-list", PushEndpoints::newsList);
        server.register("push/binding-token-for-android", PushEndpoints::bindToken);
        server.register("push/get-client-pull-pool", PushEndpoints::pullPool);
    }

    /** A ping names the push it answers (rid). */
    private static JsonObject ping(Map<String, String> params, ApiData data) {
        String rid = params.get("rid");
        if (rid == null || rid.isEmpty()) {
            return ApiServer.failure(400, "rid missing");
        }
        return keep("push/ping-for-android", params, data);
    }

    /** A binding names the device's new push token (new_token) and the one it replaces (old_token). */
    private static JsonObject bindToken(Map<String, String> params, ApiData data) {
        String token = params.get("new_token");
        if (token == null || token.isEmpty()) {
            return ApiServer.failure(400, "new_token missing");
        }
        return keep("push/binding-token-for-android", params, data);
    }

    /**
     * The news the client pulls for itself (ClientPullPoolRequest), kept under
     * "client_pull_pool": [{"docid", "title", "date", "fromId"}].
     */
    private static JsonObject pullPool(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        JsonArray pool = data.root.getAsJsonArray("client_pull_pool");
        json.add("result", pool == null ? new JsonArray() : pool.deepCopy());
        return json;
    }

    /**
     * The news list a "topic" push names by its docid (DocumentRequest), kept under
     * "push_lists": {"<docid>": {"header": {"title", "subtitle", "timestamp", "category"},
     * "documents": [cards]}}.
     */
    private static JsonObject newsList(Map<String, String> params, ApiData data) {
        JsonObject lists = data.root.getAsJsonObject("push_lists");
        String docId = params.get("docid");
        if (lists == null || docId == null || !lists.has(docId)) {
            return ApiServer.failure(404, "no such push list");
        }
        JsonObject json = ApiServer.success();
        for (Map.Entry<String, com.google.gson.JsonElement> e : lists.getAsJsonObject(docId).entrySet()) {
            json.add(e.getKey(), e.getValue().deepCopy());
        }
        return json;
    }

    private static JsonObject keep(String path, Map<String, String> params, ApiData data) {
        JsonObject call = new JsonObject();
        call.addProperty("path", path);
        for (Map.Entry<String, String> e : params.entrySet()) {
            call.addProperty(e.getKey(), e.getValue());
        }
        if (!data.root.has("push_calls")) {
            data.root.add("push_calls", new JsonArray());
        }
        data.root.getAsJsonArray("push_calls").add(call);
        return ApiServer.success();
    }
}
