package unnamed;

/**
 * The app-wide state that list items and comment rows read: the signed-in account, the server
 * clock and which documents were read. It holds none of it itself but reads it from its keepers.
 */
public class GlobalDataCache {
    private static final GlobalDataCache instance = new GlobalDataCache();

    /** Server clock minus local clock in ms, as the last server time sync left it. */
    public long serverTime;

    private GlobalDataCache() {
    }

    public static GlobalDataCache getInstance() {
        instance.serverTime = AccountManager.getInstance().timeBase;
        return instance;
    }

    public Account2 getAccount() {
        return AccountManager.getInstance().getCurrentAccount();
    }

    public Account2 getActiveAccount() {
        return getAccount();
    }

    public boolean isRead(String docId) {
        return ReadStatusManager.getInstance().isRead(docId);
    }

    public boolean isDocRead(String docId) {
        return isRead(docId);
    }
}
