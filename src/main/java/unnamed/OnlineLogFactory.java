package unnamed;

import wellatro.data.rawlog.online.nano.OnlineLog;

/**
 * Makes the real-time logs: empty ones, which the log builder fills.
 */
public class OnlineLogFactory {
    private static final OnlineLogFactory instance = new OnlineLogFactory();

    public static OnlineLogFactory getInstance() {
        return instance;
    }

    public OnlineLog createLog() {
        return new OnlineLog();
    }
}
