package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the video cards that the player stopped, so they show their cover again.
 */
public class VideoStopEvent implements IBaseEvent {
    public final boolean stopped;

    public VideoStopEvent(boolean stopped) {
        this.stopped = stopped;
    }
}
