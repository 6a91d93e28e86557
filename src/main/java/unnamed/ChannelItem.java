package unnamed;

/**
 * One theme channel in a theme or discovery list, with whether the user has subscribed to it.
 */
public class ChannelItem implements Identifiable {
    private Channel channel;
    private boolean subscribed;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public boolean isBooked() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getCount() {
        return channel.count;
    }

    public String getContentType() {
        return channel.type;
    }

    public String getImageUrl() {
        return channel.image;
    }

    @Override
    public String getId() {
        return channel.channelId;
    }
}
