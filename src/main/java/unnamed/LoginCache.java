package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What the login screens keep while a login is not finished yet (such as the mobile number typed
 * in), by name; cleared when a fresh login starts.
 */
public class LoginCache {
    private static final LoginCache instance = new LoginCache();

    private final Map<String, String> pendingCache = new HashMap<>();

    public static LoginCache getInstance() {
        return instance;
    }

    public Map<String, String> getPendingCache() {
        return pendingCache;
    }
}
