package unnamed;

/**
 * Which one-time tips of the channel tabs were shown, kept across starts. The video tip is looked
 * at once per start: videoTipPending is cleared after the first check.
 */
public class NaviSettings extends SharedPrefsHelper {
    private static volatile NaviSettings instance;

    public boolean videoTipPending = true;

    private NaviSettings() {
        super("navi_settings", ClientInfoManager.getInstance().getContext());
    }

    public static NaviSettings getInstance() {
        if (instance == null) {
            synchronized (NaviSettings.class) {
                if (instance == null) {
                    instance = new NaviSettings();
                }
            }
        }
        return instance;
    }

    /**
     * The swipe tip teaches switching channels, so it is no longer needed once the user did.
     */
    public void onChannelSwitched() {
        saveBoolean("channel_switched", true);
    }

    public boolean shouldShowSwipeTip() {
        return !getBoolean("channel_switched", false);
    }

    /**
     * Whether selecting the home group asks for its ad (AdShowEvent); on unless turned off.
     */
    public boolean isAdEventEnabled() {
        return getBoolean("ad_event_enabled", true);
    }

    public boolean shouldShowVideoTip() {
        return videoTipPending && !getBoolean("video_tip_shown", false);
    }

    public void setVideoTipShown(boolean shown) {
        saveBoolean("video_tip_shown", shown);
    }

    public boolean shouldShowFollowTip() {
        return !getBoolean("follow_tip_shown", false);
    }

    public void markFollowTipShown() {
        saveBoolean("follow_tip_shown", true);
    }

    /** A tip named by its key, shown until markShown. */
    public boolean shouldShow(String tipKey) {
        return !getBoolean(tipKey, false);
    }

    public void markShown(String tipKey) {
        saveBoolean(tipKey, true);
    }
}
