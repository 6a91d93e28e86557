package unnamed;

import android.util.Log;

/**
 * Switch for the client's detailed logging, which the server turns on for a client
 * ("client_log_report_switch").
 */
public class NetworkLogReporter {
    private static final NetworkLogReporter instance = new NetworkLogReporter();

    public static NetworkLogReporter getInstance() {
        return instance;
    }

    /**
     * On, the app's log takes every level down to verbose; off, it goes back to debug.
     */
    public void setVerboseLogEnabled(boolean enabled) {
        Logger.setLevel(enabled ? Log.VERBOSE : Log.DEBUG);
    }
}
