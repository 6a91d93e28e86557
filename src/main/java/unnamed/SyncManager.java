package unnamed;

/**
 * Brings a signed-in user's server-side data to this device.
 */
public class SyncManager {
    private static final SyncManager instance = new SyncManager();

    public static SyncManager getInstance() {
        return instance;
    }

    /**
     * The user's channel groups are fetched again, so the ones chosen on another device show here.
     */
    public void syncUserData() {
        ChannelGroupManager.getInstance().resetRetryCount();
        ChannelGroupManager.getInstance().fetchChannelList();
    }
}
