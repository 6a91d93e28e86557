/*
 * Callback that receives a ProfileFeedFragment as its result.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(ProfileFeedFragment result);
}
