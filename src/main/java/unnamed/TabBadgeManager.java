package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Red dots on the bottom tabs. A group's tab has one while a channel of the stored group carries
 * an unexpired "reddot" highlight and the tab has not been tapped since; the follow tab has one
 * while followed accounts have news pending.
 */
public class TabBadgeManager {
    private static final TabBadgeManager instance = new TabBadgeManager();

    private final Set<String> clearedGroups = Collections.synchronizedSet(new HashSet<String>());

    public static TabBadgeManager getInstance() {
        return instance;
    }

    public boolean hasRedDot(ChannelGroup2 key) {
        if (key == null || clearedGroups.contains(key.id)) {
            return false;
        }
        ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(key.id);
        if (group == null || group.channels == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000L;
        for (Channel channel : group.channels) {
            if (TextUtils.equals("reddot", channel.highlight) && channel.highlightEnd > now) {
                return true;
            }
        }
        return false;
    }

    public void clearRedDot(ChannelGroup2 key) {
        if (key != null && key.id != null) {
            clearedGroups.add(key.id);
        }
    }

    public boolean hasFollowRedDot() {
        return AccountManager.getInstance().newsPending;
    }

    public void clearFollowRedDot() {
        AccountManager.getInstance().newsPending = false;
    }
}
