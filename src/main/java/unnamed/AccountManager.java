package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Holds the signed-in account, its session cookie and the per-user state that screens share.
 * The account is read from storage on first use; the cookie is kept in the "hipu_account"
 * preferences beside it.
 */
public class AccountManager {
    private static volatile AccountManager instance = null;

    public List<ChannelSummary> followedUsers = null;
    public List<ChannelSummary> followingList = null;
    public boolean followingChanged = false;
    public boolean newsPending = false;
    public boolean pendingReport = false;
    /**
     * Server time minus local time, in ms, for showing times as the server sees them.
     */
    public long timeBase = 0;
    private Account2 account = null;
    private String cookie = null;
    private boolean interestInfoLoaded = false;
    private boolean interestSplashSuppressed = false;
    private boolean searchTipDismissed = false;
    private boolean userFollowingDismissed = false;
    private boolean tipsHidden = false;
    private long lastActiveTime = 0;

    protected AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ClientInfoManager.getInstance().getApplication().getSharedPreferences("hipu_account", Context.MODE_PRIVATE);
    }

    public synchronized Account2 getCurrentAccount() {
        if (account == null) {
            account = Account2.load();
        }
        return account;
    }

    /** The user's coin and check-in data. */
    public CheckinPrizeManager getCheckinPrize() {
        return GlobalDataCenter.getInstance().getCheckinPrizeManager();
    }

    /** The profile page's data: the check-in prizes and banners. */
    public CheckinPrizeManager getProfileData() {
        return getCheckinPrize();
    }

    public Account2 getAccount() {
        return getCurrentAccount();
    }

    public Account2 getCurrentUser() {
        return getCurrentAccount();
    }

    /** The account's channel groups. */
    public ChannelGroupManager getGroupStore() {
        return ChannelGroupManager.getInstance();
    }

    /**
     * The account is stored, so it is the one read on the next start.
     */
    public synchronized void setCurrentAccount(Account2 account) {
        this.account = account;
        if (account != null) {
            account.save();
        }
    }

    /**
     * The current account when it was built as a ChannelConfig, else null.
     */
    public ChannelConfig getChannelConfig() {
        Account2 current = getCurrentAccount();
        return current instanceof ChannelConfig ? (ChannelConfig) current : null;
    }

    public boolean isLoggedIn() {
        Account2 current = getCurrentAccount();
        return current != null && current.userId > 0 && !current.isGuest();
    }

    public synchronized String getCookie() {
        if (cookie == null) {
            cookie = prefs().getString("cookie", null);
        }
        return cookie;
    }

    public synchronized void setCookie(String cookie) {
        this.cookie = cookie;
        prefs().edit().putString("cookie", cookie).apply();
    }

    public String getSessionCookie() {
        return getCookie();
    }

    public String getSessionId() {
        return getCookie();
    }

    public String getSid() {
        return getCookie();
    }

    public void setServerTime(long serverTime) {
        timeBase = serverTime - System.currentTimeMillis();
    }

    public void setInterestInfoLoaded(boolean loaded) {
        interestInfoLoaded = loaded;
    }

    public boolean isInterestInfoLoaded() {
        return interestInfoLoaded;
    }

    /**
     * The interest splash counts as done once its interest info has been loaded.
     */
    public boolean isInterestSplashDone() {
        return interestInfoLoaded;
    }

    public void setInterestSplashSuppressed(boolean suppressed) {
        interestSplashSuppressed = suppressed;
    }

    public boolean isSearchTipDismissed() {
        return searchTipDismissed;
    }

    public boolean isUserFollowingDismissed() {
        return userFollowingDismissed;
    }

    public boolean shouldHideTips() {
        return tipsHidden;
    }

    public void resetPopularTipsState() {
        tipsHidden = false;
    }

    /**
     * Records that the user just did something, keeping the session counted as active.
     */
    public void markUserActive() {
        lastActiveTime = System.currentTimeMillis();
    }

    public void refresh() {
        markUserActive();
    }

    public void refreshAccount() {
        markUserActive();
    }

    public void refreshSession() {
        markUserActive();
    }

    public void onFlowerAdShown() {
        markUserActive();
    }

    /**
     * Tells the listener registered with ClientInfoManager that the account's data changed.
     */
    public void notifyChanged() {
        Account2.AccountListener listener = ClientInfoManager.getInstance().getListener();
        if (listener != null) {
            listener.onAccountChanged();
        }
    }
}
