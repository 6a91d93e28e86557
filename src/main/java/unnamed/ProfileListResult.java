package unnamed;

import java.util.List;

/**
 * One page of a user list (followers or followings): the users and whether more follow.
 */
public class ProfileListResult {
    public final List<ChannelSummary> users;
    public final boolean hasMore;

    public ProfileListResult(List<ChannelSummary> users, boolean hasMore) {
        this.users = users;
        this.hasMore = hasMore;
    }
}
