package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * One of the user's feed entries was deleted.
 */
public class FeedRemoveEvent implements IBaseEvent {
    public final String feedId;

    public FeedRemoveEvent(String feedId) {
        this.feedId = feedId;
    }
}
