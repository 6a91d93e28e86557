package unnamed;

/**
 * A user's post in a feed; getAuthor gives the name and avatar of the user who posted it.
 */
public interface TweetData {
    WeMediaAuthor getAuthor();
}
