/*
 * Request holding a user id and a timestamp; FollowingListDataSource passes the timestamp to the
 * timeline request.
 */
package unnamed;

public class TimelineParam extends SearchRequest2 {

    public final String userId;

    public final long timestamp;

    public TimelineParam(String userId, long timestamp) {
        this.userId = userId;
        this.timestamp = timestamp;
    }
}
