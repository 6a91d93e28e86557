/*
 * Fetches the timeline of followed users, or with onlyNum just the number of updates since lastTs.
 * setParams stores the mode and the request time; handleResult always reads following_count and
 * then, by mode, either update_num or has_more, ts and the filtered items. Callers use the getters
 * after the callback, reading getUpdateNum in count mode and getCards, hasMore and getTs
 * otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileTimelineRequest extends ApiRequestTask implements PageableListApi<FeedItem2> {

    private boolean onlyNum = false;
    /**
     * Set by setParams in whole seconds.
     */
    private long requestTime = 0; // s
    private int followingCount = 0;
    private int updateNum = 0;
    private boolean hasMore = false;
    private long ts = 0;
    /**
     * Appended to by handleResult; stays empty in count mode.
     */
    private List<FeedItem2> items = new ArrayList<>();

    public ProfileTimelineRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("user/time-line");
        name = "time-line";
    }

    public void setParams(long lastTs, boolean onlyNum) {
        this.onlyNum = onlyNum;
        apiRequest.addParam("last_ts", lastTs);
        apiRequest.addParam("only_num", onlyNum);

        // The server-time value from ClickThrottle is divided by 1000 and truncated, e.g.
        // 1,700,000,000,500 gives 1,700,000,000.
        requestTime = ClickThrottle.toServerTime(System.currentTimeMillis()) / 1000; // in seconds
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        followingCount = jsonObject.optInt("following_count", 0);
        // Count mode reads only update_num, so items, hasMore and ts keep their defaults of empty,
        // false and 0.
        if(onlyNum) {
            updateNum = jsonObject.optInt("update_num", 0);
        }else {
            hasMore = jsonObject.optBoolean("has_more", false);
            // A missing "ts" gives 0 here.
            ts = jsonObject.optLong("ts", 0);
            JSONArray resultArray = jsonObject.optJSONArray("result");
            if(resultArray != null) {
                int count = resultArray.length();
                for(int i = 0; i < count; i++) {
                    FeedItem2 card = ProfileFeedItem.parse(resultArray.optJSONObject(i));
                    // Entries of an unhandled ctype have neither part set and are skipped.
                    if(card.commentData != null || card.feedItem != null) {
                        items.add(card);
                    }
                }
            }
        }
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getUpdateNum() {
        return updateNum;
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
