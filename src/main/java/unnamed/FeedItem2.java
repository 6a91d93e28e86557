package unnamed;

/**
 * The profile feed item under the name the profile pages use; ProfileFeedItem holds it.
 */
public class FeedItem2 extends ProfileFeedItem {
    /**
     * The item's "source" as the feed sends it; the header passes it along with the user id when
     * following or unfollowing.
     */
    public String source;
}
