package unnamed;

/**
 * Makes the video that stands for "no video": it has no url, so it is invalid and never plays.
 */
public final class VideoConfig {

    private VideoConfig() {
    }

    public static VideoInfo createEmpty() {
        return new VideoInfo();
    }
}
