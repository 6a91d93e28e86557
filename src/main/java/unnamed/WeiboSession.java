package unnamed;

/**
 * The state of the user's Sina Weibo authorization for sharing: 1 while the stored token is
 * taken, 0 once Weibo refused it (it must be authorized again).
 */
public class WeiboSession {
    /** The index the Weibo token is kept under in the account. */
    private static final int WEIBO_TOKEN = 0;

    private volatile int status = 1;

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Forgets the authorization: the account's stored Weibo token is dropped, so the next share
     * asks for a new one.
     */
    public void reset() {
        status = 0;
        Account2 account = AccountManager.getInstance().getCurrentAccount();
        if (account != null) {
            account.removeToken(WEIBO_TOKEN);
        }
    }
}
