package unnamed;

/**
 * Follows a user for the signed-in account (FriendsUseCase, through fetchFans); the answer lists
 * the users the account then follows.
 */
public class FansRequest extends UserListRequest {
    public FansRequest(RequestListener listener) {
        super(listener, "user/follow", 1);
    }
}
