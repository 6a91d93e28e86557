package unnamed;

/**
 * Delivers a ProfileFeedFragment to the caller.
 */
public interface ResultCallback {
    void onResult(ProfileFeedFragment result);
}
