package unnamed;

import android.os.Process;

/**
 * Facts about the system the app runs in: the Android user it runs as and the HTTP user agent.
 */
public class SystemInfoProvider {
    private static final SystemInfoProvider INSTANCE = new SystemInfoProvider();

    public static SystemInfoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * True when the app runs for a user other than the device owner (a work profile or a clone).
     */
    public boolean hasUserSpace() {
        return getUserSpace() != 0;
    }

    public int getUserSpace() {
        return Process.myUid() / 100000;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
