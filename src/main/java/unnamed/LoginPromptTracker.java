/*
 * Lazily created singleton around GlobalPrefs counters that decides whether a prompt may be shown.
 * shouldShowPrompt is true only when the stored pop count is zero or less and LaunchStats reports
 * at most one launch. recordLaunch adds one to that pop count and stores the current time.
 */
package unnamed;

public final class LoginPromptTracker {
    private int launchCount;

    private static class SingletonHolder {
        static final LoginPromptTracker INSTANCE = new LoginPromptTracker();
    }

    private LoginPromptTracker() {
        // Reads the stored state, passing -1 as the default argument.
        launchCount = GlobalPrefs.getInstance().getPermissionState(-1);
    }

    public static LoginPromptTracker getInstance() {
        return LoginPromptTracker.SingletonHolder.INSTANCE;
    }

    public void setLaunchCount(int count) {
        launchCount = count;
        GlobalPrefs.getInstance().setPermissionState(launchCount);
    }

    public boolean shouldShowPrompt() {
        return GlobalPrefs.getInstance().getPermissionPopTimes() <= 0
                && LaunchStats.getInstance().getLaunchCount() <= 1;
    }

    public void recordLaunch() {
        int times = GlobalPrefs.getInstance().getPermissionPopTimes() + 1;
        GlobalPrefs.getInstance().setPermissionPopTimes(times);
        GlobalPrefs.getInstance().setPermissionPopLastTime(System.currentTimeMillis());
    }
}
