package unnamed;

/**
 * What the next pull-down of the popular channel asks for: whether it is a forced refresh, and the
 * doc id of a pushed article the refreshed list should carry (sent as pushDocid). Kept for the
 * life of the process.
 */
public class PushRefreshConfig {
    private static final PushRefreshConfig instance = new PushRefreshConfig();

    private volatile boolean refreshEnabled;
    private volatile String pushDocId;

    public static PushRefreshConfig getInstance() {
        return instance;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /** The pushed article's doc id, or null when there is none. */
    public String getSearchKeyword() {
        return pushDocId;
    }
}
