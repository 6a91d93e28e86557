package unnamed;

/**
 * Loads a user's friends: the users that follow each other with the user.
 */
public class FriendsRequest extends UserListRequest {
    public FriendsRequest(RequestListener listener) {
        super(listener, "user/friends", 3);
    }
}
