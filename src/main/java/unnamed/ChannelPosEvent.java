package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the channel bar where the popular channel stands.
 */
public class ChannelPosEvent implements IBaseEvent {
    public final int position;

    public ChannelPosEvent(int position) {
        this.position = position;
    }
}
