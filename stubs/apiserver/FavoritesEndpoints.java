package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the favorites part: the user's favorites and tags as the data holds them under
 * "favorites": {"usertags": [{"uid", "tagname"}], "items": [{"uid", "docid", "title", "ctype",
 * "updateTime", "tags": [tag uids]}]} (newest first). The list is paged by offset/count and, with a
 * tag_id, holds only the items with that tag.
 * The history screen's pushes (ItemFetchTask) are the cards under "push_history" (newest first).
 */
final class FavoritesEndpoints {

    private FavoritesEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("favorite/get-list", FavoritesEndpoints::list);
        server.register("favorite/get-count", FavoritesEndpoints::count);
        server.register("favorite/add", FavoritesEndpoints::add);
        server.register("favorite/delete", FavoritesEndpoints::delete);
        server.register("interact/like-url", FavoritesEndpoints::likeUrl);
        server.register("favorite/update-tags", FavoritesEndpoints::updateTags);
        server.register("push/history", FavoritesEndpoints::pushHistory);
    }

    private static JsonObject favorites(ApiData data) {
        JsonObject favorites = data.root.getAsJsonObject("favorites");
        if (favorites == null) {
            favorites = new JsonObject();
            data.root.add("favorites", favorites);
        }
        if (!favorites.has("usertags")) {
            favorites.add("usertags", new JsonArray());
        }
        if (!favorites.has("items")) {
            favorites.add("items", new JsonArray());
        }
        return favorites;
    }

    /** The items offset..offset+count (of those with the tag tag_id, if given), with all the user's tags. */
    private static JsonObject list(Map<String, String> params, ApiData data) {
        JsonObject favorites = favorites(data);
        String tagId = params.get("tag_id");
        JsonArray matching = new JsonArray();
        for (JsonElement e : favorites.getAsJsonArray("items")) {
            JsonArray tags = e.getAsJsonObject().getAsJsonArray("tags");
            if (tagId == null || (tags != null && tags.contains(new JsonPrimitive(tagId)))) {
                matching.add(e);
            }
        }
        int offset = Math.max(0, parseInt(params.get("offset"), 0));
        int end = Math.min(matching.size(), offset + parseInt(params.get("count"), 30));
        JsonArray result = new JsonArray();
        for (int i = offset; i < end; i++) {
            result.add(matching.get(i).deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("usertags", favorites.getAsJsonArray("usertags").deepCopy());
        json.add("result", result);
        return json;
    }

    private static JsonObject count(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        json.addProperty("total", favorites(data).getAsJsonArray("items").size());
        return json;
    }

    /**
     * Keeps the document docid (as the feeds or "articles" of the data give it) as the newest
     * favorite, with the given tags (comma separated tag ids); its uid is the like id answered.
     */
    private static JsonObject add(Map<String, String> params, ApiData data) {
        String docId = params.get("docid");
        JsonObject doc = findDoc(data, docId);
        if (doc == null) {
            return ApiServer.failure(404, "no such document");
        }
        JsonObject favorites = favorites(data);
        JsonObject item = keep(favorites, docId, doc);
        JsonArray tags = new JsonArray();
        String tagIds = params.get("tags");
        if (tagIds != null && !tagIds.isEmpty()) {
            for (String tagId : tagIds.split(",")) {
                tags.add(tagId);
            }
        }
        item.add("tags", tags);
        JsonObject json = ApiServer.success();
        json.addProperty("docid", docId);
        json.addProperty("like_id", ApiData.text(item, "uid"));
        json.add("favorite_id", item.has("favorite_id") ? item.get("favorite_id") : new JsonPrimitive(0));
        json.add("usertags", favorites.getAsJsonArray("usertags").deepCopy());
        return json;
    }

    /** The favorite of the document, kept anew as the newest (with the document's title, kind, ...) if there is none. */
    private static JsonObject keep(JsonObject favorites, String docId, JsonObject doc) {
        JsonArray items = favorites.getAsJsonArray("items");
        for (JsonElement e : items) {
            if (docId.equals(ApiData.text(e.getAsJsonObject(), "docid"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("uid", "fav_" + docId);
        item.addProperty("docid", docId);
        for (String key : new String[] {"title", "ctype", "source", "image", "url"}) {
            if (doc.has(key)) {
                item.add(key, doc.get(key).deepCopy());
            }
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
        item.addProperty("createTime", now);
        item.addProperty("updateTime", now);
        item.addProperty("favorite_id", items.size() + 1);
        item.add("tags", new JsonArray());
        JsonArray newest = new JsonArray();
        newest.add(item);
        newest.addAll(items);
        favorites.add("items", newest);
        return item;
    }

    /**
     * A link shared from another app (LikeUrlTask: url, title): kept as a favorite whose document
     * id is the link itself.
     */
    private static JsonObject likeUrl(Map<String, String> params, ApiData data) {
        String url = params.get("url");
        if (url == null || url.isEmpty()) {
            return ApiServer.failure(400, "url missing");
        }
        JsonObject link = new JsonObject();
        link.addProperty("url", url);
        link.addProperty("title", params.get("title"));
        keep(favorites(data), url, link);
        return ApiServer.success();
    }

    /**
     * Tags the favorites whose uids are in ids (comma separated) with the tags titled in add, and
     * untags them of those titled in remove; a title the user has no tag of yet becomes a new tag.
     * Answers with all the user's tags and the favorites changed.
     */
    private static JsonObject updateTags(Map<String, String> params, ApiData data) {
        JsonObject favorites = favorites(data);
        JsonArray userTags = favorites.getAsJsonArray("usertags");
        java.util.List<String> ids = split(params.get("ids"));
        JsonArray changed = new JsonArray();
        for (JsonElement e : favorites.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!ids.contains(ApiData.text(item, "uid"))) {
                continue;
            }
            if (!item.has("tags")) {
                item.add("tags", new JsonArray());
            }
            JsonArray tags = item.getAsJsonArray("tags");
            for (String title : split(params.get("add"))) {
                JsonPrimitive tagId = new JsonPrimitive(tagId(userTags, title, true));
                if (!tags.contains(tagId)) {
                    tags.add(tagId);
                }
            }
            for (String title : split(params.get("remove"))) {
                String tagId = tagId(userTags, title, false);
                if (tagId != null) {
                    tags.remove(new JsonPrimitive(tagId));
                }
            }
            changed.add(item.deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("usertags", userTags.deepCopy());
        json.add("result", changed);
        return json;
    }

    /** The uid of the user's tag with this title (any case); made anew when create is set and there is none. */
    private static String tagId(JsonArray userTags, String title, boolean create) {
        for (JsonElement e : userTags) {
            if (title.equalsIgnoreCase(ApiData.text(e.getAsJsonObject(), "tagname"))) {
                return ApiData.text(e.getAsJsonObject(), "uid");
            }
        }
        if (!create) {
            return null;
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("uid", String.format(Locale.ROOT, "usertag%06d", userTags.size() + 1));
        tag.addProperty("tagname", title);
        userTags.add(tag);
        return ApiData.text(tag, "uid");
    }

    private static java.util.List<String> split(String list) {
        return list == null || list.isEmpty() ? java.util.Collections.<String>emptyList() : java.util.Arrays.asList(list.split(","));
    }

    /** Removes the favorites whose uids are in ids (comma separated), or the one of the document docid. */
    private static JsonObject delete(Map<String, String> params, ApiData data) {
        java.util.List<String> ids = split(params.get("ids"));
        String docId = params.get("docid");
        JsonArray kept = new JsonArray();
        JsonArray deleted = new JsonArray();
        JsonArray deletedIds = new JsonArray();
        for (JsonElement e : favorites(data).getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (ids.contains(ApiData.text(item, "uid")) || (docId != null && docId.equals(ApiData.text(item, "docid")))) {
                deleted.add(ApiData.text(item, "docid"));
                deletedIds.add(item.has("favorite_id") ? item.get("favorite_id").getAsInt() : 0);
            } else {
                kept.add(item);
            }
        }
        favorites(data).add("items", kept);
        JsonObject json = ApiServer.success();
        json.add("docids", deleted);
        json.add("favorite_ids", deletedIds);
        return json;
    }

    /** count of the pushes after the one whose docid is cursor (from the newest without one). */
    private static JsonObject pushHistory(Map<String, String> params, ApiData data) {
        JsonArray pushes = data.root.has("push_history") ? data.root.getAsJsonArray("push_history") : new JsonArray();
        int start = 0;
        for (int i = 0; params.get("cursor") != null && i < pushes.size(); i++) {
            if (params.get("cursor").equals(ApiData.text(pushes.get(i).getAsJsonObject(), "docid"))) {
                start = i + 1;
            }
        }
        int end = Math.min(pushes.size(), start + parseInt(params.get("count"), 30));
        JsonArray result = new JsonArray();
        for (int i = start; i < end; i++) {
            result.add(pushes.get(i).deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("result", result);
        json.addProperty("has_more", end < pushes.size());
        return json;
    }

    private static JsonObject findDoc(ApiData data, String docId) {
        if (docId == null) {
            return null;
        }
        JsonObject articles = data.root.getAsJsonObject("articles");
        if (articles != null && articles.has(docId)) {
            return articles.getAsJsonObject(docId);
        }
        for (Map.Entry<String, JsonElement> list : data.root.getAsJsonObject("news").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (docId.equals(ApiData.text(e.getAsJsonObject(), "docid"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
