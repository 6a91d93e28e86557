package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The profile page's coin data: the week of daily check-in prizes, the banners beside them, and
 * the day's reward state of the read, video and share coin tasks. Prizes and flags are kept in
 * preferences; the reward flags of a day are dropped when the next day starts.
 */
public class CheckinPrizeManager {
    private static final int DAYS = 7;
    private static final String KEY_DAY = "day";
    private static final String KEY_CHECKIN_DAY = "checkin_day";
    private static final String KEY_NAMES = "names";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_READ_DOCS = "read_docs";
    private static final String KEY_VIDEOS = "videos";
    static final String READ_FINISHED = "read_finished";
    static final String VIDEO_FINISHED = "video_finished";
    static final String SHARE_FINISHED = "share_finished";
    private static final String READ_TOAST = "read_toast_shown";
    private static final String VIDEO_TOAST = "video_toast_shown";

    public interface Listener {
        void onShown();

        void onHidden();

        void onRefresh();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<FlaggedValue> coinItems = new ArrayList<>(DAYS);
    private final List<BannerItem> bannerItems = new ArrayList<>();
    private boolean pointEnabled;

    public CheckinPrizeManager() {
        String[] names = prefs().getString(KEY_NAMES, "").split(",", -1);
        String enabled = prefs().getString(KEY_ENABLED, "");
        for (int i = 0; i < DAYS; i++) {
            FlaggedValue item = new FlaggedValue();
            if (names.length == DAYS) {
                item.setValue(names[i]);
            }
            item.setEnabled(enabled.length() > i && enabled.charAt(i) == '1');
            coinItems.add(item);
        }
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Replaces the banners and tells the listeners to refresh. */
    public void setBanners(Collection<BannerItem> banners) {
        bannerItems.clear();
        bannerItems.addAll(banners);
        for (Listener listener : listeners) {
            listener.onRefresh();
        }
    }

    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }

    /** The seven daily prizes, in order; an enabled one has been collected. */
    public List<FlaggedValue> getCoinItems() {
        return coinItems;
    }

    /** The coins collected so far: the sum of the collected prizes. */
    public int getCoinCount() {
        int count = 0;
        for (FlaggedValue item : coinItems) {
            if (item.isEnabled()) {
                try {
                    count += Integer.parseInt(item.getValue().trim());
                } catch (NumberFormatException e) {
                    // A prize that is not a number (a surprise box) adds no coins.
                }
            }
        }
        return count;
    }

    /** Stores the prizes' values and collected flags. */
    public void save() {
        StringBuilder names = new StringBuilder();
        StringBuilder enabled = new StringBuilder();
        for (FlaggedValue item : coinItems) {
            names.append(enabled.length() > 0 ? "," : "").append(item.getValue());
            enabled.append(item.isEnabled() ? '1' : '0');
        }
        prefs().edit().putString(KEY_NAMES, names.toString()).putString(KEY_ENABLED, enabled.toString()).apply();
    }

    /** The server's switch for the coin tasks. */
    public void setPointEnabled(boolean pointEnabled) {
        this.pointEnabled = pointEnabled;
    }

    public boolean isCoinTaskEnabled() {
        return pointEnabled;
    }

    /** Stores the seven prize names the server sent. */
    public static void saveNames(String[] names) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            joined.append(i > 0 ? "," : "").append(names[i]);
        }
        prefs().edit().putString(KEY_NAMES, joined.toString()).apply();
    }

    public static boolean isCheckedIn() {
        return today().equals(prefs().getString(KEY_CHECKIN_DAY, ""));
    }

    public static void markCheckedIn() {
        prefs().edit().putString(KEY_CHECKIN_DAY, today()).apply();
    }

    public static boolean isReadRewardFinished() {
        return dayPrefs().getBoolean(READ_FINISHED, false);
    }

    public static boolean isVideoRewardFinished() {
        return dayPrefs().getBoolean(VIDEO_FINISHED, false);
    }

    public static boolean isShareRewardFinished() {
        return dayPrefs().getBoolean(SHARE_FINISHED, false);
    }

    /** Marks a coin task (READ_FINISHED, VIDEO_FINISHED or SHARE_FINISHED) done for today. */
    static void setRewardFinished(String task) {
        dayPrefs().edit().putBoolean(task, true).apply();
    }

    public static boolean isDocRewarded(String docId) {
        return dayPrefs().getStringSet(KEY_READ_DOCS, new HashSet<String>()).contains(docId);
    }

    static void markDocRewarded(String docId) {
        addToDaySet(KEY_READ_DOCS, docId);
    }

    public static boolean isVideoRewarded(String videoId) {
        return dayPrefs().getStringSet(KEY_VIDEOS, new HashSet<String>()).contains(videoId);
    }

    static void markVideoRewarded(String videoId) {
        addToDaySet(KEY_VIDEOS, videoId);
    }

    public static boolean isReadToastShown() {
        return prefs().getBoolean(READ_TOAST, false);
    }

    public static void setReadToastShown() {
        prefs().edit().putBoolean(READ_TOAST, true).apply();
    }

    public static boolean isVideoToastShown() {
        return prefs().getBoolean(VIDEO_TOAST, false);
    }

    public static void setVideoToastShown() {
        prefs().edit().putBoolean(VIDEO_TOAST, true).apply();
    }

    private static void addToDaySet(String key, String id) {
        Set<String> ids = new HashSet<>(dayPrefs().getStringSet(key, new HashSet<String>()));
        ids.add(id);
        dayPrefs().edit().putStringSet(key, ids).apply();
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("checkin_prize", Context.MODE_PRIVATE);
    }

    /** The reward state of today; the first read of a new day drops the state of the last one. */
    private static SharedPreferences dayPrefs() {
        SharedPreferences day = AppContextHolder.getAppContext().getSharedPreferences("checkin_prize_day", Context.MODE_PRIVATE);
        if (!today().equals(day.getString(KEY_DAY, ""))) {
            day.edit().clear().putString(KEY_DAY, today()).commit();
        }
        return day;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
