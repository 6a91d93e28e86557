package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Endpoints of the search part. A keyword search (SearchApi) asks channel/news-list-for-keyword
 * with the words as "display": it is answered with the documents of all news lists whose title
 * holds the words (each once), from cstart to cend.
 */
final class SearchEndpoints {

    private SearchEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("channel/news-list-for-keyword", SearchEndpoints::keywordNews);
    }

    private static JsonObject keywordNews(Map<String, String> params, ApiData data) {
        String words = params.get("display");
        if (words == null || words.trim().isEmpty()) {
            return ApiServer.failure(400, "display missing");
        }
        String key = words.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (Entry<String, JsonElement> list : data.root.getAsJsonObject("news").entrySet()) {
            for (JsonElement d : list.getValue().getAsJsonArray()) {
                JsonObject doc = d.getAsJsonObject();
                String title = ApiData.text(doc, "title");
                if (title != null && title.toLowerCase(Locale.ROOT).contains(key) && seen.add(ApiData.text(doc, "docid"))) {
                    found.add(doc);
                }
            }
        }
        int start = Math.max(0, parseInt(params.get("cstart"), 0));
        int end = Math.min(found.size(), parseInt(params.get("cend"), start + 30));
        JsonArray documents = new JsonArray();
        for (int i = start; i < end; i++) {
            documents.add(found.get(i).deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        json.addProperty("has_more", end < found.size());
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
