/*
 * Holds a user id, which the constructor passes to Preconditions3.checkNotNull.
 */
package unnamed;

public class UserIdParam {
    public String userId;

    public UserIdParam(String userId) {
        Preconditions3.checkNotNull(userId);
        this.userId = userId;
    }
}
