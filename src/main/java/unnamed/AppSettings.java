package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings and counters that the server hands out at each app start (ServerTimeSyncRequest), kept
 * for the screens that show them.
 */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();

    /** Server clock minus local clock in ms, learnt at app start (ClickThrottle.adjust). */
    public long serverTimeOffset;

    private boolean clientRedDot;
    private int activityCount;
    private String activityName;
    private int messageCount;
    private int feedbackCount;
    private String navigatorName;
    private String appTabName;
    private boolean testDriveOn;
    private String testDriveUrl;
    private boolean specialSellingOn;
    private String specialSellingUrl;
    private int specialSellingTs;
    private boolean yidianhaoOn;
    private String yidianhaoUrl;
    private boolean lxWalletOn;
    private String lxWalletUrl;
    private boolean lxPlanOn;
    private String lxPlanUrl;
    private boolean lxPopup;
    private boolean lxForcePopup;
    private boolean gifOn4g;
    private boolean dislikePrize;
    private boolean autoSkinEnabled;
    private long autoSkinStartTime;
    private long autoSkinEndTime;
    private String autoSkinType;
    private String autoSkinId;
    private String lastFeedbackLink;
    private String currentChannelId;
    private final List<BottomTabData> bottomTabs = new ArrayList<>();

    public static AppSettings getInstance() {
        return instance;
    }

    /** The installed version name. */
    public String getClientVersion() {
        Context context = HipuApplication.getInstanceApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAid() {
        return "";
    }

    public String getFid() {
        return "";
    }

    public String getNid() {
        return "";
    }

    public String getAtid() {
        return "";
    }

    public void setClientRedDot(boolean clientRedDot) {
        this.clientRedDot = clientRedDot;
    }

    public void setActivity(int count, String name) {
        this.activityCount = count;
        this.activityName = name;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        EventBus.getDefault().post(new MessageCountEvent(messageCount));
    }

    public int getUnreadMessageCount() {
        return messageCount;
    }

    /** The message center is open: its messages count as read. */
    public void onMessageCenterStarted() {
        messageCount = 0;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    /** Unread messages and feedback replies together. */
    public int getBadgeCount() {
        return messageCount + feedbackCount;
    }

    public String getLastFeedbackLink() {
        return lastFeedbackLink;
    }

    public void setNavigatorName(String navigatorName) {
        this.navigatorName = navigatorName;
    }

    public void setAppTabName(String appTabName) {
        this.appTabName = appTabName;
    }

    public void setTestDrive(boolean on, String url) {
        this.testDriveOn = on;
        this.testDriveUrl = url;
    }

    public void setSpecialSelling(boolean on, String url, int ts) {
        this.specialSellingOn = on;
        this.specialSellingUrl = url;
        this.specialSellingTs = ts;
    }

    public void setYidianhao(boolean on, String url) {
        this.yidianhaoOn = on;
        this.yidianhaoUrl = url;
    }

    public void setLxWallet(boolean on, String url) {
        this.lxWalletOn = on;
        this.lxWalletUrl = url;
    }

    public void setLxPlan(boolean on, String url) {
        this.lxPlanOn = on;
        this.lxPlanUrl = url;
    }

    public void setLxPopup(boolean lxPopup) {
        this.lxPopup = lxPopup;
    }

    public void setLxForcePopup(boolean lxForcePopup) {
        this.lxForcePopup = lxForcePopup;
    }

    public void set4gGifEnable(boolean enable) {
        this.gifOn4g = enable;
    }

    public boolean is4gGifEnabled() {
        return gifOn4g;
    }

    public void setDislikePrize(boolean dislikePrize) {
        this.dislikePrize = dislikePrize;
    }

    /** The server's skin schedule: on when enable is 1, between two times given in seconds and kept in ms. */
    public void setNewTheme(int enable, int startTime, int endTime, String themeType) {
        this.autoSkinEnabled = enable == 1;
        this.autoSkinStartTime = startTime * 1000L;
        this.autoSkinEndTime = endTime * 1000L;
        this.autoSkinType = themeType;
    }

    public boolean isAutoSkinEnabled() {
        return autoSkinEnabled;
    }

    public long getAutoSkinStartTime() {
        return autoSkinStartTime;
    }

    public long getAutoSkinEndTime() {
        return autoSkinEndTime;
    }

    public void setAutoSkinId(String skinId) {
        this.autoSkinId = skinId;
    }

    /** Video cards play muted unless the user turned sound on. */
    public boolean isSilent() {
        return true;
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    /** The bottom tabs the server sets ({"key": "shouye", "name", "channel_id", "category"}), kept for later starts. */
    public void saveBottomBarEntry(JSONArray entries, Context context) {
        UserPrefs.getInstance().setBottomTabData(entries.toString());
        readBottomTabs(entries);
    }

    /** The open-app answer's thread and the main thread both read tabs in: one at a time. */
    private synchronized void readBottomTabs(JSONArray entries) {
        bottomTabs.clear();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            ChannelType type = entry == null ? ChannelType.NONE : ChannelType.fromKey(entry.optString("key"));
            if (type != ChannelType.NONE) {
                bottomTabs.add(new BottomTabData().setType(type).setTitle(entry.optString("name"))
                        .setChannelId(entry.optString("channel_id")).setCategory(entry.optString("category")));
            }
        }
    }

    public synchronized List<BottomTabData> getBottomTabs() {
        if (bottomTabs.isEmpty()) {
            String saved = UserPrefs.getInstance().getBottomTabData();
            if (!saved.isEmpty()) {
                try {
                    readBottomTabs(new JSONArray(saved));
                } catch (JSONException e) {
                    Logger2.warn("AppSettings", "bad saved bottom tabs: " + e);
                }
            }
        }
        return new ArrayList<>(bottomTabs);
    }
}
