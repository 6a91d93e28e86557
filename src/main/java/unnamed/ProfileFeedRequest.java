package unnamed;

/**
 * One page request of a profile feed: whose feed (id), which feed (type) and the cursor
 * (timestamp) that the page starts after.
 */
public class ProfileFeedRequest extends SearchRequest2 {
    public final String id;
    public final String type;
    public final long timestamp;

    public ProfileFeedRequest(String id, long timestamp, String type) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
    }
}
