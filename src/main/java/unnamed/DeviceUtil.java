package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.UUID;

/**
 * Device identity read from the Android APIs. The device id is made once from IMEI, Android ID and
 * serial (a random UUID when none of them is readable) and kept in the prefs, so it survives
 * restarts. Readings the system refuses (no permission, no SIM) come back empty.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceUtil {
    private static final String KEY_DEVICE_ID = "device_unique_id";
    private static String deviceId;

    public static void init() {
        getDeviceId();
    }

    private static Context context() {
        return HipuApplication.getInstanceApplication();
    }

    public static synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrefHelper.getString(KEY_DEVICE_ID);
            if (TextUtils.isEmpty(deviceId)) {
                String source = getImei() + getAndroidId() + getSerialNumber();
                deviceId = RequestIdEncoder.encode(TextUtils.isEmpty(source) ? UUID.randomUUID().toString() : source);
                PrefHelper.putString(KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }

    public static String getDeviceIdentifier() {
        return getDeviceId();
    }

    public static String getUniqueId() {
        return getDeviceId();
    }

    public static String getUserKey() {
        return getDeviceId();
    }

    /**
     * Guest accounts are named after the device, so the same device gets the same guest back.
     */
    public static String getGuestName() {
        return "HG_" + getDeviceId();
    }

    /**
     * Push tokens carry the prefix of their channel (the bind requests rewrite old ones by it).
     */
    public static String getPushToken(String pushType) {
        String prefix;
        if ("xiaomi".equals(pushType)) {
            prefix = "MMPP";
        } else if ("huawei".equals(pushType)) {
            prefix = "HMSP";
        } else if ("oppo".equals(pushType)) {
            prefix = "OPPO";
        } else {
            prefix = "UMPP";
        }
        return prefix + getDeviceId();
    }

    public static String getAlias(String pushType) {
        return getPushToken(pushType);
    }

    public static void bindUserId(long userId) {
        PrefHelper.putLong("device_bind_user_id", userId);
    }

    /**
     * A guest login that failed on the network takes the connectivity service afresh, so the retry
     * reads the current network.
     */
    public static void handleNetworkError() {
        NetworkUtils.initConnectivityManager();
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The OPPO account auto login works on OPPO devices only.
     */
    public static boolean isSupported() {
        return isOppo();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei() {
        try {
            return nonNull(telephony().getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return nonNull(telephony().getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getSimNumber() {
        try {
            return nonNull(telephony().getSimSerialNumber());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? "" : nonNull(info.getMacAddress());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getMac() {
        return getMacAddress();
    }

    public static String getAndroidId() {
        return nonNull(Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getSerialNumber() {
        return Build.UNKNOWN.equals(Build.SERIAL) ? "" : nonNull(Build.SERIAL);
    }

    /**
     * "1" when an su binary is on the device, else "0".
     */
    public static String getRootState() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * The OAID comes from the vendors' identifier service, which the Android APIs don't offer:
     * none is reported.
     */
    public static String getOaid() {
        return "";
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
