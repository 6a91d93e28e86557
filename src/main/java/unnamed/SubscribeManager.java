package unnamed;

/**
 * Feed lists ask it whether a card may be shown, and it hands out the store of the user's
 * subscribed channel groups.
 */
public class SubscribeManager {
    private static final SubscribeManager instance = new SubscribeManager();

    public static SubscribeManager getInstance() {
        return instance;
    }

    /**
     * A card may be shown when this client knows how to build cards of its type; cards kept from
     * an earlier version whose type is no longer known are not.
     */
    public boolean isSubscribable(NewsItem item) {
        return item != null && ObjectCache.get(item.type) != null;
    }

    /**
     * The user's channel groups, read on first use.
     */
    public ChannelStore getSubscribeCache() {
        return DataCenter.getInstance().getGroupStore();
    }
}
