package unnamed;

/**
 * Settings of the network SDK's request path that NetworkSdk sets up: whether responses may be
 * answered from the SDK's cache (on once set up).
 */
public class SessionInit {
    private static volatile boolean cacheEnabled;

    public static void init() {
        cacheEnabled = true;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }
}
