package unnamed;

/**
 * State the whole app shares for the life of the process.
 */
public class AppGlobal {
    private static final AppGlobal instance = new AppGlobal();

    private final WeiboSession weiboSession = new WeiboSession();

    public static AppGlobal getInstance() {
        return instance;
    }

    public WeiboSession getWeiboSession() {
        return weiboSession;
    }
}
