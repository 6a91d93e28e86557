package unnamed;

/**
 * Loads the users that follow a user.
 */
public class FansRequest extends UserListRequest {
    public FansRequest(RequestListener listener) {
        super(listener, "user/fans", 2);
    }
}
