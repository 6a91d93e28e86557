package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel was subscribed (subscribed true) or unsubscribed.
 */
public class ChannelChangeEvent implements BaseChannelEvent {
    private final String channelId;
    private final String channelName;
    private final boolean subscribed;

    public ChannelChangeEvent(String channelId, String channelName, boolean subscribed) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.subscribed = subscribed;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isSubscribeEvent() {
        return subscribed;
    }

    public boolean isAdded() {
        return subscribed;
    }
}
