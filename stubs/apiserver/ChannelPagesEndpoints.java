package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of the channel pages outside the home tabs (part feed-lists): theme channels, the
 * navigation of verticals and the local channel's city. The data keeps "themes": {"hot":
 * [channels], "mine": [channels]}, "navigation": {"<interest_id>": [columns]} and
 * "located_city": {"name", "id"} (the city the server places the device in, told with the news of
 * a "local" channel); what the app subscribes is kept under "subscriptions".
 */
final class ChannelPagesEndpoints {

    private ChannelPagesEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("channel/hot-themes", (params, data) -> themes(data, "hot"));
        server.register("channel/my-themes", (params, data) -> themes(data, "mine"));
        server.register("channel/subscribe", ChannelPagesEndpoints::subscribe);
        server.register("channel/navigation-for-vertical", ChannelPagesEndpoints::navigation);
    }

    /**
     * The entries of one navigation category (NavigationRequest: template, interest_id), as the
     * columns of the answer's one document.
     */
    private static JsonObject navigation(Map<String, String> params, ApiData data) {
        JsonObject navigation = data.root.has("navigation") ? data.root.getAsJsonObject("navigation") : new JsonObject();
        JsonElement columns = navigation.get(params.get("interest_id"));
        if (columns == null) {
            return ApiServer.failure(404, "no such category");
        }
        JsonObject document = new JsonObject();
        document.add("columns", columns.deepCopy());
        JsonArray documents = new JsonArray();
        documents.add(document);
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        return json;
    }

    /** One list of theme channels (HotThemesRequest, MyThemesRequest), as "channels". */
    private static JsonObject themes(ApiData data, String which) {
        JsonObject themes = data.root.has("themes") ? data.root.getAsJsonObject("themes") : new JsonObject();
        JsonObject json = ApiServer.success();
        json.add("channels", themes.has(which) ? themes.getAsJsonArray(which).deepCopy() : new JsonArray());
        return json;
    }

    /**
     * Points a channel of the user's at a city (ChannelChangeRequest.subscribeChannel: channel_id,
     * channel_name, city_id, push): the stored channel takes the city's name; the call is kept
     * under "subscriptions". The answer names the channel. A subscription into a group (with
     * group_name) is FeedListsEndpoints'.
     */
    private static JsonObject subscribe(Map<String, String> params, ApiData data) {
        if (params.containsKey("group_name")) {
            return FeedListsEndpoints.subscribeChannels(params, data);
        }
        JsonObject channel = data.findChannel(params.get("channel_id"));
        if (channel == null) {
            return ApiServer.failure(404, "no such channel");
        }
        String name = params.get("channel_name");
        if (name != null && !name.isEmpty()) {
            channel.addProperty("name", name);
        }
        JsonObject call = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            call.addProperty(e.getKey(), e.getValue());
        }
        if (!data.root.has("subscriptions")) {
            data.root.add("subscriptions", new JsonArray());
        }
        data.root.getAsJsonArray("subscriptions").add(call);
        JsonObject json = ApiServer.success();
        json.addProperty("channel_id", ApiData.text(channel, "channel_id"));
        return json;
    }

    /** The located city of the data, added to the news answer of a "local" channel. */
    static void addLocatedCity(JsonObject channel, ApiData data, JsonObject answer) {
        JsonElement city = data.root.get("located_city");
        if (city != null && "local".equals(ApiData.text(channel, "type"))) {
            answer.addProperty("located_city", ApiData.text(city.getAsJsonObject(), "name"));
            answer.addProperty("located_city_id", ApiData.text(city.getAsJsonObject(), "id"));
        }
    }
}
