package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The channel list of the current group was changed, e.g. by subscribing from a card.
 */
public class ChannelRefreshEvent implements IBaseEvent {
    public final int type;

    public ChannelRefreshEvent(int type) {
        this.type = type;
    }
}
