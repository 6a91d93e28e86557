package unnamed;

/**
 * The signed-in user's data that screens share: the account and the channel groups. The channel
 * groups are read from the files directory on first use (empty on a fresh install) and written
 * back by refreshChannels.
 */
public class DataCenter {
    private static final DataCenter instance = new DataCenter();

    private ChannelStore channelStore;
    /**
     * True until a channel list from the server has been applied.
     */
    public volatile boolean channelsStale = true;

    public static DataCenter getInstance() {
        return instance;
    }

    public synchronized ChannelStore getChannelStore() {
        if (channelStore == null) {
            Object stored = FileCache.loadObject("channel_store");
            if (stored instanceof ChannelStore) {
                channelStore = (ChannelStore) stored;
                channelStore.reloadChannels(ClientInfoManager.getInstance().getSessionListener());
            } else {
                channelStore = new ChannelStore();
            }
        }
        return channelStore;
    }

    public ChannelStore getGroupStore() {
        return getChannelStore();
    }

    public synchronized void setChannelStore(ChannelStore store) {
        channelStore = store;
    }

    /**
     * Stores the channel groups, so that the next start shows them before the server answers.
     */
    public void refreshChannels() {
        ChannelStore store = channelStore;
        if (store != null) {
            FileCache.saveObject(store, "channel_store");
        }
    }

    public Account2 getAccount() {
        return AccountManager.getInstance().getAccount();
    }

    /**
     * The signed-in user's own settings, such as the world cup team they follow.
     */
    public UserPrefs getUserData() {
        return UserPrefs.getInstance();
    }
}
