package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * What the stand-in API server knows, as given by a run or a test:
 * {"groups": [{"group_id", "group_fromid", "name", "type", "channels": [{"channel_id", "fromId",
 * "name", ...}]}], "news": {"<channel_id>": [{"docid", "ctype", "title", ...}]}}.
 * Each part keeps further keys of its own in the same object.
 */
public class ApiData {
    public final JsonObject root;
    /** Guest accounts handed out so far. */
    long guests;
    /** The docids each channel's news list has handed out so far, by channel_id. */
    final java.util.Map<String, java.util.Set<String>> served = new java.util.HashMap<>();

    public ApiData(JsonObject root) {
        this.root = root;
        if (!root.has("groups")) {
            root.add("groups", new JsonArray());
        }
        // The home group "g181" is of kind "group" (the app finds it among the groups of that
        // kind), unless the data names its kind. Another group is of that kind only where the data
        // says so: the app attaches each group of that kind listed after "g181" to it as a tab.
        JsonObject home = findGroup("g181");
        if (home != null && !home.has("kind")) {
            home.addProperty("kind", "group");
        }
        if (!root.has("news")) {
            root.add("news", new JsonObject());
        }
    }

    public static ApiData load(InputStream in) {
        return new ApiData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public JsonArray groups() {
        return root.getAsJsonArray("groups");
    }

    /** The channel whose channel_id or fromId is the given id, or null. */
    public JsonObject findChannel(String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement group : groups()) {
            JsonArray channels = group.getAsJsonObject().getAsJsonArray("channels");
            if (channels == null) {
                continue;
            }
            for (JsonElement c : channels) {
                JsonObject channel = c.getAsJsonObject();
                if (id.equals(text(channel, "channel_id")) || id.equals(text(channel, "fromId"))) {
                    return channel;
                }
            }
        }
        return null;
    }

    public JsonObject findGroup(String id) {
        for (JsonElement g : groups()) {
            JsonObject group = g.getAsJsonObject();
            if (id != null && (id.equals(text(group, "group_id")) || id.equals(text(group, "group_fromid")))) {
                return group;
            }
        }
        return null;
    }

    /** The news list of a channel, kept under its channel_id; empty when there is none. */
    public JsonArray newsOf(JsonObject channel) {
        JsonArray list = root.getAsJsonObject("news").getAsJsonArray(text(channel, "channel_id"));
        return list != null ? list : new JsonArray();
    }

    static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
