package unnamed;

/**
 * Times the guest login, from its request to the server's answer, for the log.
 */
public class GuestLoginTracker {
    private static final GuestLoginTracker instance = new GuestLoginTracker();

    private long startTime;

    public static GuestLoginTracker getInstance() {
        return instance;
    }

    public void onLoginStart() {
        startTime = System.currentTimeMillis();
    }

    public void onLoginSuccess() {
        Logger.info("GuestLogin", "guest login took " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
