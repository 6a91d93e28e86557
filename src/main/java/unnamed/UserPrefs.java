/*
 * Holds per-account settings in a preferences file named "user_" + id + "_pref" for the current
 * account's userId. getInstance builds a new instance whenever the account id differs from the id
 * of the last one, so each account reads its own file. init must run first to set the context;
 * unlike GlobalPrefs, nothing checks this. The class also keeps a daily cap on recommended-article
 * requests and a comma-joined list of read doc ids that is read once and cleared.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

public class UserPrefs extends SharedPrefsHelper {
    private static Context appContext;
    private static UserPrefs instance;
    /**
     * The id the current instance was built for; the constructor sets it, so building a UserPrefs
     * directly also changes what getInstance compares against.
     */
    private static String userId = "";

    public static void init() {
        appContext = ClientInfoManager.getInstance().getContext();
    }

    public UserPrefs(String userId) {
        super("user_" + userId + "_pref", appContext);
        UserPrefs.userId = userId;
    }

    public static UserPrefs getInstance() {
        String newUserId = String.valueOf(AccountManager.getInstance().getAccount().userId);
        // Rechecked inside the lock so two threads that both see a new id build only one instance.
        if (instance == null || !newUserId.equals(userId)) {
            synchronized (UserPrefs.class) {
                if (instance == null || !newUserId.equals(userId)) {
                    instance = new UserPrefs(newUserId);
                }
            }
        }
        return instance;
    }

    public void setFmDefPayPlatform(int platform) {
        saveInt("fm_def_pay_platform", platform);
    }

    public int getFmDefPayPlatform() {
        return getInt("fm_def_pay_platform", 0);
    }

    public void setNovelSyncFlag() {
        saveBoolean("novel_sync_flag", true);
    }

    public boolean isNovelSynced() {
        return getBoolean("novel_sync_flag", false);
    }

    public void setNovelBookshelf(String bookshelf) {
        saveString("novel_bookshelf", bookshelf);
    }

    public String getNovelBookshelf() {
        return getString("novel_bookshelf", "");
    }

    public String getJokePublishToken() {
        return getString("joke_publish_token", "");
    }

    public void setJokePublishToken(String jokePublishToken) {
        saveString("joke_publish_token", jokePublishToken);
    }

    public void setSyncTimeStamp(Long timeStamp, int type) {
        // Joke types and all other types keep separate sync timestamps; both default to 0 when
        // unset.
        if (NewsItem.isJokeType(type)) {
            saveLong("sync_joke_last_time_stamp", timeStamp.longValue());
        } else {
            saveLong("sync_normal_last_time_stamp", timeStamp.longValue());
        }
    }

    public long getSyncTimeStamp(int type) {
        if (NewsItem.isJokeType(type)) {
            return getLong("sync_joke_last_time_stamp", 0);
        }
        return getLong("sync_normal_last_time_stamp", 0);
    }

    public void setEnablePush(boolean isEnablePush) {
        saveBoolean("enable_push", isEnablePush);
    }

    public boolean isEnablePush() {
        // Push and popups default to enabled for an account that has never set them.
        return getBoolean("enable_push", true);
    }

    public void setEnablePopup(boolean isEnablePopup) {
        saveBoolean("enable_popup", isEnablePopup);
    }

    public boolean isEnablePopup() {
        return getBoolean("enable_popup", true);
    }

    public void setCreatorAccountGuideSuccess(boolean guideSuccess) {
        saveBoolean("yidianhao_guide_success", guideSuccess);
    }

    public boolean isCreatorAccountGuideSuccess() {
        return getBoolean("yidianhao_guide_success", false);
    }

    public void setPushClose() {
        saveLong("push_close", System.currentTimeMillis());
    }

    public long getPushClose() {
        return getLong("push_close", 0);
    }

    public void setLoginWay(int loginWay) {
        saveInt("login_way", loginWay);
    }

    public int getLoginWay() {
        return getInt("login_way", 0);
    }

    /**
     * On the first call of a day this stores today's start and a count of 1, then allows the
     * request. On later calls the same day it refuses once the count is above 5. Paired with
     * increaseRecArticleRequestTimes, counts 1 to 5 are allowed, so there are five requests a day,
     * and 6 is blocked.
     */
    public boolean canRequestRecArticle() {
        boolean can = true;
        long lastDay = getLong("rec_article_request_day", 0);
        long today = getTodayStartMillis();
        if (lastDay != today) {
            saveLongAsync("rec_article_request_day", today);
            saveIntAsync("rec_article_request_times", 1);
        } else if (getInt("rec_article_request_times", 1) > 5) {
            can = false;
        }
        return can;
    }

    public void increaseRecArticleRequestTimes() {
        // Capped at 6, one above the limit, so repeated calls never move the count past the
        // blocking value: 5 becomes 6, and 6 stays 6.
        saveIntAsync("rec_article_request_times", Math.min(getInt("rec_article_request_times", 1) + 1, 6));
    }

    private long getTodayStartMillis() {
        // Uses the default time zone. Fields 11 to 14 are hour of day, minute, second and
        // millisecond, giving 00:00:01 today. The value is only compared for equality, so it just
        // has to be the same all day.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 1);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public void setLastRequestUserActivitiesTime(long timeStamp) {
        saveLong("last_request_user_activities_time_stamp", timeStamp);
    }

    public long getLastRequestUserActivitiesTime() {
        return getLong("last_request_user_activities_time_stamp", 0);
    }

    public void addReadDocIdForRefresh(String channelId, String docId) {
        // Only non-empty ids from the news, picture, video, joke and picture_gallery channels are
        // kept; the channel check ignores case.
        if (!TextUtils.isEmpty(docId) && ("news".equalsIgnoreCase(channelId) || "picture".equalsIgnoreCase(channelId) || "video".equalsIgnoreCase(channelId) || "joke".equalsIgnoreCase(channelId) || "picture_gallery".equalsIgnoreCase(channelId))) {
            StringBuilder builder = new StringBuilder(getString("read_doc_id_for_refresh", ""));
            // Ids are joined with commas: "" plus "a" gives "a", and then "b" gives "a,b". The
            // same id can be added twice.
            if (TextUtils.isEmpty(builder)) {
                builder.append(docId);
            } else {
                builder.append(",");
                builder.append(docId);
            }
            saveString("read_doc_id_for_refresh", builder.toString());
        }
    }

    public String getReadDocIdsForRefresh() {
        String ids = getString("read_doc_id_for_refresh", "");
        // Read-and-clear: the stored ids are returned once and storage is emptied, so the next
        // call gets "" until new ids arrive.
        if (!TextUtils.isEmpty(ids)) {
            clearReadDocIdsForRefresh();
        }
        return ids;
    }

    private void clearReadDocIdsForRefresh() {
        saveString("read_doc_id_for_refresh", "");
    }

    public void setRedBadgeShowTime() {
        saveLong("red_badge_show_time", System.currentTimeMillis());
    }

    public long getRedBadgeShowTime() {
        return getLong("red_badge_show_time", 0);
    }

    public boolean isResolvePushError() {
        return getBoolean("resolve_push_error", false);
    }

    public int getVpnConnectTimes() {
        return getInt("vpn_connect_times", 0);
    }

    public void increaseVpnConnectTimes() {
        // Read and apply are separate steps, so this is not atomic across threads.
        saveIntAsync("vpn_connect_times", getVpnConnectTimes() + 1);
    }

    public void saveRawString(String key, String value) {
        // Lets callers write any key into this account's file, including the keys the named
        // methods use.
        saveString(key, value);
    }

    public String getRawString(String key) {
        return getString(key, "");
    }

    public void setBottomTabData(String bottomTab) {
        saveString("bottom_tab_data", bottomTab);
    }

    public String getBottomTabData() {
        return getString("bottom_tab_data", "");
    }

    public void setWorldCupTeamId(String teamId) {
        saveString("worldcup_team_id", teamId);
    }

    public String getWorldCupTeamId() {
        return getString("worldcup_team_id", "");
    }
}


/**
 * 用户配置信息
 */
