package unnamed;

import org.json.JSONObject;

/**
 * Fetches a page of the news pushed to the user, counted from a cursor (null for the newest).
 */
public class ItemFetchTask extends NewsPageRequest {
    public ItemFetchTask(RequestListener listener) {
        super(listener, "push/history", "push-history");
    }

    public void start(String cursor, String type, int count) {
        if (cursor != null) {
            apiRequest.addParam("cursor", cursor);
        }
        if (type != null) {
            apiRequest.addParam("type", type);
        }
        apiRequest.addParam("count", count);
    }

    @Override
    protected void handleResult(JSONObject json) {
        addCards(json.optJSONArray("result"));
        hasMore = json.optBoolean("has_more", !items.isEmpty());
    }
}
