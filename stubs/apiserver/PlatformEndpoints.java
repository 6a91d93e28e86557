package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of the platform part (widget, background jobs, plug-ins and special features).
 * The widget's news ("channel/news-list-for-widget") are the news of the first channel of the
 * first group, as "result". The world cup team a user chooses is kept as "worldcup_team".
 * The live quiz hands out the token and page kept under "dati": {"token", "jump_url"}; without
 * them it refuses. Each binary real-time log ("log/realtime", the app's own serialized log) is kept
 * as it arrived, Base64, in the list "binary_realtime_logs".
 */
final class PlatformEndpoints {

    private PlatformEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("channel/news-list-for-widget", PlatformEndpoints::widgetNews);
        server.register("wc/choose-team", PlatformEndpoints::chooseTeam);
        server.register("dati/get-token", PlatformEndpoints::datiToken);
        server.register("log/realtime", PlatformEndpoints::realtimeLog);
    }

    private static JsonObject widgetNews(Map<String, String> params, ApiData data) {
        JsonArray result = new JsonArray();
        for (JsonElement group : data.groups()) {
            JsonArray channels = group.getAsJsonObject().getAsJsonArray("channels");
            if (channels != null && channels.size() > 0) {
                result = data.newsOf(channels.get(0).getAsJsonObject()).deepCopy();
                break;
            }
        }
        JsonObject json = ApiServer.success();
        json.add("result", result);
        return json;
    }

    private static JsonObject chooseTeam(Map<String, String> params, ApiData data) {
        String team = params.get("team");
        if (team == null || team.isEmpty()) {
            return ApiServer.failure(400, "team missing");
        }
        data.root.addProperty("worldcup_team", team);
        return ApiServer.success();
    }

    private static JsonObject datiToken(Map<String, String> params, ApiData data) {
        JsonObject dati = data.root.getAsJsonObject("dati");
        if (dati == null || !dati.has("token")) {
            return ApiServer.failure(403, "no quiz token");
        }
        JsonObject json = ApiServer.success();
        json.add("token", dati.get("token"));
        json.add("jump_url", dati.get("jump_url"));
        return json;
    }

    private static JsonObject realtimeLog(Map<String, String> params, ApiData data) {
        String body = params.get("body");
        if (body == null) {
            return ApiServer.failure(400, "log missing");
        }
        if (!data.root.has("binary_realtime_logs")) {
            data.root.add("binary_realtime_logs", new JsonArray());
        }
        data.root.getAsJsonArray("binary_realtime_logs").add(body);
        return ApiServer.success();
    }
}
