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
 * channels recommended for that group), "channel_catalog": [channels that a search can find] and
 * "wemedia_categories": [{"id", "name"}].
 */
final class FeedListsEndpoints {

    private FeedListsEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("channel/channel-hint", FeedListsEndpoints::channelHint);
        server.register("channel/update-groups", FeedListsEndpoints::updateGroups);
        server.register("group/create-or-update", FeedListsEndpoints::createOrUpdateGroup);
        server.register("channel/unsubscribe", FeedListsEndpoints::unsubscribeChannel);
        server.register("channel/news-list-for-hot", FeedListsEndpoints::hotNewsList);
        server.register("wemedia/wemedia-category", FeedListsEndpoints::wemediaCategories);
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
     * channels): each replaces the channels of the stored group with its group_id, their flags
     * (movable, deletable, super_display) kept as 0 or 1; the answer holds the groups as now
     * stored, as "user_channels".
     */
    private static JsonObject updateGroups(Map<String, String> params, ApiData data) {
        String sent = params.get("groups");
        if (sent == null || sent.isEmpty()) {
            return ApiServer.failure(400, "groups missing");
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
                // A flag comes as the app's bit (deletable 16, super_display 256); kept as 0 or 1.
                for (String flag : new String[] {"movable", "deletable", "super_display"}) {
                    if (channel.has(flag)) {
                        channel.addProperty(flag, channel.get(flag).getAsInt() != 0 ? 1 : 0);
                    }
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

    /**
     * Creates a group of the user's (GroupRequest: no group_id) named group_name, or changes the
     * group group_id: the channels of channel_ids (known channels or catalogue ones) and of
     * channel_names join it, those of delete_ids leave it. The answer is the group as stored.
     */
    private static JsonObject createOrUpdateGroup(Map<String, String> params, ApiData data) {
        String groupId = params.get("group_id");
        String name = params.get("group_name");
        JsonObject group;
        if (groupId != null && !groupId.isEmpty()) {
            group = data.findGroup(groupId);
            if (group == null) {
                return ApiServer.failure(404, "no such group");
            }
        } else {
            if (name == null || name.isEmpty()) {
                return ApiServer.failure(400, "group_name missing");
            }
            int n = data.groups().size() + 1;
            while (data.findGroup("ug" + n) != null) {
                n++;
            }
            group = new JsonObject();
            group.addProperty("group_id", "ug" + n);
            group.addProperty("group_fromid", "ug" + n);
            group.addProperty("type", "group");
            group.addProperty("kind", "group");
            group.add("channels", new JsonArray());
            data.groups().add(group);
        }
        if (name != null && !name.isEmpty()) {
            group.addProperty("name", name);
        }
        JsonArray channels = group.getAsJsonArray("channels");
        for (String id : list(params.get("delete_ids"))) {
            for (int i = channels.size() - 1; i >= 0; i--) {
                if (id.equals(ApiData.text(channels.get(i).getAsJsonObject(), "channel_id"))) {
                    channels.remove(i);
                }
            }
        }
        for (String id : list(params.get("channel_ids"))) {
            JsonObject channel = data.findChannel(id);
            if (channel == null) {
                channel = fromCatalog(data, "channel_id", id);
            }
            addChannel(channels, channels.size(), channel != null ? channel : named("channel_id", id));
        }
        for (String channelName : list(params.get("channel_names"))) {
            JsonObject channel = fromCatalog(data, "name", channelName);
            addChannel(channels, channels.size(), channel != null ? channel : named("name", channelName));
        }
        JsonObject json = ApiServer.success();
        json.add("group", group.deepCopy());
        return json;
    }

    /**
     * The hot channel's list (ArticleApi: the hot channel "-998" asks its own api path and sends
     * no channel_id), paged and counted as any channel's news.
     */
    private static JsonObject hotNewsList(Map<String, String> params, ApiData data) {
        return StartEndpoints.newsPage(data.findChannel("-998"), params, data);
    }

    /** The we-media categories (WemediaCategoryRequest), as "result". */
    private static JsonObject wemediaCategories(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        json.add("result", data.root.has("wemedia_categories")
                ? data.root.getAsJsonArray("wemedia_categories").deepCopy() : new JsonArray());
        return json;
    }

    /**
     * Subscribes channels into a group (SubscribeRequest, sent to channel/subscribe): the group is
     * group_name, an id (the default group goes by its id) or a name; the channels are those of
     * channel_ids (the user's, catalogue or theme ones), or the one of channel_name (a catalogue
     * one, else a new channel of that name).
     * They join at index, behind the group's leading channels that can't be moved. The answer
     * names the group and the channels.
     */
    static JsonObject subscribeChannels(Map<String, String> params, ApiData data) {
        String groupName = params.get("group_name");
        JsonObject group = data.findGroup(groupName);
        for (int i = 0; group == null && i < data.groups().size(); i++) {
            if (ApiData.text(data.groups().get(i).getAsJsonObject(), "name").equals(groupName)) {
                group = data.groups().get(i).getAsJsonObject();
            }
        }
        if (group == null) {
            return ApiServer.failure(404, "no such group");
        }
        JsonArray subscribed = new JsonArray();
        for (String id : list(params.get("channel_ids"))) {
            JsonObject channel = data.findChannel(id);
            if (channel == null) {
                channel = fromCatalog(data, "channel_id", id);
            }
            if (channel == null) {
                return ApiServer.failure(404, "no such channel");
            }
            subscribed.add(channel.deepCopy());
        }
        String name = params.get("channel_name");
        if (name != null && !name.isEmpty()) {
            JsonObject channel = fromCatalog(data, "name", name);
            if (channel == null) {
                channel = named("name", name);
                channel.addProperty("channel_id", "n_" + name.toLowerCase(Locale.ROOT).replace(' ', '_'));
            }
            subscribed.add(channel.deepCopy());
        }
        JsonArray channels = group.getAsJsonArray("channels");
        int at = Math.min(Math.max(0, parseInt(params.get("index"), channels.size())), channels.size());
        while (at < channels.size() && "0".equals(ApiData.text(channels.get(at).getAsJsonObject(), "movable"))) {
            at++;
        }
        for (JsonElement c : subscribed) {
            if (addChannel(channels, at, c.getAsJsonObject())) {
                at++;
            }
        }
        JsonObject json = ApiServer.success();
        json.addProperty("group_id", ApiData.text(group, "group_id"));
        json.add("channels", subscribed);
        return json;
    }

    /**
     * Takes a channel out of the user's channels (UnsubscribeRequest, ChannelChangeRequest:
     * channel_id, a channel's id or fromId), the reverse of subscribeChannels: it leaves every
     * group that holds it. The answer names the first of those groups and the ids removed; a
     * channel that no group holds gets 404.
     */
    private static JsonObject unsubscribeChannel(Map<String, String> params, ApiData data) {
        String id = params.get("channel_id");
        String groupId = null;
        JsonArray removed = new JsonArray();
        for (JsonElement g : data.groups()) {
            JsonArray channels = g.getAsJsonObject().getAsJsonArray("channels");
            for (int i = channels == null ? -1 : channels.size() - 1; i >= 0; i--) {
                JsonObject channel = channels.get(i).getAsJsonObject();
                if (id != null && (id.equals(ApiData.text(channel, "channel_id")) || id.equals(ApiData.text(channel, "fromId")))) {
                    channels.remove(i);
                    removed.add(channel.has("channel_id") ? ApiData.text(channel, "channel_id") : id);
                    groupId = groupId != null ? groupId : ApiData.text(g.getAsJsonObject(), "group_id");
                }
            }
        }
        if (groupId == null) {
            return ApiServer.failure(404, "no such channel among the user's");
        }
        JsonObject json = ApiServer.success();
        json.addProperty("group_id", groupId);
        json.addProperty("channel_id", id);
        json.add("channel_ids", removed);
        return json;
    }

    private static String[] list(String joined) {
        return joined == null || joined.isEmpty() ? new String[0] : joined.split(",");
    }

    /**
     * The channel of the catalogue, or else of the hints, or else of the theme lists ("themes":
     * hot and mine), whose key has the value; null if none.
     */
    private static JsonObject fromCatalog(ApiData data, String key, String value) {
        JsonArray known = data.root.has("channel_catalog") ? data.root.getAsJsonArray("channel_catalog").deepCopy() : new JsonArray();
        for (Map.Entry<String, JsonElement> type : section(data, "channel_hints").entrySet()) {
            for (Map.Entry<String, JsonElement> word : type.getValue().getAsJsonObject().entrySet()) {
                known.addAll(word.getValue().getAsJsonArray());
            }
        }
        for (Map.Entry<String, JsonElement> themes : section(data, "themes").entrySet()) {
            known.addAll(themes.getValue().getAsJsonArray());
        }
        for (JsonElement c : known) {
            if (value.equals(ApiData.text(c.getAsJsonObject(), key))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject named(String key, String value) {
        JsonObject channel = new JsonObject();
        channel.addProperty(key, value);
        return channel;
    }

    /** Puts a copy of the channel at the index unless the list holds one with its channel_id already. */
    private static boolean addChannel(JsonArray channels, int at, JsonObject channel) {
        String id = ApiData.text(channel, "channel_id");
        for (JsonElement c : channels) {
            if (id != null && id.equals(ApiData.text(c.getAsJsonObject(), "channel_id"))) {
                return false;
            }
        }
        channels.asList().add(at, channel.deepCopy());
        return true;
    }

    static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
