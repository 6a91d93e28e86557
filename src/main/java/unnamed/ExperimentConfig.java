/*
 * Keeps A/B experiment settings in a private SharedPreferences file behind a lazily created
 * singleton. requestAbTest starts a network request. When it completes, configListener parses the
 * response JSON and writes each experiment's value to preferences or hands it to other managers.
 * The getters read those stored values later, so they return their defaults until a response has
 * been stored. Most values persist across restarts, but preloadEnabled, ready and flagEnabled are
 * held only in memory. The listener gathers its own writes in one editor, while the apply helpers
 * it calls each apply separate edits as they run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentConfig {
    private static final String TAG = ExperimentConfig.class.getSimpleName();
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null INSTANCE also sees its fields fully set.
     */
    private static volatile ExperimentConfig INSTANCE;
    /**
     * Opened once in the constructor on the "experiment_config" file; every getter, setter and
     * apply helper goes through this one object.
     */
    private SharedPreferences prefs;
    private int pendingValue = -1;
    /**
     * Holds the value last read by getRelatedDoc; that method re-reads preferences on each call,
     * so this field only mirrors the most recent read.
     */
    private int relatedDoc;
    /**
     * Passed to every AbTestRequest. Each result is reported as an update event first, but values
     * are stored only when the status succeeded, the response is valid and its JSON is non-null.
     */
    private RequestListener configListener = new RequestListener() {

        @Override
        public void onResult(RequestResult requestResult) {
            boolean z;
            ChannelUtils.report(ChannelUtils.EventType.ABTEST_UPDATE);
            AbTestRequest abTestRequest = (AbTestRequest) requestResult;
            // The cast above assumes this listener only ever receives AbTestRequest results.
            if (requestResult.getStatus().isSuccess() && abTestRequest.getResponse().isValid()) {
                JSONObject json = abTestRequest.getResponse().getJson();
                if (json != null) {
                    // One editor collects the writes of this block and is applied in the finally
                    // clause, so values put before an exception are still saved.
                    SharedPreferences.Editor edit = ExperimentConfig.this.prefs.edit();
                    try {
                        boolean z4;
                        boolean z5;
                        // The default of -1 matches getBucketId's default, so a response without a
                        // bucket reads the same as no response at all.
                        int optInt = json.optInt("bucket_id", -1);
                        edit.putInt("bucket_id", optInt);
                        ClientInfoManager.getInstance().setSourceType(optInt);
                        JSONObject optJSONObject = json.optJSONObject("tingyun");
                        // Enabled only when the object exists and its flag is exactly 1; a missing
                        // object or a value of 2 both store 0.
                        if (optJSONObject == null || optJSONObject.optInt("tingyunEnable", 0) != 1) {
                            z4 = false;
                        } else {
                            z4 = true;
                        }
                        edit.putInt("using_tingyun", z4 ? 1 : 0);
                        optJSONObject = json.optJSONObject("fake_redpoint");
                        if (optJSONObject != null) {
                            edit.putInt("show_badger", optJSONObject.optInt("fake_redpoint", 0));
                        }
                        optJSONObject = json.optJSONObject("messagetoast_test");
                        if (optJSONObject != null) {
                            edit.putInt("key_bucket_message_toast", optJSONObject.optInt("messagetoast_test", 0));
                        }
                        optJSONObject = json.optJSONObject("kuwo");
                        // The sense here is inverted: the flag disables, so a missing object
                        // stores 1, and only a disable flag of exactly 1 stores 0.
                        if (optJSONObject == null || optJSONObject.optInt("kuwoDisable", 0) != 1) {
                            z4 = true;
                        } else {
                            z4 = false;
                        }
                        edit.putInt("using_kuwo", z4 ? 1 : 0);
                        optJSONObject = json.optJSONObject("homePopAd");
                        // Defaults to enabled; only an explicit 0 turns it off, so
                        // {"homePopAdEnable":2} still enables it.
                        if (optJSONObject == null || optJSONObject.optInt("homePopAdEnable", 1) != 0) {
                            z5 = true;
                        } else {
                            z5 = false;
                        }
                        AdStyleManager.getInstance().setHomePopAdEnabled(z5);
                        optJSONObject = json.optJSONObject("pulltorefreshAd");
                        if (optJSONObject == null || optJSONObject.optInt("pulltorefreshAdEnable", 1) != 0) {
                            z5 = true;
                        } else {
                            z5 = false;
                        }
                        AdStyleManager.getInstance().setPullToRefreshAdEnabled(z5);
                        optJSONObject = json.optJSONObject("GBLS");
                        if (optJSONObject == null || optJSONObject.optInt("enable", 1) != 0) {
                            z4 = true;
                        } else {
                            z4 = false;
                        }
                        // ready lives only in memory and is volatile, so isReady on another thread
                        // sees this write; it is cleared only by an explicit enable of 0.
                        ExperimentConfig.this.ready = z4;
                        optJSONObject = json.optJSONObject("blossomAd");
                        if (optJSONObject == null || optJSONObject.optInt("blossomAdEnable", 1) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        AdStyleManager.getInstance().setBlossomAdEnabled(z);
                        // Falls back to 2 whether the object or its key is missing, matching
                        // getRelatedDoc's default.
                        optJSONObject = json.optJSONObject("relateddoc");
                        if (optJSONObject != null) {
                            edit.putInt("relateddoc", optJSONObject.optInt("relateddoc", 2));
                        } else {
                            edit.putInt("relateddoc", 2);
                        }
                        optJSONObject = json.optJSONObject("resident_notification_bar");
                        if (optJSONObject != null) {
                            edit.putInt("resident", optJSONObject.optInt("resident", 0));
                        } else {
                            edit.putInt("resident", 0);
                        }
                        // The two defaults differ: an object without "open_mark" stores
                        // badgeCountLimit, while a missing object stores noBadgeValue, which is
                        // also getOppoBadgeDelayTime's default.
                        optJSONObject = json.optJSONObject("oppo_desktop_mark");
                        if (optJSONObject != null) {
                            edit.putInt("oppo_badge_delay_time", optJSONObject.optInt("open_mark", OppoBadgeManager.badgeCountLimit));
                        } else {
                            edit.putInt("oppo_badge_delay_time", OppoBadgeManager.noBadgeValue);
                        }
                        optJSONObject = json.optJSONObject("themeType");
                        if (optJSONObject != null) {
                            String optString = optJSONObject.optString("themeType");
                            int optInt2 = optJSONObject.optInt("enable", 0);
                            // Both conditions are needed: enable 1 with any theme other than
                            // "default_red" stores 0.
                            if (optInt2 == 1 && "default_red".equals(optString)) {
                                z4 = true;
                            } else {
                                z4 = false;
                            }
                            edit.putInt("theme_type", z4 ? 1 : 0);
                        } else {
                            edit.putInt("theme_type", 0);
                        }
                        optJSONObject = json.optJSONObject("NEWUITEST_NOV");
                        if (optJSONObject != null) {
                            // optInt is reused here; the value is both stored and pushed to
                            // AdStyleManager, so the running session sees it without reading
                            // preferences.
                            optInt = optJSONObject.optInt("ui");
                        } else {
                            optInt = 0;
                        }
                        edit.putInt("NEWUITEST_NOV", optInt);
                        AdStyleManager.getInstance().setUiStyle(optInt);
                        optJSONObject = json.optJSONObject("comment_order");
                        // A missing object stores 1, but an object without "order" stores 0;
                        // isAlternateCommentOrder is true only for 2.
                        edit.putInt("comment_order", optJSONObject != null ? optJSONObject.optInt("order") : 1);
                        optJSONObject = json.optJSONObject("content_preload");
                        if (optJSONObject != null) {
                            // Updated only when the object is present, otherwise the previous
                            // in-memory value (initially 0) stays; it is not persisted, so each
                            // process starts at 0.
                            ExperimentConfig.this.preloadEnabled = optJSONObject.optInt("preload", 0);
                        }
                        optJSONObject = json.optJSONObject("bubbles_a");
                        JSONObject optJSONObject2 = json.optJSONObject("bubbles_b");
                        // bubbles_a is chosen only when its "enable" is exactly 1. getInt throws
                        // on a missing or non-numeric value; the catch leaves z4 false, so
                        // bubbles_b is used, and it may be null.
                        z4 = false;
                        if (optJSONObject != null) {
                            try {
                                if (optJSONObject.getInt("enable") == 1) {
                                    z4 = true;
                                } else {
                                    z4 = false;
                                }
                            } catch (JSONException e) {
                            }
                        }
                        ExperimentConfig.this.applyBubbles(z4 ? optJSONObject : optJSONObject2);
                        // applyBottomBar and the helpers below write through their own editors, so
                        // their values can reach preferences before the shared editor is applied
                        // in the finally clause.
                        ExperimentConfig.this.applyBottomBar(json);
                        JSONObject optJSONObject3 = json.optJSONObject("result");
                        StringBuilder append;
                        // The three values come from the nested "result" object when present, else
                        // from the top level, with 0 as the default either way.
                        if (optJSONObject3 != null) {
                            String jSONObject;
                            String tag = ExperimentConfig.TAG;
                            append = new StringBuilder().append("experiment config = ");
                            if (!(optJSONObject3 instanceof JSONObject)) {
                                jSONObject = optJSONObject3.toString();
                            } else {
                                jSONObject = NBSJSONObjectInstrumentation.toString(optJSONObject3);
                            }
                            // Logs the whole nested config at error level before its values are
                            // read.
                            Logger2.e(tag, append.append(jSONObject).toString());
                            int optInt2 = optJSONObject3.optInt("prefetch", 0);
                            int optInt3 = optJSONObject3.optInt("content_ad", 0);
                            optInt = optJSONObject3.optInt("search_experience", 0);
                            edit.putInt("smart_prefetch", optInt2).putInt("content_ad", optInt3).putInt("search_experience", optInt);
                        } else {
                            int optInt2 = json.optInt("prefetch", 0);
                            optInt = json.optInt("content_ad", 0);
                            int optInt4 = json.optInt("search_experience", 0);
                            edit.putInt("smart_prefetch", optInt2).putInt("content_ad", optInt).putInt("search_experience", optInt4);
                        }
                        optJSONObject = json.optJSONObject("push_splash");
                        if (optJSONObject != null) {
                            // With the object present, pb defaults to 0 and session_time to 7200;
                            // without it, all three values passed are zero or null.
                            float optDouble = (float) optJSONObject.optDouble("pb", 0.0d);
                            String bucket = optJSONObject.optString("bucket", null);
                            optInt = optJSONObject.optInt("session_time", 7200);
                            AdStyleManager.getInstance().setPushSplash(optDouble, bucket, optInt);
                        } else {
                            AdStyleManager.getInstance().setPushSplash(0.0f, null, 0);
                        }
                        // The whole JSON goes to AdStyleManager after the individual ad setters
                        // above.
                        AdStyleManager.getInstance().setConfig(json);
                        // Each helper reads its own key from the same root object; their order
                        // only matters where two of them touch the same state.
                        ExperimentConfig.this.applySplashInterest(json);
                        ExperimentConfig.this.applyXunleiPlayer(json);
                        ExperimentConfig.this.applyCommentCard(json);
                        ExperimentConfig.this.applyClientLogReport(json);
                        ExperimentConfig.this.applyPlaceholder(json);
                        ExperimentConfig.this.applyApiHotHomepage(json);
                        ExperimentConfig.this.applyHeaderStyle(json);
                        ExperimentConfig.this.applyVideoPlayTest(json);
                        ExperimentConfig.this.applyRelatedDocControl(json);
                        ExperimentConfig.this.applyInlineAutoPlay(json);
                        ExperimentConfig.this.applyHomepageSilent(json);
                        ExperimentConfig.this.applyInnerLinkStyle(json);
                        ExperimentConfig.this.applyMiniChannel(json);
                        ExperimentConfig.this.applyShootEntrance(json);
                        ExperimentConfig.this.applyDiscoverDefault(json);
                        ExperimentConfig.this.applyLongtengTest(json);
                        ExperimentConfig.this.applyRxNetTest(json);
                    } finally {
                        // apply persists asynchronously and runs even when a step above throws, so
                        // earlier puts are not lost.
                        edit.apply();
                    }
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };
    private boolean flagEnabled = false;
    private volatile int preloadEnabled = 0;
    private volatile boolean ready = true;

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static ExperimentConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (ExperimentConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExperimentConfig();
                }
            }
        }
        return INSTANCE;
    }

    private ExperimentConfig() {
        // Needs the application instance to exist already, so getInstance must not be called
        // before the application is created.
        this.prefs = HipuApplication.getInstanceApplication().getSharedPreferences("experiment_config", Context.MODE_PRIVATE);
    }

    public boolean isSilent() {
        return prefs.getInt("silent", 0) == 1;
    }

    public boolean isAutoPlay() {
        // Both 1 and 2 count as autoplay, while isAutoPlayFull accepts only 2; for example, a
        // stored 1 gives autoplay true and full false.
        return prefs.getInt("autoplay", 0) == 1 || prefs.getInt("autoplay", 0) == 2;
    }

    public boolean isMiniChannel() {
        return prefs.getInt("mini_channel", 0) == 1;
    }
    public boolean isShootEntrance(){return prefs.getInt("shoot_entrance",0)==1;}

    public boolean isAutoPlayFull() {
        return prefs.getInt("autoplay", 0) == 2;
    }

    public int getBucketId() {
        return this.prefs.getInt("bucket_id", -1);
    }

    public boolean isSmartPrefetch() {
        return this.prefs.getInt("smart_prefetch", 0) == 1;
    }

    public int getLinkStyle() {
        return prefs.getInt("link_style", 0);
    }

    /**
     * Returns at once; results arrive later in configListener.onResult, and the AB_TEST event is
     * reported after the request is started.
     */
    public void requestAbTest() {
        new AbTestRequest(this.configListener).execute();
        ChannelUtils.report(ChannelUtils.EventType.AB_TEST);
    }

    public int getRelatedDoc() {
        int i;
        i = 2;
        // Default 2 matches what the listener stores when the response lacks the key.
        this.relatedDoc = this.prefs.getInt("relateddoc", i);
        return relatedDoc;
    }

    public boolean isSplashInterestEnabled() {
        return this.prefs.getInt("splash_interest_enable", 0) != 0;
    }

    public int getResident() {
        return prefs.getInt("resident", 0);
    }

    public int getUiType() {
        return prefs.getInt("ui_type", 0);
    }

    public int getUiTypeFallback() {
        return prefs.getInt("ui_type", 0);
    }

    public boolean isNewUiStyleThree() {
        // Reads the same "NEWUITEST_NOV" value that the listener stores and setNewUiTest
        // overwrites.
        return getNewUiTest() == 3;
    }

    public boolean isNewUiStyleFour() {
        return getNewUiTest() == 4;
    }

    public int getNewUiTest() {
        return this.prefs.getInt("NEWUITEST_NOV", 0);
    }

    public void setNewUiTest(int value) {
        this.prefs.edit().putInt("NEWUITEST_NOV", value).apply();
    }

    /**
     * In-memory only, so it is false until a response in this process carries "content_preload"
     * with a non-zero "preload".
     */
    public boolean hasContentPreload() {
        return this.preloadEnabled != 0;
    }

    public int getTopInfoBarUi() {
        return prefs.getInt("top_info_bar_ui", 0);
    }
    public void setTopInfoBarUi(int value) {
        this.prefs.edit().putInt("top_info_bar_ui", value).apply();
    }

    public void setVideoContinue(int value) {
        this.prefs.edit().putInt("video_continue", value).apply();
    }
    public int getVideoContinue() {
        // Defaults to 1, and applyVideoPlayTest also writes 1 when its object is missing, so
        // isVideoContinueOff is true only after an explicit 0.
        return this.prefs.getInt("video_continue", 1);
    }

    public void setRelatedDocControl(int value) {
        this.prefs.edit().putInt("related_doc_control", value).apply();
    }
    public void setDiscover(int value) {
        this.prefs.edit().putInt("discover", value).apply();
    }

    public int getDiscover() {
        return this.prefs.getInt("discover", 0);
    }
    public void setLongtengEnable(int value) {
        this.prefs.edit().putInt("longteng_enable", value).apply();
    }

    public int getLongtengEnable() {
        return this.prefs.getInt("longteng_enable", 0);
    }
    public boolean isVideoContinueOff(){
        return getVideoContinue() == 0;
    }

    public int getOppoBadgeDelayTime() {
        return prefs.getInt("oppo_badge_delay_time", OppoBadgeManager.noBadgeValue);
    }
    private void applyInlineAutoPlay(JSONObject jsonObject) {
        // This helper and the four like it below write only when their object exists, so a
        // response without "inline_auto_play" keeps the earlier stored autoplay value.
        JSONObject jsonObject2 = jsonObject.optJSONObject("inline_auto_play");
        if (jsonObject2 != null) {
            this.prefs.edit().putInt("autoplay", jsonObject2.optInt("autoplay", 0)).apply();
        }
    }
    private void applyHomepageSilent(JSONObject jsonObject) {
        JSONObject jsonObject2 = jsonObject.optJSONObject("homepage_silent_play");
        if (jsonObject2 != null) {
            this.prefs.edit().putInt("silent", jsonObject2.optInt("silent", 0)).apply();
        }
    }
    private void applyMiniChannel(JSONObject jsonObject) {
        JSONObject jsonObject2 = jsonObject.optJSONObject("tab_minivideo_default");
        if (jsonObject2 != null) {
            this.prefs.edit().putInt("mini_channel", jsonObject2.optInt("mini_channel", 0)).apply();
        }
    }
    private void applyShootEntrance(JSONObject jsonObject){
        JSONObject jsonObject2 = jsonObject.optJSONObject("minivideo_ugc");
        if (jsonObject2 != null) {
            this.prefs.edit().putInt("shoot_entrance", jsonObject2.optInt("shoot_entrance", 0)).apply();
        }
    }
    private void applyInnerLinkStyle(JSONObject jsonObject){
        JSONObject jsonObject2 = jsonObject.optJSONObject("inner_link_style");
        if (jsonObject2 != null) {
            this.prefs.edit().putInt("link_style", jsonObject2.optInt("link_style", 0)).apply();
        }
    }
    private void applyPlaceholder(JSONObject jsonObject2){
    }

    private void applyHeaderStyle(JSONObject jsonObject){
        // Unlike the helpers above, this one always writes: both a missing object and a missing
        // "header_style" key store 0.
        JSONObject jsonObject2 = jsonObject.optJSONObject("newsfeed_header_style");
        setTopInfoBarUi((jsonObject2 != null) ? jsonObject2.optInt("header_style") : 0);
    }

    private void applyVideoPlayTest(JSONObject jsonObject){
        JSONObject jsonObject2 = jsonObject.optJSONObject("video_play_test");
        // A missing object stores 1, but an object without "count_down" stores 0, which turns
        // video continue off.
        setVideoContinue((jsonObject2 != null) ? jsonObject2.optInt("count_down") : 1);
    }

    private void applyRelatedDocControl(JSONObject jsonObject){
        JSONObject jsonObject2 = jsonObject.optJSONObject("related_doc_control");
        // A missing object stores 3, while an object without "config" stores 0.
        setRelatedDocControl((jsonObject2 != null) ? jsonObject2.optInt("config") : 3);
    }

    private void applyDiscoverDefault(JSONObject jsonObject2){
        // Writes only when "Discover_default" is present; a missing "discover" key inside it
        // stores 0.
        if(jsonObject2!=null) {
            JSONObject jsonObject = jsonObject2.optJSONObject("Discover_default");
            if (jsonObject != null) {
                setDiscover(jsonObject.optInt("discover"));
            }
        }
    }

    private void applyLongtengTest(JSONObject jsonObject){
        if(jsonObject!=null) {
            // Writes only when "longtong_test" is present; a missing "open" key stores 0.
            JSONObject jsonObject1 = jsonObject.optJSONObject("longtong_test");
            if (jsonObject1 != null) {
                setLongtengEnable(jsonObject1.optInt("open"));
            }
        }
    }

    /**
     * Later checks override earlier ones: z2 (default bar name) starts from barEnable_app,
     * barEnable_lapp clears it, barUnable_app sets both flags, and barUnable_lapp clears z2 and
     * sets z4 (hide). For example, barEnable_app 1 with barUnable_lapp 1 gives hide true and
     * default name false.
     */
    private void applyBottomBar(JSONObject jsonObject) {
        boolean z2;
        boolean z4;
        JSONObject jsonObject2 = jsonObject.optJSONObject("barEnable_app");
        if (jsonObject2 == null || jsonObject2.optInt("barEnable_app") != 1) {
            z2 = false;
        } else {
            z2 = true;
        }
        JSONObject jsonObject3 = jsonObject.optJSONObject("barEnable_lapp");
        if (jsonObject3 != null && jsonObject3.optInt("barEnable_lapp") == 1) {
            z2 = false;
        }
        jsonObject2 = jsonObject.optJSONObject("barUnable_app");
        if (jsonObject2 == null || jsonObject2.optInt("barUnable_app") != 1) {
            z4 = false;
        } else {
            z2 = true;
            z4 = true;
        }
        jsonObject2 = jsonObject.optJSONObject("barUnable_lapp");
        if (jsonObject2 != null && jsonObject2.optInt("barUnable_lapp") == 1) {
            z2 = false;
            z4 = true;
        }
        // The event carries both values and is posted before the two preference writes below.
        EventBus.getDefault().post(new BottomBarEvent(z4, z2));
        this.prefs.edit().putBoolean("hide_bottom_bar", z4).apply();
        this.prefs.edit().putBoolean("use_default_bottom_bar_name", z2).apply();
    }

    /**
     * Always writes all three keys, using 0 for any that are missing, and then tells
     * InterestSplashManager whether to show the splash, using the enable flag and ui_type.
     */
    private void applySplashInterest(JSONObject jsonObject) {
        boolean z = false;
        JSONObject jsonObject2 = jsonObject.optJSONObject("splash_interest_choice");
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        if (jsonObject2 != null) {
            i = jsonObject2.optInt("enable");
            i3 = jsonObject2.optInt("deeplinkFirst");
            i2 = jsonObject2.optInt("ui_type");
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("splash_interest_enable", i);
        edit.putInt("deep_link_first", i3);
        edit.putInt("ui_type", i2);
        edit.apply();
        boolean z2 = i != 0;
        InterestSplashManager.getInstance().showSplashIfNeeded(z2, i2);
        AccountManager instance = AccountManager.getInstance();
        // z is true when the splash is disabled or ui_type is outside 3 to 5.
        if (!z2 || !(3 == i2 || 4 == i2 || 5 == i2)) {
            z = true;
        }
        // The splash is left unsuppressed only when it is enabled, ui_type is 3, 4 or 5, and the
        // account has not finished it. For example, enable 1 with ui_type 4 on a new account gives
        // false, while ui_type 2 gives true.
        if (z || instance.isInterestSplashDone()) {
            z2 = true;
        } else {
            z2 = false;
        }
        instance.setInterestSplashSuppressed(z2);
    }

    private void applyXunleiPlayer(JSONObject jsonObject) {
        JSONObject jsonObject2 = jsonObject.optJSONObject("xunlei_player_test");
        SharedPreferences.Editor edit = this.prefs.edit();
        // Enabled only when "config" is exactly 1; the stored flag and the player manager get the
        // same value, so isXunleiEnabled agrees with the live setting.
        boolean z = jsonObject2 != null && jsonObject2.optInt("config") == 1;
        edit.putBoolean("xyvodsdk_enable", z);
        edit.apply();
        VideoPlayerManager.getInstance().setUrlRewriteEnabled(z);
    }

    private void applyRxNetTest(JSONObject jsonObject) {
        JSONObject jsonObject2 = jsonObject.optJSONObject("rx_net_test");
        SharedPreferences.Editor edit = this.prefs.edit();
        // Same pattern as above: the stored flag read by isRxNetEnabled and the monitor's enabled
        // state are set together from "config" equal to 1.
        boolean z = jsonObject2 != null && jsonObject2.optInt("config") == 1;
        edit.putBoolean("key_rxnet_enable", z);
        edit.apply();
        NetQualityMonitor.setEnabled(z);
    }

    private void applyCommentCard(JSONObject jsonObject) {
        JSONObject jsonObject2 = jsonObject.optJSONObject("newsfeed_comment_card");
        // Always written, with 0 when the object is missing; the matching getter is true only for
        // 1, and setOppoRecommend replaces the value until the next response.
        int comment = jsonObject2 != null ? jsonObject2.optInt("comment") : 0;
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("oppo_recommend_shenping", comment);
        edit.apply();
    }

    private void applyApiHotHomepage(JSONObject jsonObject) {
        JSONObject jsonObject2 = jsonObject.optJSONObject("apiHot2Homepage");
        // A missing object stores "none"; the notifier is called after the mode is written.
        String mode = jsonObject2 != null ? jsonObject2.optString("mode") : "none";
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("nucket_api_hot_homepage", mode);
        edit.apply();
        HotHomepageNotifier.onModeChanged();
    }

    public boolean isApiHotButton() {
        // Every mode getter also requires the hot entry not to be disabled, and isApiHotNone is
        // true when it is disabled, so at most one of these checks is true at a time.
        return TextUtils.equals("button", this.prefs.getString("nucket_api_hot_homepage", "none")) && !HotHomepageSettings.getInstance().isHotEntryDisabled();
    }

    public boolean isApiHotTextLayer() {
        return TextUtils.equals("textLayer", this.prefs.getString("nucket_api_hot_homepage", "none")) && !HotHomepageSettings.getInstance().isHotEntryDisabled();
    }

    public boolean isApiHotPoint() {
        return TextUtils.equals("point", this.prefs.getString("nucket_api_hot_homepage", "none")) && !HotHomepageSettings.getInstance().isHotEntryDisabled();
    }

    public boolean isApiHotNewsLayer() {
        return TextUtils.equals("newsLayer", this.prefs.getString("nucket_api_hot_homepage", "none")) && !HotHomepageSettings.getInstance().isHotEntryDisabled();
    }

    public boolean isApiHotContentLayer() {
        return TextUtils.equals("contentLayer", this.prefs.getString("nucket_api_hot_homepage", "none")) && !HotHomepageSettings.getInstance().isHotEntryDisabled();
    }

    public boolean isApiHotNewRefresh() {
        return TextUtils.equals("newRefresh", this.prefs.getString("nucket_api_hot_homepage", "none")) && !HotHomepageSettings.getInstance().isHotEntryDisabled();
    }

    public boolean isApiHotNone() {
        return TextUtils.equals("none", this.prefs.getString("nucket_api_hot_homepage", "none")) || HotHomepageSettings.getInstance().isHotEntryDisabled();
    }

    public boolean isAlternateCommentOrder() {
        return this.prefs.getInt("comment_order", 1) == 2;
    }

    public void setApiHotMode(int mode) {
        String value;
        // Maps 0 to 5 onto the mode strings and any other value onto "none"; for example,
        // setApiHotMode(7) makes getApiHotMode return 6.
        switch (mode) {
            case 0:
                value = "button";
                break;
            case 1:
                value = "textLayer";
                break;
            case 2:
                value = "point";
                break;
            case 3:
                value = "newsLayer";
                break;
            case 4:
                value = "contentLayer";
                break;
            case 5:
                value = "newRefresh";
                break;
            default:
                value = "none";
                break;
        }
        this.prefs.edit().putString("nucket_api_hot_homepage", value).apply();
    }

    // Inverse of setApiHotMode; any unknown mode maps to 6
    public int getApiHotMode() {
        // A stored "none" also falls through to 6.
        String value = this.prefs.getString("nucket_api_hot_homepage", "none");
        return "button".equals(value) ? 0
                : "textLayer".equals(value) ? 1
                : "point".equals(value) ? 2
                : "newsLayer".equals(value) ? 3
                : "contentLayer".equals(value) ? 4 : "newRefresh".equals(value) ? 5 : 6;
    }

    public boolean isXunleiEnabled() {
        return this.prefs.getBoolean("xyvodsdk_enable", false);
    }

    public boolean isRxNetEnabled() {
        return prefs.getBoolean("key_rxnet_enable", false);
    }

    public void setOppoRecommend(boolean i){
        // Stores 1 or 0 in the same key that applyCommentCard writes, so the next response
        // replaces it.
        this.prefs.edit().putInt("oppo_recommend_shenping", i?1:0).apply();
    }

    public boolean isOppoRecommend() {
        return this.prefs.getInt("oppo_recommend_shenping", 0) == 1;
    }

    public void resetSplashInterest() {
        // Clears the three keys that applySplashInterest writes, but leaves the suppression flag
        // in AccountManager unchanged.
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("splash_interest_enable", 0);
        edit.putInt("deep_link_first", 0);
        edit.putInt("ui_type", 0);
        edit.apply();
    }

    public boolean isUsingTingyun() {
        return this.prefs.getInt("using_tingyun", 0) == 1;
    }

    public boolean isShowBadger() {
        return this.prefs.getInt("show_badger", 0) == 1;
    }

    public boolean isMessageToastBucket() {
        return this.prefs.getInt("key_bucket_message_toast", 0) == 1;
    }

    private void applyBubbles(JSONObject jsonObject) {
        // A null object, as when neither bubble config was present, saves nothing.
        if (jsonObject != null) {
            try {
                // Keeps the JSONException handler reachable
                if (false) {
                    throw (JSONException) null;
                }
                // Each bubble text is saved only while the user has not dismissed that tip, so
                // dismissed tips are not refreshed.
                if (!AccountManager.getInstance().isSearchTipDismissed()) {
                    String optString = jsonObject.optString("bubble05");
                    BubbleManager.getInstance().saveBubble(BubbleManager.BubbleType.SearchTip, optString);
                }
                if (!AccountManager.getInstance().isUserFollowingDismissed()) {
                    String optString = jsonObject.optString("bubble06");
                    BubbleManager.getInstance().saveBubble(BubbleManager.BubbleType.UserFollowing, optString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void applyClientLogReport(JSONObject jsonObject) {
        // Writes only when "client_log_report_switch" is present. A value of 1 also turns on
        // verbose network logging; any other value stores false without touching the reporter.
        if (jsonObject != null) {
            JSONObject jsonObject2 = jsonObject.optJSONObject("client_log_report_switch");
            if (jsonObject2 != null) {
                boolean z;
                if (jsonObject2.optInt("on") == 1) {
                    z = true;
                } else {
                    z = false;
                }
                this.prefs.edit().putBoolean("client_log_report_switch", z).apply();
                if (z) {
                    NetworkLogReporter.getInstance().setVerboseLogEnabled(true);
                }
            }
        }
    }

    public boolean isClientLogReport() {
        return this.prefs.getBoolean("client_log_report_switch", false);
    }

    public boolean isReady() {
        // True from process start, and false only after a response in this process sets "GBLS"
        // enable to 0.
        return this.ready;
    }

    public void setFlag(boolean flagEnabled) {
        // In-memory only and never touched by configListener, so it resets to false in each
        // process.
        this.flagEnabled = flagEnabled;
    }

    public boolean isTestUiEnabled() {
        return this.flagEnabled;
    }
}
