/*
 * Sends the open-app-log request, carrying device, build, client-version and settings identifiers.
 * handleResult then spreads the response over many stores: profile lines, bottom bar, server time,
 * badge counts, feature switches, a promo ad, plugins, scheme whitelists, dislike reasons,
 * third-party services and check-in prizes. When the response is null, or lacks the bottom bar, a
 * debug build with a signed-in user reports it through Analytics and a StatEvent. getComments
 * returns the adjusted server time.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.util.fetchnews.ThirdServiceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ServerTimeSyncRequest extends ApiRequestTask {
    private static final String TAG = ServerTimeSyncRequest.class.getSimpleName();
    /**
     * Stays 0 until a response carries a positive systime.
     */
    private long serverTime;

    public ServerTimeSyncRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("proxy/open-app-log");
        name = "open-app-log";
        apiRequest.addParam("appid", "zxpad");
        apiRequest.addParam("deviceid", DeviceUtil.getDeviceId());
        apiRequest.addParam("deviceName", android.os.Build.MODEL);
        apiRequest.addParam("deviceBrand", android.os.Build.BRAND);
        apiRequest.addParam("os", android.os.Build.VERSION.SDK_INT);
        apiRequest.addParam("gitsha", "a62d41f7d0");
        AppSettings context = AppSettings.getInstance();
        apiRequest.addParam("cv", context.getClientVersion());
        apiRequest.addParam("aid", context.getAid());
        apiRequest.addParam("fid", context.getFid());
        apiRequest.addParam("nid", context.getNid());
        apiRequest.addParam("push", PushChannelManager.getInstance().getChannelName());
        apiRequest.addParam("splash_config", 1);
        apiRequest.addParam("atid", context.getAtid());
        apiRequest.addParam("hid", ConfigManager.getInstance().getHid());
        apiRequest.addParam("imei", DeviceUtil.getImei());
        // These flags share names with sections that handleResult reads back: test_drive,
        // special_selling, yidianhao and the lx_* entries.
        apiRequest.addParam("test_drive", true);
        apiRequest.addParam("special_selling", true);
        apiRequest.addParam("yidianhao", true);
        apiRequest.addParam("lx", true);
        // Authentication is required only in non-debuggable builds.
        if (!ClientInfoManager.getInstance().isDebuggable()) {
            apiRequest.needsAuth = true;
        }
    }

    public long getComments() {
        return serverTime;
    }

    @Override
    protected void handleResult(JSONObject json) {
        // A null response changes no settings, so every stored value keeps what the last
        // successful response set; only the debug report below can run.
        if (json == null) {
            if (DebugMode.isEnabled()
                    && AccountManager.getInstance().getAccount().userId != -1) {
                // signed-in user in debug mode: report the missing bottom tab
                HashMap<String, String> map = new HashMap<>();
                map.put("userid",
                        String.valueOf(AccountManager.getInstance()
                                .getAccount().userId));
                map.put("reason", "json==null");
                Analytics.logEvent(getTag(), "noBottomGroup", map);
                StatEvent.StatEventBuilder build = new StatEvent.StatEventBuilder(3723);
                build.put("bottom_tab",
                        "noOpenAppLog");
                build.send();
            }
        } else {
            AppSettings context = AppSettings.getInstance();

            JSONArray myPage = json.optJSONArray("my_page_entry");
            ProfileLineManager.getInstance().saveLines(myPage);

            JSONArray bottomBar = json.optJSONArray("bottom_bar_entry");
            // The bottom bar is saved only when present; when it is absent the saved entry is not
            // overwritten here.
            if (bottomBar != null) {
                context.saveBottomBarEntry(bottomBar, getTag());
            } else {
                // signed-in user in debug mode: report the missing bottom tab
                if (DebugMode.isEnabled()
                        && AccountManager.getInstance().getAccount().userId != -1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid",
                            String.valueOf(AccountManager.getInstance()
                                    .getAccount().userId));
                    map.put("reason", "bottom_bar_entry==null");
                    Analytics.logEvent(getTag(),
                            "noBottomGroup", map);
                    StatEvent.StatEventBuilder build = new StatEvent.StatEventBuilder(3723);
                    build.put("bottom_tab",
                            "noBottomTab");
                    build.send();
                }
            }

            // systime defaults to 0, so a missing or non-positive value leaves serverTime and the
            // account's server time unchanged.
            long systime = JsonUtil.optLong(json, "systime", 0);
            if (systime > 0) {
                serverTime = ClickThrottle.adjust(systime);
                AccountManager.getInstance().setServerTime(serverTime);
            }

            JSONObject client = json.optJSONObject("client");
            if (client != null) {
                // The red dot turns on only for num > 0; a missing num reads as 0 and turns it
                // off.
                context.setClientRedDot(client.optInt("num") > 0);
            }

            JSONObject activityDot = json.optJSONObject("activity");
            if (activityDot != null) {
                context.setActivity(activityDot.optInt("num"), activityDot.optString("name"));
            }

            // get messageCount
            JSONObject messageObj = json.optJSONObject("message");
            if (messageObj != null) {
                int messageCount = messageObj.optInt("num");
                context.setMessageCount(messageCount);
            }

            JSONObject feedbackObj = json.optJSONObject("feedback");
            if (feedbackObj != null) {
                int fbCount = feedbackObj.optInt("num");
                context.setFeedbackCount(fbCount);
            }

            JSONObject navigatorObj = json.optJSONObject("navigator");
            // The name is stored only when num is nonzero and the name is non-empty; otherwise the
            // previous name is kept. The same rule applies to apptab below.
            if (navigatorObj != null && navigatorObj.optInt("num") != 0 && !TextUtils.isEmpty(navigatorObj.optString("name"))) {
                context.setNavigatorName(navigatorObj.optString("name"));
            }

            JSONObject appTabObj = json.optJSONObject("apptab");
            if (appTabObj != null && appTabObj.optInt("num") != 0 && !TextUtils.isEmpty(appTabObj.optString("name"))) {
                context.setAppTabName(appTabObj.optString("name"));
            }

            JSONObject testDriveObj = json.optJSONObject("test_drive");
            if (testDriveObj != null) {
                context.setTestDrive(testDriveObj.optBoolean("on"), testDriveObj.optString("url"));
            }

            JSONObject specialPrice = json.optJSONObject("special_selling");
            if (specialPrice != null) {
                context.setSpecialSelling(specialPrice.optBoolean("on"),
                        specialPrice.optString("url"),
                        specialPrice.optInt("ts"));
            }

            JSONObject yidianhao = json.optJSONObject("yidianhao");
            if (yidianhao != null) {
                context.setYidianhao(yidianhao.optBoolean("on"), yidianhao.optString("url"));
            }

            // Unlike the other sections, lx_wallet is reset to off with an empty URL when it is
            // absent.
            JSONObject lxWallet = json.optJSONObject("lx_wallet");
            if (lxWallet != null) {
                context.setLxWallet(lxWallet.optBoolean("on"), lxWallet.optString("url"));
            } else {
                context.setLxWallet(false, "");
            }

            JSONObject lxPlan = json.optJSONObject("lx_plan");
            if (lxPlan != null) {
                context.setLxPlan(lxPlan.optBoolean("on"), lxPlan.optString("url"));
            }

            JSONObject lxPopup = json.optJSONObject("lx_popup");
            if (lxPopup != null)
                context.setLxPopup(lxPopup.optBoolean("on"));

            // The sticky post lets subscribers that register later still receive the event; the
            // flag itself is stored either way.
            JSONObject forceLxPopup = json.optJSONObject("lx_force_popup");
            if (forceLxPopup != null) {
                boolean active = forceLxPopup.optBoolean("on", false);
                if (active) {
                    EventBus.getDefault().postSticky(new ForceLxPopupEvent());
                }
                context.setLxForcePopup(active);
            }

            // Resets to false whenever the key is missing.
            context.set4gGifEnable(json.optBoolean("4g_gif_enable", false));
            // add new theme control data
            JSONObject themeObj = json.optJSONObject("newtheme");
            if (themeObj != null) {
                context.setNewTheme(themeObj.optInt("enable"), themeObj.optInt("startTime"), themeObj.optInt("endTime"), themeObj.optString("themeType"));
            }

            // Missing intervals are passed on as -1.
            int accessPollingInterval = json.optInt("check_news_interval", -1);
            int accessSpecialPollingInterval = json.optInt("check_special_news", -1);

            KeepAliveManager.getInstance().saveIntervals(accessPollingInterval, accessSpecialPollingInterval);

            AdStyleManager.getInstance().update(json);
            // The promo ad is shown only when icon, url, startTime and endTime are all present.
            // getString throws for a missing icon or url, and the catch then nulls both. The times
            // are in seconds and are compared against normalized milliseconds. For example,
            // startTime 1000 and endTime 2000 accept only 1000000 through 2000000 ms.
            JSONObject hongBao = json.optJSONObject("marketHongBao");
            if (hongBao != null) {
                long startTime = 0;
                long endTime = 0;
                String icon = null;
                String url = null;
                //判断是否能插入
                boolean canssiss = true;
                try {
                    startTime = JsonUtil.optLong(hongBao, "startTime", -1);
                    endTime = JsonUtil.optLong(hongBao, "endTime", -1);
                    icon = hongBao.getString("icon");
                    url = hongBao.getString("url");
                } catch (JSONException e) {
                    icon = null;
                    url = null;
                }
                if (TextUtils.isEmpty(icon) || TextUtils.isEmpty(url) || startTime == -1 || endTime == -1) {
                    canssiss = false;
                }
                if (canssiss) {
                    long currentTime = ClickThrottle.normalize(System.currentTimeMillis());
                    if (currentTime < startTime * 1000 || currentTime > endTime * 1000) {
                        canssiss = false;
                    }
                }
                if (canssiss) {
                    AdvertisementCard mCards = new AdvertisementCard();
                    mCards.setAdId(8080808081L);
                    mCards.setImage(icon);
                    mCards.setUrl(url);
                    AdLoadManager.load(mCards);

                }
            }
            InstallConfigManager.getInstance().update(json.optJSONObject("install_config"));
            ConfigManager.getInstance().saveHbPack(json.optJSONObject("hbpack"));

            // Each plugin that parses is registered by name. downloadPendingPlugins runs even when
            // the response has no plugin list.
            JSONArray pluginList = json.optJSONArray("plugins");
            if (pluginList != null) {
                for (int i = 0; i < pluginList.length(); i++) {
                    PluginInfo2 info = new PluginInfo2();
                    if (info.parseJson(pluginList.optJSONObject(i))) {
                        PluginManager.getInstance().registerPlugin(info.name, info);
                    }
                }
            }
            PluginManager.getInstance().downloadPendingPlugins();

            // Both whitelists are replaced on every response; a missing array installs an empty
            // set, and duplicates collapse.
            JSONArray schemeSet = json.optJSONArray("scheme_white_list");
            HashSet<String> scheme_white_list = new HashSet<>();
            for (int i = 0; schemeSet != null && i < schemeSet.length(); i++) {
                scheme_white_list.add(schemeSet.optString(i));
            }
            SchemeWhiteListManager.getInstance().setWhiteList(scheme_white_list);

            JSONArray h5SchemeSet = json.optJSONArray("h5_white_list");
            HashSet<String> h5_white_list = new HashSet<>();
            for (int i = 0; h5SchemeSet != null && i < h5SchemeSet.length(); i++) {
                h5_white_list.add(h5SchemeSet.optString(i));
            }
            GlobalPrefs.getInstance().setH5SchemeWhiteList(h5_white_list);

            JSONArray feedbackList = json.optJSONArray("system_dislike_reasons");
            HashSet<String> feedbackSet = new HashSet<>();
            // Empty reasons are dropped before the set is stored.
            for (int i = 0; feedbackList != null && i < feedbackList.length(); ++i) {
                String str = feedbackList.optString(i);
                if (!TextUtils.isEmpty(str)) {
                    feedbackSet.add(str);
                }
            }
            GlobalPrefs.getInstance().setDocFeedbackReasonList(feedbackSet);

            // Defaults to false when the key is missing.
            ApiRequestTask.setFlag(json.optBoolean("enable_realtime_userid", false));

            JSONArray thirdServices = json.optJSONArray("third_services");
            if (thirdServices != null) {
                // The anonymous TypeToken keeps the generic element type, so JsonUtil.fromJson can
                // build a list of ThirdServiceBean.
                Type type = new TypeToken<ArrayList<ThirdServiceBean>>() {
                }.getType();
                ArrayList<ThirdServiceBean> list =
                        JsonUtil.fromJson(thirdServices.toString(), type);
                ThirdPartyServiceLauncher.launchIfEnabled(list);
            }

            ExperimentConfig.getInstance().setFlag(
                    json.optBoolean("ifolder", false));

            LiveQuestionManager.getInstance()
                    .setEnabled(json.optBoolean("enable_live_question", false));
            WorldCupData.getInstance()
                    .setWorldCupIconShown(json.optBoolean("enable_worldcup", false));
            if (json.optJSONObject("switches") != null) {

            }
            String prizeCfg = json.optString("checkin_prize");
            if (!TextUtils.isEmpty(prizeCfg)) {
                // Splits on an ASCII or full-width comma, and applies the result only when there
                // are exactly 7 parts. For example, "1,2,3,4,5,6,7" sets prize items 0 to 6, while
                // 6 or 8 parts are ignored. getCoinItems must hold at least 7 items.
                String[] strings = prizeCfg.split("[,，]");
                if (strings.length == 7) {
                    CheckinPrizeManager mng = AccountManager.getInstance().getCheckinPrize();
                    List<FlaggedValue> prizes = mng.getCoinItems();
                    for (int i = 0; i < strings.length; ++i) {
                        prizes.get(i).setValue(strings[i]);
                    }
                    CheckinPrizeManager.saveNames(strings);
                    mng.save();
                }
            }
            // A missing enable_point reads as false and disables points.
            AccountManager.getInstance().getCheckinPrize().setPointEnabled(json.optBoolean("enable_point"));
            HapAppsManager.update(json.optJSONArray("hap_apps"));
            context.setDislikePrize(json.optBoolean("enable_dislike_prize", false));
        }
    }

}
