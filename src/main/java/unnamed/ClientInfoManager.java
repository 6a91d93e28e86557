/*
 * Process-wide singleton that holds client state and builds the JSON client description sent with
 * requests. init must run first: it stores the Application, derives the debug and test-UI flags,
 * initializes many helper singletons and stores encoded MAC and Android ID values; until then
 * getApplication and getContext throw. getClientInfo caches buildRequestJson(null), whose
 * clientInfo object nests deviceInfo, userInfo and an optional requestInfo, and resetClientInfo
 * clears that cache. Most members go through getInstance(), which returns the same object as this
 * because the constructor is private.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ClientInfoManager {
    private static final String TAG = ClientInfoManager.class.getSimpleName();
    /**
     * Double-checked locking singleton; volatile makes the assigned instance visible to other
     * threads.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static ClientInfoManager instance = null;
    /** Set by builds that must not put a launcher shortcut on the home screen. */
    public static boolean shortcutDisabled;
    private Application application;
    /**
     * debuggable comes from the application's debuggable flag; offline mirrors the persisted
     * network-warning preference.
     */
    private boolean debuggable, offline;
    private boolean adsEnabled = true;
    /**
     * True when the enableTestUI preference is set or the build is debuggable; see init.
     */
    private boolean testUiEnabled;
    public String sessionId = null;
    public String userToken = null;
    /**
     * timestamp, referrer, sourceType (default -1) and pageSource are only stored and returned by
     * this class.
     */
    private long timestamp = 0;
    private String referrer = "";
    private int sourceType = -1;
    private String pageSource = "";
    /**
     * Public and directly writable; it stays lowercase unknown until updateNetworkType or a setter
     * changes it.
     */
    public String networkType = "unknown";
    private String serviceProvider = "Unknown";
    private Account2.AccountListener listener;
    private ChannelStore.ChannelLoader sessionListener;
    /**
     * Cached output of buildRequestJson(null); null or empty means getClientInfo rebuilds it on
     * its next call.
     */
    private String clientInfoCache;
    /**
     * Volatile so that values set on one thread are seen by readers on other threads.
     */
    private volatile String deviceToken = null;
    private volatile String macAddress = null;
    private volatile String androidId = null;

    private ClientInfoManager() {

    }

    /**
     * Checks once without the lock, then again inside it, so that two racing first callers create
     * only one instance.
     */
    public static ClientInfoManager getInstance() {
        if (instance == null) {
            synchronized (ClientInfoManager.class) {
                if (instance == null) {
                    instance = new ClientInfoManager();
                }
            }
        }
        return instance;
    }


    /**
     * Must run before getApplication, getContext or anything that needs them. The helper
     * singletons are initialized before GlobalPrefs and PrefHelper are read below. It returns the
     * singleton so calls can be chained.
     */
    public ClientInfoManager init(@NonNull Application application, boolean adsEnabled) {
        ClientInfoManager.getInstance().application = application;
        // FLAG_DEBUGGABLE is a bit mask; a nonzero AND result means the application is marked
        // debuggable.
        ClientInfoManager.getInstance().debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ClientInfoManager.getInstance().adsEnabled = adsEnabled;
        //初始化各个单例
        AnimationHelper.init();
        ScreenUtil.init();
        NetworkUtils.initConnectivityManager();
        PermissionUtils.initApplication();
        PrefHelper.init();
        Account2.init();
        CityDatabase.init();
        GlobalPrefs.init();
        UserPrefs.init();
        ActionParams.init();
        DeviceUtil.init();
        ToastUtils.initContext();
        LocationHelper.init();
        CommonInitializer.init();
        DisplayUtil.init();
        //cached offline status
        ClientInfoManager.getInstance().offline = GlobalPrefs.getInstance().isNetworkConnectionWarning();
        // Debuggable builds always get the test UI, whatever the stored preference says.
        ClientInfoManager.getInstance().testUiEnabled = PrefHelper.getBoolean("enableTestUI", false) || ClientInfoManager.getInstance().debuggable;
        // When the stored origin is mini, in any case, the device token is set to the fixed marker
        // wasMini.
        if ("mini".equalsIgnoreCase(PrefHelper.getString("origin"))) {
            ClientInfoManager.getInstance().setDeviceToken("wasMini");
        }
        // Both values are stored after passing through RequestIdEncoder, while buildUserInfo sends
        // the raw DeviceUtil values.
        ClientInfoManager.getInstance().setMacAddress(RequestIdEncoder.encode(DeviceUtil.getMacAddress()));
        ClientInfoManager.getInstance().setAndroidId(RequestIdEncoder.encode(DeviceUtil.getAndroidId()));
        return ClientInfoManager.getInstance();
    }

    /**
     * Throws IllegalStateException before init instead of returning null.
     */
    public Application getApplication() {
        if (ClientInfoManager.getInstance().application == null) {
            throw new IllegalStateException("Initialization error. CommonBusinessModule should call init method first!");
        }
        return ClientInfoManager.getInstance().application;
    }

    public Context getContext() {
        if (ClientInfoManager.getInstance().application == null) {
            throw new IllegalStateException("Initialization error. CommonBusinessModule should call init method first!");
        }
        return ClientInfoManager.getInstance().application.getApplicationContext();
    }

    public boolean isDebuggable() {
        return ClientInfoManager.getInstance().debuggable;
    }

    public Account2.AccountListener getListener() {
        return ClientInfoManager.getInstance().listener;
    }

    public void setListener(Account2.AccountListener listener) {
        ClientInfoManager.getInstance().listener = listener;
    }

    public ChannelStore.ChannelLoader getSessionListener() {
        return ClientInfoManager.getInstance().sessionListener;
    }

    public void setSessionListener(ChannelStore.ChannelLoader sessionListener) {
        ClientInfoManager.getInstance().sessionListener = sessionListener;
    }

    @TargetApi(13)
    @NonNull
    public String getClientInfo() {
        // Builds only when the cache is null or empty, so later location, network or carrier
        // changes appear only after resetClientInfo.
        if (TextUtils.isEmpty(ClientInfoManager.getInstance().clientInfoCache)) {
            ClientInfoManager.getInstance().clientInfoCache = ClientInfoManager.getInstance().buildRequestJson(null);
        }
        return ClientInfoManager.getInstance().clientInfoCache;
    }

    @NonNull
    public String buildRequestJson(TaskOptions taskOptions) {
        JSONObject request = new JSONObject();
        String json = "";
        try {
            request.put("clientInfo", ClientInfoManager.getInstance().buildClientInfo(taskOptions));

            if (taskOptions != null) {
                String refreshParam = taskOptions.getMessage();
                if (!TextUtils.isEmpty(refreshParam)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = NBSJSONObjectInstrumentation.init(refreshParam);
                        request.put("refresh_param", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            json = request instanceof JSONObject?NBSJSONObjectInstrumentation.toString(request):request.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * buildRequestInfo returns null for null options, so the cached client info has no requestInfo
     * key.
     */
    private JSONObject buildClientInfo(TaskOptions toption) throws JSONException {
        JSONObject clientInfo = new JSONObject();
        clientInfo.put("deviceInfo", ClientInfoManager.getInstance().buildDeviceInfo());
        clientInfo.put("userInfo", ClientInfoManager.getInstance().buildUserInfo());
        if (ClientInfoManager.getInstance().buildRequestInfo(toption) != null) {
            clientInfo.put("requestInfo", ClientInfoManager.getInstance().buildRequestInfo(toption));
        }
        return clientInfo;
    }

    private JSONObject buildRequestInfo(TaskOptions toption) throws JSONException {
        JSONObject requestInfo = null;
        if (toption != null) {
            requestInfo = new JSONObject();
            // is_video takes the options' enabled flag; audio_src is added only for a non-empty
            // detail string.
            requestInfo.put("is_video", toption.isEnabled());
            String audio = toption.getDetail();
            if (!TextUtils.isEmpty(audio)) {
                requestInfo.put("audio_src", audio);
            }
        }
        return requestInfo;
    }

    private JSONObject buildUserInfo() throws JSONException {
        JSONObject userInfo = new JSONObject();
        // Only the IMEI goes through RequestIdEncoder here; mac and androidId are sent as
        // DeviceUtil returns them.
        userInfo.put("imei", RequestIdEncoder.encode(DeviceUtil.getImei()));
        userInfo.put("mac", DeviceUtil.getMacAddress());
        userInfo.put("language", Locale.getDefault().getLanguage());
        userInfo.put("country", Locale.getDefault().getCountry());
        userInfo.put("serviceProvider", ClientInfoManager.getInstance().serviceProvider);
        userInfo.put("appVersion", AppChannel.getAppVersion());
        userInfo.put("androidId", DeviceUtil.getAndroidId());
        userInfo.put("region", LocationHelper.getRegion());
        userInfo.put("cityCode", LocationHelper.getCityCode());
        userInfo.put("GPS", LocationHelper.getGps());
        userInfo.put("businessarea", LocationHelper.getBusinessArea());
        userInfo.put("AOI", LocationHelper.getAoi());

        return userInfo;
    }

    private JSONObject buildDeviceInfo() throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("device", Build.DEVICE);
        deviceInfo.put("androidVersion", Build.VERSION.RELEASE);
        deviceInfo.put("screenWidth", ScreenUtil.getScreenWidth());
        deviceInfo.put("screenHeight", ScreenUtil.getScreenHeight());
        deviceInfo.put("brand", Build.BRAND);
        deviceInfo.put("manufacturer", Build.MANUFACTURER);
        // For this one brand, matched ignoring case, the build's incremental version string is
        // added under an extra key.
        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
            deviceInfo.put("miuiVersion", Build.VERSION.INCREMENTAL);
        }
        // userSpace and UA are added only when SystemInfoProvider has them, so either key may be
        // absent.
        if (SystemInfoProvider.getInstance().hasUserSpace()) {
            deviceInfo.put("userSpace", SystemInfoProvider.getInstance().getUserSpace());
        }
        if (!TextUtils.isEmpty(SystemInfoProvider.getInstance().getUserAgent())) {
            deviceInfo.put("UA", SystemInfoProvider.getInstance().getUserAgent());
        }
        return deviceInfo;
    }

    public void resetClientInfo() {
        // An empty string still forces a rebuild, because getClientInfo tests it with
        // TextUtils.isEmpty.
        ClientInfoManager.getInstance().clientInfoCache = "";
    }

    public String getNetworkType() {
        // A null, which a direct write to the public field can leave, is returned as Unknown.
        return ClientInfoManager.getInstance().networkType != null ? ClientInfoManager.getInstance().networkType : "Unknown";
    }

    /**
     * The carrier name is refreshed first. When NetworkUtils reports type 1 the value is WIFI.
     * Otherwise it becomes the operator name, or Unknown when there is no TelephonyManager.
     */
    public void updateNetworkType() {
        ClientInfoManager.getInstance().updateServiceProvider();
        if (NetworkUtils.getNetworkType() == 1) {
            ClientInfoManager.getInstance().networkType = "WIFI";
        } else {
            final TelephonyManager telephonyManager = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                ClientInfoManager.getInstance().networkType = telephonyManager.getNetworkOperatorName();
            } else {
                ClientInfoManager.getInstance().networkType = "Unknown";
            }
        }
    }

    private void updateServiceProvider() {
        TelephonyManager telephonyManager = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            ClientInfoManager.getInstance().serviceProvider = telephonyManager.getNetworkOperatorName();
            // An unknown or absent SIM replaces the operator name with a fixed Chinese label
            // meaning no SIM card is in use.
            if (!isSimPresent(telephonyManager.getSimState())) {
                ClientInfoManager.getInstance().serviceProvider = "未使用SIM卡";
            }
        } else {
            ClientInfoManager.getInstance().serviceProvider = "Unknown";
        }
    }

    /**
     * Only SIM_STATE_UNKNOWN and SIM_STATE_ABSENT count as missing; every other state, including
     * the locked ones, counts as present.
     */
    private boolean isSimPresent(int simState) {
        boolean present = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_ABSENT:
                present = false;
                break;
        }
        return present;
    }

    public void resetNetworkType() {
        ClientInfoManager.getInstance().networkType = "Unknown";
    }

    public void setNetworkType(String networkType) {
        ClientInfoManager.getInstance().networkType = networkType;
    }

    /**
     * Ads need the flag passed to init and must not be offline; for example, adsEnabled true with
     * offline true gives false.
     */
    public boolean canShowAds() {
        return ClientInfoManager.getInstance().adsEnabled && !ClientInfoManager.getInstance().offline;
    }

    /**
     * The flag is also persisted, so the next init reads it back into offline.
     */
    public void setOffline(boolean offline) {
        ClientInfoManager.getInstance().offline = offline;
        GlobalPrefs.getInstance().setNetworkConnectionWarning(offline);
    }

    public boolean isTestUiEnabled() {
        return ClientInfoManager.getInstance().testUiEnabled;
    }

    public void setTestUiEnabled(boolean testUiEnabled) {
        // Persisted under enableTestUI; init ORs it with debuggable, so a debuggable build turns
        // it back on after restart.
        ClientInfoManager.getInstance().testUiEnabled = testUiEnabled;
        PrefHelper.putBoolean("enableTestUI", testUiEnabled);
    }

    public boolean isDevServer() {
        // True for debuggable builds or when ApiRequest's host equals one fixed host string.
        return debuggable || "http://a3.news.example/Website/".equals(ApiRequest.getHost());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrer() {
        return referrer;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public String getPageSource() {
        return pageSource;
    }

    /**
     * Needs init. The runnable is posted to the main looper, so it runs later even when the caller
     * is already on the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(getApplication().getMainLooper());
        if (handler != null) {
            handler.post(runnable);
        }

    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Private: only init sets the MAC address and Android ID.
     */
    private void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    private void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getAndroidId() {
        return androidId;
    }
}
