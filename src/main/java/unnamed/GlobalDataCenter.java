package unnamed;

/**
 * Start-up entry to the user's data: init() reads the stored account and channel groups before
 * the first screen loads anything.
 */
public class GlobalDataCenter {
    private static final GlobalDataCenter instance = new GlobalDataCenter();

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
}
