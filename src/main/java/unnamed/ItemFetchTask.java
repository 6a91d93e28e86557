package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of the news pushed to the user, counted from a cursor (null for the newest).
 */
public class ItemFetchTask extends ApiRequestTask implements PageableListApi<NewsItem> {
    private final List<NewsItem> items = new ArrayList<>();
    private boolean hasMore;

    public ItemFetchTask(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("push/history");
        name = "push-history";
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
        JSONArray list = json.optJSONArray("result");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            NewsItem item = object == null ? null : CardFactory.create(object);
            if (item != null) {
                items.add(item);
            }
        }
        hasMore = json.optBoolean("has_more", !items.isEmpty());
    }

    @Override
    public ApiRequestTask getStatus() {
        return this;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public List<NewsItem> getCards() {
        return items;
    }
}
