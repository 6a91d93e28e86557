package unnamed;

/**
 * A followed WeMedia account in the followed list: the account and the publish time of its latest
 * content. lastRefreshTime holds that time in milliseconds once the list has compared or opened it.
 */
public class WeMediaItem extends FeedItem {
    public ChannelInfo author;
    public String publishTime;
    public long lastRefreshTime;
}
