package unnamed;

/**
 * Loads the users that a user follows.
 */
public class FollowingRequest extends UserListRequest {
    public FollowingRequest(RequestListener listener) {
        super(listener, "user/following", 1);
    }
}
