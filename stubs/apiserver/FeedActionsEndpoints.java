package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of what a reader does to a feed item (part feed-lists): dislike it, thumb it up or
 * down; and the lists of the discover tab: "discover" (the discovery feed, its album cards),
 * "discover_lists": {"<album id>": [documents]} (one album's list); the followed themes are
 * ChannelPagesEndpoints'. Each call is kept in the data under its kind ("dislikes", "thumbs_up", "thumbs_down") with
 * the parameters the app sent; a thumb answers the document's new count of its kind ("like" or
 * "thumb_down", as ThumbUpRequest and ThumbDownRequest read it).
 */
final class FeedActionsEndpoints {

    private FeedActionsEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("interact/dislike-news", (params, data) -> record(params, data, "dislikes"));
        server.register("interact/like-news", (params, data) -> thumb(params, data, "thumbs_up", "like"));
        server.register("interact/thumb-down-news", (params, data) -> thumb(params, data, "thumbs_down", "thumb_down"));
        server.register("channel/news-list-for-discover", FeedActionsEndpoints::discover);
        server.register("channel/news-list-for-discover-list", FeedActionsEndpoints::discoverList);
    }

    private static JsonObject record(Map<String, String> params, ApiData data, String kind) {
        if (params.get("docid") == null || params.get("docid").isEmpty()) {
            return ApiServer.failure(400, "docid missing");
        }
        JsonObject call = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            call.addProperty(e.getKey(), e.getValue());
        }
        if (!data.root.has(kind)) {
            data.root.add(kind, new JsonArray());
        }
        data.root.getAsJsonArray(kind).add(call);
        return ApiServer.success();
    }

    /** Records the thumb and answers how many of its kind the document now has. */
    private static JsonObject thumb(Map<String, String> params, ApiData data, String kind, String countKey) {
        JsonObject json = record(params, data, kind);
        if (json.get("code").getAsInt() == 0) {
            int count = 0;
            for (int i = 0; i < data.root.getAsJsonArray(kind).size(); i++) {
                if (params.get("docid").equals(ApiData.text(data.root.getAsJsonArray(kind).get(i).getAsJsonObject(), "docid"))) {
                    count++;
                }
            }
            json.addProperty(countKey, count);
        }
        return json;
    }

    /** The discovery feed's cards cstart..cend (DiscoverChannelRequest). */
    private static JsonObject discover(Map<String, String> params, ApiData data) {
        return page(params, data.root.has("discover") ? data.root.getAsJsonArray("discover") : new JsonArray());
    }

    /** The documents of the album album_id, cstart..cend (DiscoveryRemoteSource). */
    private static JsonObject discoverList(Map<String, String> params, ApiData data) {
        String album = params.get("album_id");
        JsonObject lists = data.root.has("discover_lists") ? data.root.getAsJsonObject("discover_lists") : new JsonObject();
        if (album == null || !lists.has(album)) {
            return ApiServer.failure(404, "no such album");
        }
        return page(params, lists.getAsJsonArray(album));
    }

    private static JsonObject page(Map<String, String> params, JsonArray all) {
        int start = Math.max(0, FeedListsEndpoints.parseInt(params.get("cstart"), 0));
        int end = Math.min(all.size(), FeedListsEndpoints.parseInt(params.get("cend"), start + 30));
        JsonArray documents = new JsonArray();
        for (int i = start; i < end; i++) {
            documents.add(all.get(i).deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        json.addProperty("has_more", end < all.size());
        return json;
    }
}
