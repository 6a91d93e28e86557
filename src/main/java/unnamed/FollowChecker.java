package unnamed;

/**
 * Whether the user follows a media account or channel, as the card headers show it on their follow button.
 */
public class FollowChecker {

    /**
     * inUserGroup true looks in the signed-in user's channel group, false in the default group g181.
     */
    public static boolean isFollowed(Channel channel, boolean inUserGroup) {
        ChannelGroupManager manager = ChannelGroupManager.getInstance();
        return inUserGroup ? manager.isSubscribed(channel) : manager.isSubscribed(channel, "g181");
    }
}
