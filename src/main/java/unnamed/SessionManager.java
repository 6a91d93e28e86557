package unnamed;

/**
 * The name some callers use for AccountManager; getInstance() is AccountManager's.
 */
public class SessionManager extends AccountManager {
    private SessionManager() {
    }
}
