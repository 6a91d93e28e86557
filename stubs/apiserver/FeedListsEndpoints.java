package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of channels and feed lists (part feed-lists). The data keeps
 * "channel_hints": {"<type>": {"<word>": [channels]}} (e.g. type "navigator" with a group id: the
 * channels recommended for that group) and "channel_catalog": [channels that a search can find].
 */
final class FeedListsEndpoints {

    private FeedListsEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("channel/channel-hint", FeedListsEndpoints::channelHint);
        server.register("channel/update-groups", FeedListsEndpoints::updateGroups);
    }

    private static JsonObject section(ApiData data, String key) {
        if (!data.root.has(key)) {
            data.root.add(key, new JsonObject());
        }
        return data.root.getAsJsonObject(key);
    }

    /**
     * Channels of one kind (ChannelHintRequest), from cstart on, at most count of them: for type
     * "search" the catalogue channels whose name holds the word, else channel_hints[type][word].
     */
    private static JsonObject channelHint(Map<String, String> params, ApiData data) {
        String type = params.get("type");
        String word = params.get("word");
        JsonArray found = new JsonArray();
        if ("search".equals(type)) {
            JsonArray catalog = data.root.has("channel_catalog") ? data.root.getAsJsonArray("channel_catalog") : new JsonArray();
            String key = word == null ? "" : word.toLowerCase(Locale.ROOT);
            for (JsonElement c : catalog) {
                String name = ApiData.text(c.getAsJsonObject(), "name");
                if (name != null && name.toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(c);
                }
            }
        } else if (type != null && word != null && section(data, "channel_hints").has(type)) {
            JsonElement list = section(data, "channel_hints").getAsJsonObject(type).get(word);
            if (list != null) {
                found = list.getAsJsonArray();
            }
        }
        int start = Math.max(0, parseInt(params.get("cstart"), 0));
        int end = Math.min(found.size(), start + parseInt(params.get("count"), found.size()));
        JsonArray channels = new JsonArray();
        for (int i = start; i < end; i++) {
            channels.add(found.get(i).deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("channels", channels);
        return json;
    }

    /**
     * The user's edited groups (GroupEditApi, "groups": a JSON array of groups with their
     * channels): each replaces the channels of the stored group with its group_id; the answer
     * holds the groups as now stored, as "user_channels".
     */
    private static JsonObject updateGroups(Map<String, String> params, ApiData data) {
        String sent = params.get("groups");
        if (sent == null || sent.isEmpty()) {
            System.out.println("DBGW1 params " + params); return ApiServer.failure(400, "groups missing");
        }
        JsonArray stored = new JsonArray();
        for (JsonElement g : JsonParser.parseString(sent).getAsJsonArray()) {
            JsonObject edited = g.getAsJsonObject();
            JsonObject group = data.findGroup(ApiData.text(edited, "group_id"));
            if (group == null) {
                return ApiServer.failure(404, "no such group");
            }
            JsonArray channels = new JsonArray();
            for (JsonElement c : edited.getAsJsonArray("channels")) {
                JsonObject channel = c.getAsJsonObject().deepCopy();
                if (!channel.has("channel_id")) {
                    channel.addProperty("channel_id", ApiData.text(channel, "id"));
                }
                channels.add(channel);
            }
            group.add("channels", channels);
            stored.add(group.deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("user_channels", stored);
        return json;
    }

    static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
