/*
 * Fetches one page of a user's activity feed. setParams adds the user token, tab and last
 * timestamp to the request. When the response arrives, handleResult turns each element of "result"
 * into a FeedItem2 through ProfileFeedItem.parse, keeps only those with comment or feed content,
 * and records the has-more flag and the server's ts. Callers then read getCards, hasMore and getTs
 * from the same object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityFeedRequest extends ApiRequestTask implements PageableListApi<FeedItem2> {

    private boolean hasMore;
    private long ts;
    /**
     * Filled only by handleResult, which appends to it; it is empty until a response has been
     * parsed.
     */
    private List<FeedItem2> items = new ArrayList<>();

    public ActivityFeedRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("user/get-activity");
        name = "get-activity";
    }
    private boolean flag = false;

    public void setParams(String utk, String tab,  long last_ts) {
        apiRequest.addParam("utk", utk);
        apiRequest.addParam("tab", tab);
        apiRequest.addParam("last_ts", last_ts);
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        // A null response returns before any field is touched, so items stays empty, hasMore stays
        // false and ts stays 0.
        if(jsonObject == null) {
            return;
        }

        JSONArray array = jsonObject.optJSONArray("result");
        if(array != null) {
            int count = array.length();
            for(int i = 0; i < count; i++) {
                JSONObject object = array.optJSONObject(i);
                FeedItem2 item = ProfileFeedItem.parse(object);
                // An entry whose ctype matches none of the branches in ProfileFeedItem.parse has
                // neither part set and is dropped here.
                if(item.commentData != null || item.feedItem != null) {
                    items.add(item);
                }
            }
        }

        hasMore = jsonObject.optBoolean("has_more", false);
        // A missing "ts" gives -1, while a null response leaves ts at 0.
        ts = jsonObject.optLong("ts", -1);
    }

    @Override
    public List<FeedItem2> getCards() {
        return items;
    }

    @Override
    public ApiRequestTask getStatus() {
        return this;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public long getTs() {
        return ts;
    }
}
