package unnamed;

/**
 * The state of the signed-in user, read from the current account's type.
 */
public class UserStateManager {
    private static final UserStateManager instance = new UserStateManager();

    public static UserStateManager getInstance() {
        return instance;
    }

    public boolean matchesAny(int[] states) {
        Account2 account = AccountManager.getInstance().getAccount();
        if (account == null) {
            return false;
        }
        for (int state : states) {
            if (account.accountType == state) {
                return true;
            }
        }
        return false;
    }
}
