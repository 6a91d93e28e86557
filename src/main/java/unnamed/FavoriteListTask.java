package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Fetches one page of the reader's favorites of one kind from the server, on the calling thread:
 * execute() returns when the answer is read (or throws the TaskException of the last failed
 * attempt). The page holds the favorites after the given time (before it, if asked so), and
 * getLastTimestamp is the time the next page goes on from.
 */
public class FavoriteListTask {
    private final ListRequest request;
    private final LinkedList<FavoriteItem> items = new LinkedList<>();
    private long lastTimestamp;
    /** The asked-for time and side of it: the page holds only favorites on that side. */
    private long since;
    private boolean older;

    public FavoriteListTask(RequestListener listener) {
        request = new ListRequest(listener);
    }

    /**
     * timestamp: the sync point (0 for all); count: the page size; contentType: the kind of
     * content asked for ("news"); before: true for the favorites older than timestamp, false for
     * the newer ones; favoriteType: the favorites list (1 articles, 10 jokes).
     */
    public void setParams(long timestamp, int count, String contentType, boolean before, int favoriteType) {
        lastTimestamp = timestamp;
        since = timestamp;
        older = before;
        ApiRequest apiRequest = request.getApiRequest();
        apiRequest.put(before ? "before" : "after", timestamp);
        apiRequest.put("count", count);
        apiRequest.put("ctype", contentType);
        apiRequest.put("favorite_type", favoriteType);
    }

    public void execute() throws TaskException {
        try {
            request.performRequest();
        } finally {
            request.finish();
        }
    }

    public ApiResult getResult() {
        return request.getResult();
    }

    /** The newest time of the page's favorites (the oldest when paging older ones), or the asked-for time when none is on that side. */
    public long getLastTimestamp() {
        return lastTimestamp;
    }

    /** The page's favorites, newest first as the server gives them. */
    public LinkedList<FavoriteItem> getItems() {
        return items;
    }

    /** The time of a favorite: its "timestamp", else its update time in seconds; 0 if neither reads. */
    private static long timeOf(FavoriteItem item) {
        if (item.timestamp > 0) {
            return item.timestamp;
        }
        if (item.content.updateTime != null) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .parse(item.content.updateTime).getTime() / 1000L;
            } catch (ParseException ignored) {
            }
        }
        return 0L;
    }

    private class ListRequest extends ApiRequestTask {
        ListRequest(RequestListener listener) {
            super(listener);
            apiRequest = new ApiRequest("favorite/get-list");
            name = "favorite-get-list";
        }

        @Override
        protected void handleResult(JSONObject json) {
            items.clear();
            JSONArray result = json.optJSONArray("result");
            for (int i = 0; result != null && i < result.length(); i++) {
                FavoriteItem item = FavoriteItem.fromJson(result.optJSONObject(i));
                if (item == null) {
                    continue;
                }
                // Favorites not on the asked-for side of the time were synced already.
                long time = timeOf(item);
                if (older ? (since > 0 && time >= since) : time <= since) {
                    continue;
                }
                items.add(item);
                lastTimestamp = older && since > 0 ? Math.min(lastTimestamp, time) : Math.max(lastTimestamp, time);
            }
        }
    }
}
