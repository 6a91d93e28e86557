package unnamed;

/**
 * A channel was subscribed or unsubscribed from the account side. It is not a ChannelChangeEvent,
 * so handlers of that type alone do not hear it.
 */
public class AccountChangeEvent implements BaseChannelEvent {
    private final String channelId;
    private final String channelName;
    private final boolean subscribed;

    public AccountChangeEvent(String channelId, String channelName, boolean subscribed) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.subscribed = subscribed;
    }

    public String getChannelId() {
        return channelId;
    }
}
