package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the video cards whether the playing video's view is on screen.
 */
public class VideoVisibilityEvent implements IBaseEvent {
    public final boolean visible;

    public VideoVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
