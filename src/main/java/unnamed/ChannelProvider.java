package unnamed;

import com.wellatro.news.data.blacklist.BlacklistUser;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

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

    public void addUser(String userId) {
        if (userId != null) {
            blockedUserIds.add(userId);
        }
    }

    public void removeUser(String userId) {
        blockedUserIds.remove(userId);
    }

    /**
     * Replaces the held users with those of the list; entries without a token are skipped.
     */
    public void setUsers(List<BlacklistUser> users) {
        blockedUserIds.clear();
        if (users == null) {
            return;
        }
        for (BlacklistUser user : users) {
            if (user != null && user.utk != null) {
                blockedUserIds.add(user.utk);
            }
        }
    }
}
