package unnamed;

/**
 * Unfollows a user for the signed-in account (FansUseCase, through fetchFriends); the answer
 * lists the users the account then follows.
 */
public class FriendsRequest extends UserListRequest {
    public FriendsRequest(RequestListener listener) {
        super(listener, "user/unfollow", 1);
    }
}
