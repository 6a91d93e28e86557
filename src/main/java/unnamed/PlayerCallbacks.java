package unnamed;

/**
 * Handed to the current video controller to be called back as the video it plays goes on.
 */
public interface PlayerCallbacks extends VideoController.PlaybackEventListener {
}
