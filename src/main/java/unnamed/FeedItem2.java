package unnamed;

/**
 * The profile feed item under the name the profile pages use; ProfileFeedItem holds it.
 */
public class FeedItem2 extends ProfileFeedItem {
}
