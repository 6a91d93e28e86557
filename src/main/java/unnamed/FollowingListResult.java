/*
 * Result of the following timeline in one of two shapes. One is a page of items with hasMore, a
 * timestamp and a following count, with count 0. The other is a count-only refresh result with
 * null items, hasMore false and timestamp 0.
 */
package unnamed;

import java.util.List;

public class FollowingListResult extends ItemResponse<FeedItem2> {

    public final long lastRequestTime;

    public final int followingCount;

    public final int count;

    public FollowingListResult(List<FeedItem2> items, boolean hasMore, long lastRequestTime, int followingCount) {
        super(items, hasMore);
        this.lastRequestTime = lastRequestTime;
        this.followingCount = followingCount;
        this.count = 0;
    }

    public FollowingListResult(int count, int followingCount) {
        super(null, false);
        this.count = count;
        this.followingCount = followingCount;
        this.lastRequestTime = 0;
    }
}
