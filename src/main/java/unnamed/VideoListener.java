package unnamed;

/**
 * Follows the playback of an ad shown with a video; the scene tells where the ad is shown.
 */
public interface VideoListener {

    void setScene(int scene);
}
