package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the start path: the user's channel groups, the channels of one group, and the news
 * list of a channel (paged by cstart/cend).
 */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("proxy/open-app-log", StartEndpoints::openAppLog);
        server.register("user/guest-login", StartEndpoints::guestLogin);
        server.register("channel/get-group-channels", StartEndpoints::userChannels);
        server.register("group/get-group-channels", StartEndpoints::groupChannels);
        server.register("channel/news-list-for-channel", StartEndpoints::newsList);
    }

    /**
     * The settings of this run (ServerTimeSyncRequest): the server time in seconds, the lists the
     * app always reads, and whatever the data holds under "open_app" (e.g. "bottom_bar_entry").
     */
    private static JsonObject openAppLog(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        json.addProperty("systime", System.currentTimeMillis() / 1000);
        for (String list : new String[] {"scheme_white_list", "h5_white_list", "system_dislike_reasons"}) {
            json.add(list, new JsonArray());
        }
        if (data.root.has("open_app")) {
            for (Map.Entry<String, JsonElement> e : data.root.getAsJsonObject("open_app").entrySet()) {
                json.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return json;
    }

    /** A new guest account for the device that asks (GuestRequest); user ids count up from 1. */
    private static JsonObject guestLogin(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        json.addProperty("userid", ++data.guests);
        json.addProperty("username", params.containsKey("username") ? params.get("username") : "guest" + data.guests);
        json.addProperty("usertype", "guest");
        return json;
    }

    /** All groups with their channels, as "user_channels" (ChannelListRequest). */
    private static JsonObject userChannels(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        json.add("user_channels", data.groups().deepCopy());
        return json;
    }

    /** The channels of one group, only the asked ones when channel_ids is given (FetchGroupRequest). */
    private static JsonObject groupChannels(Map<String, String> params, ApiData data) {
        JsonObject group = data.findGroup(params.get("group_fromid"));
        if (group == null) {
            return ApiServer.failure(404, "no such group");
        }
        String ids = params.get("channel_ids");
        List<String> wanted = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
        JsonArray channels = new JsonArray();
        for (JsonElement c : group.getAsJsonArray("channels")) {
            if (wanted == null || wanted.contains(ApiData.text(c.getAsJsonObject(), "channel_id"))) {
                channels.add(c.deepCopy());
            }
        }
        JsonObject json = ApiServer.success();
        json.add("channels", channels);
        return json;
    }

    /**
     * A channel's news; the popular channel ("-999", ChannelRequester) is asked without a
     * channel_id. A group's tab (a group entry of the home group) asks with the group's id: the
     * news of its channels, one channel's after another.
     */
    private static JsonObject newsList(Map<String, String> params, ApiData data) {
        String id = params.getOrDefault("channel_id", "-999");
        JsonObject channel = data.findChannel(id);
        JsonObject group = channel == null ? data.findGroup(id) : null;
        if (group == null) {
            return newsPage(channel, params, data);
        }
        channel = new JsonObject();
        channel.addProperty("channel_id", id);
        channel.addProperty("name", ApiData.text(group, "name"));
        JsonArray news = new JsonArray();
        for (JsonElement c : group.getAsJsonArray("channels")) {
            news.addAll(data.newsOf(c.getAsJsonObject()));
        }
        return newsPage(channel, news, params, data);
    }

    /** The documents cstart..cend of a channel, with has_more, the count of new ones and the channel (FeedResponse). */
    static JsonObject newsPage(JsonObject channel, Map<String, String> params, ApiData data) {
        if (channel == null) {
            return ApiServer.failure(404, "no such channel");
        }
        return newsPage(channel, data.newsOf(channel), params, data);
    }

    private static JsonObject newsPage(JsonObject channel, JsonArray news, Map<String, String> params, ApiData data) {
        int start = Math.max(0, parseInt(params.get("cstart"), 0));
        int end = Math.min(news.size(), parseInt(params.get("cend"), start + 30));
        JsonArray documents = new JsonArray();
        java.util.Set<String> served = data.served.computeIfAbsent(ApiData.text(channel, "channel_id"), k -> new java.util.HashSet<>());
        int fresh = 0;
        for (int i = start; i < end; i++) {
            documents.add(news.get(i).deepCopy());
            if (served.add(ApiData.text(news.get(i).getAsJsonObject(), "docid"))) {
                fresh++;
            }
        }
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        json.addProperty("has_more", end < news.size());
        // How many of these documents the list had not been given before (the refresh tip).
        json.addProperty("position", fresh);
        json.add("channel", channel.deepCopy());
        ChannelPagesEndpoints.addLocatedCity(channel, data, json);
        return json;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
