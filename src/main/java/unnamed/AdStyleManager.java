package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Process-wide holder of the ad display settings: the UI style experiment (NEWUITEST_NOV), the
 * exposure time that counts as an impression, the splash session settings and the switches of the
 * home pop-up, pull-to-refresh and blossom ads.
 */
public class AdStyleManager {
    /** The NEWUITEST_NOV value; 4 is the ns style. */
    public int style;
    private int exposureSeconds = 1;
    private int sessionTime;
    private float pushPb;
    private String pushBucket;
    private int pushSessionTime;
    private boolean homePopAdEnabled = true;
    private boolean pullToRefreshAdEnabled = true;
    private boolean blossomAdEnabled = true;

    /** Starts from the saved NEWUITEST_NOV value that ExperimentConfig keeps. */
    private AdStyleManager() {
        style = ClientInfoManager.getInstance().getContext()
                .getSharedPreferences("experiment_config", Context.MODE_PRIVATE).getInt("NEWUITEST_NOV", 0);
    }

    private static class InstanceHolder {
        static AdStyleManager INSTANCE = new AdStyleManager();
    }

    public static AdStyleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUiStyle(int style) {
        this.style = style;
    }

    public boolean isNsStyle() {
        return style == 4;
    }

    /** The ns style shows the ad tag as plain text, with no padding or background. */
    public boolean isTextOnlyTag() {
        return isNsStyle();
    }

    public int getExposureSeconds() {
        return exposureSeconds;
    }

    /** Server settings (ServerTimeSyncRequest). */
    public void update(JSONObject json) {
        exposureSeconds = json.optInt("ad_exposure_seconds", exposureSeconds);
    }

    /** Experiment settings (ExperimentConfig). */
    public void setConfig(JSONObject json) {
        JSONObject splash = json.optJSONObject("splash_session");
        sessionTime = splash != null ? splash.optInt("session_time", 0) : 0;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public void setPushSplash(float pb, String bucket, int sessionTime) {
        this.pushPb = pb;
        this.pushBucket = bucket;
        this.pushSessionTime = sessionTime;
    }

    public float getPushPb() {
        return pushPb;
    }

    public String getPushBucket() {
        return pushBucket;
    }

    public int getPushSessionTime() {
        return pushSessionTime;
    }

    public void setHomePopAdEnabled(boolean enabled) {
        homePopAdEnabled = enabled;
    }

    public void setPullToRefreshAdEnabled(boolean enabled) {
        pullToRefreshAdEnabled = enabled;
    }

    public void setBlossomAdEnabled(boolean enabled) {
        blossomAdEnabled = enabled;
    }
}
