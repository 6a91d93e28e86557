package unnamed;

/**
 * Start-up entry to the user's data: init() reads the stored account and channel groups before
 * the first screen loads anything.
 */
public class GlobalDataCenter {
    private static final GlobalDataCenter instance = new GlobalDataCenter();
    private CheckinPrizeManager checkinPrizeManager;

    public static GlobalDataCenter getInstance() {
        return instance;
    }

    public void init() {
        AccountManager.getInstance().getCurrentAccount();
        DataCenter.getInstance().getChannelStore();
    }

    public Account2 getAccount() {
        return DataCenter.getInstance().getAccount();
    }

    /** The coin and check-in data, read from preferences on first use. */
    public synchronized CheckinPrizeManager getCheckinPrizeManager() {
        if (checkinPrizeManager == null) {
            checkinPrizeManager = new CheckinPrizeManager();
        }
        return checkinPrizeManager;
    }

    /** The server's coin-task settings, which the check-in data carries. */
    public CheckinPrizeManager getConfig() {
        return getCheckinPrizeManager();
    }
}
