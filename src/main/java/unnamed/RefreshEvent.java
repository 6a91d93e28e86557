package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks views that show badges to check them again; channelChanged tells that another channel was
 * selected.
 */
public class RefreshEvent implements IBaseEvent {
    public final boolean channelChanged;

    public RefreshEvent(boolean channelChanged) {
        this.channelChanged = channelChanged;
    }
}
