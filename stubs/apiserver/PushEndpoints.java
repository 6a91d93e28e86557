package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of push (part platform): the ping a "ping" push asks for (PushPingRequest: rid,
 * userid, device) and the clearing of the user's unread pushes (ClearUnreadRequest). Each call is
 * kept with its parameters under "push_calls": [{"path", ...params}].
 */
final class PushEndpoints {

    private PushEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("push/ping-for-android", PushEndpoints::ping);
        server.register("push/clear-unread-for-android", (params, data) -> keep("push/clear-unread-for-android", params, data));
    }

    /** A ping names the push it answers (rid). */
    private static JsonObject ping(Map<String, String> params, ApiData data) {
        String rid = params.get("rid");
        if (rid == null || rid.isEmpty()) {
            return ApiServer.failure(400, "rid missing");
        }
        return keep("push/ping-for-android", params, data);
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
