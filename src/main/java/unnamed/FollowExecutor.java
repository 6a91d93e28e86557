package unnamed;

/**
 * Runs a follow or unfollow action.
 */
public class FollowExecutor {
    private final FollowAction action;

    public FollowExecutor(FollowAction action) {
        this.action = action;
    }

    public void execute() {
        action.execute();
    }
}
