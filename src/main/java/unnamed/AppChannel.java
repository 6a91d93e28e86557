package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wellatro.news.HipuApplication;

/**
 * The app's version (from its package) and the distribution channel it was published through
 * (the "CHANNEL" meta-data of its manifest; empty when the build names none).
 */
public class AppChannel {

    private static Context context() {
        return HipuApplication.getInstanceApplication();
    }

    public static String getVersionName() {
        try {
            Context context = context();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getVersion() {
        return getVersionName();
    }

    public static String getClientVersion() {
        return getVersionName();
    }

    public static String getChannel() {
        try {
            Context context = context();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String channel = metaData == null ? null : metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannelName() {
        return getChannel();
    }

    public static String getDistribution() {
        return getChannel();
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    public static String getImei() {
        return DeviceUtil.getImei();
    }

    public static String getAndroidId() {
        return DeviceUtil.getAndroidId();
    }
}
