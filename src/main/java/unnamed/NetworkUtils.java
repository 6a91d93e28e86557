package unnamed;

import com.wellatro.news.HipuApplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's current network, read from ConnectivityManager.
 */
public class NetworkUtils {
    private static ConnectivityManager connectivityManager;

    public static void initConnectivityManager() {
        connectivityManager = (ConnectivityManager) HipuApplication.getInstanceApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo activeNetwork() {
        if (connectivityManager == null) {
            initConnectivityManager();
        }
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean checkNetworkConnected() {
        return isNetworkConnected();
    }

    /**
     * ConnectivityManager.TYPE_* of the connected network (TYPE_MOBILE 0, TYPE_WIFI 1), or -1 when offline.
     */
    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /**
     * "wifi", "2g", "3g", "4g", "mobile" for another mobile network, or "none" when offline.
     */
    public static String getNetworkTypeName() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "mobile";
        }
    }

    public static String getCurrentNetworkType() {
        return getNetworkTypeName();
    }

    public static String getNetTypeName() {
        return getNetworkTypeName();
    }

    public static String getNetType() {
        return getNetworkTypeName();
    }
}
