package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of articles and comments (part content-media). The data keeps
 * "articles": {"<docid>": {"docid", "ctype", "title", "content", ...}} and
 * "related": {"<docid>": [documents shown under the article]} and
 * "comments": {"<docid>": [comments, newest first: {"comment_id", "comment", "nickname", "like", "hot", ...}]}.
 */
final class ContentMediaEndpoints {

    private ContentMediaEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("contents/content", ContentMediaEndpoints::content);
        server.register("contents/related-news2", ContentMediaEndpoints::relatedNews);
        server.register("contents/comments", ContentMediaEndpoints::comments);
    }

    private static JsonObject section(ApiData data, String key) {
        if (!data.root.has(key)) {
            data.root.add(key, new JsonObject());
        }
        return data.root.getAsJsonObject(key);
    }

    /** The whole documents of the comma separated docid list (DocContentRequest); unknown ids are left out. */
    private static JsonObject content(Map<String, String> params, ApiData data) {
        String ids = params.get("docid");
        if (ids == null || ids.isEmpty()) {
            return ApiServer.failure(400, "docid missing");
        }
        JsonObject articles = section(data, "articles");
        JsonArray documents = new JsonArray();
        for (String id : ids.split(",")) {
            JsonElement article = articles.get(id);
            if (article != null) {
                documents.add(article.deepCopy());
            }
        }
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        return json;
    }

    /** The documents related to docid (RelatedNewsApi), with the offset after them. */
    private static JsonObject relatedNews(Map<String, String> params, ApiData data) {
        JsonElement related = section(data, "related").get(params.get("docid"));
        JsonArray documents = related != null ? related.getAsJsonArray().deepCopy() : new JsonArray();
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        json.addProperty("offset", documents.size());
        return json;
    }

    /** The comments of a document, newest first. */
    private static JsonArray commentsOf(ApiData data, String docId) {
        JsonElement list = docId == null ? null : section(data, "comments").get(docId);
        return list != null ? list.getAsJsonArray() : new JsonArray();
    }

    /**
     * A page of the latest comments of docid (GetCommentsRequest): count of them after
     * last_comment_id, the total, and on the first page the ones marked "hot" as hot_comments.
     */
    private static JsonObject comments(Map<String, String> params, ApiData data) {
        JsonArray all = commentsOf(data, params.get("docid"));
        String last = params.get("last_comment_id");
        int count = parseInt(params.get("count"), 30);
        int start = 0;
        if (last != null && !last.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (last.equals(ApiData.text(all.get(i).getAsJsonObject(), "comment_id"))) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && page.size() < count; i++) {
            page.add(all.get(i).deepCopy());
        }
        JsonArray hot = new JsonArray();
        if (start == 0) {
            for (JsonElement c : all) {
                JsonElement flag = c.getAsJsonObject().get("hot");
                if (flag != null && flag.getAsBoolean()) {
                    hot.add(c.deepCopy());
                }
            }
        }
        JsonObject json = ApiServer.success();
        json.add("hot_comments", hot);
        json.add("comments", page);
        json.addProperty("total", all.size());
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
