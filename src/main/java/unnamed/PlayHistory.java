package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos a continuous-play presenter has played, in order, and the video it plays now. The
 * presenters read and trim the list in place to go back.
 */
public class PlayHistory {
    private final List<VideoInfo> videos = new ArrayList<>();
    private VideoInfo current;

    public List<VideoInfo> getVideos() {
        return videos;
    }

    public void addVideo(VideoInfo video) {
        videos.add(video);
    }

    public VideoInfo getCurrentVideo() {
        return current;
    }

    /** Makes the next video of the queue the current one. */
    public void setNextVideo(VideoInfo video) {
        current = video;
    }

    /** Goes back to a video taken from the history. */
    public void setPreviousVideo(VideoInfo video) {
        current = video;
    }

    public void clear() {
        videos.clear();
        current = null;
    }
}
