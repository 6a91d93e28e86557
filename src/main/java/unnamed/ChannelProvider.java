package unnamed;

import java.io.Serializable;
import java.util.HashSet;

/**
 * The users the signed-in user blocked, kept with the user's channel store.
 */
public class ChannelProvider implements Serializable {
    private final HashSet<String> blockedUserIds = new HashSet<>();

    public boolean contains(String userId) {
        return blockedUserIds.contains(userId);
    }

    public boolean isBlocked(String userId) {
        return contains(userId);
    }
}
