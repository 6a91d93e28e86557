/*
 * Answers a plugin's binder queries about the host app: preference values, whether any activity is
 * counted, night mode, the user id and fixed sets of app, network and license details. Each Bundle
 * method builds a new Bundle on every call, so callers never share an instance. The methods do not
 * depend on one another and need no call order.
 */
package com.wellatro.news.replugin.export.imp;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.plugexport.IHost;

import unnamed.AccountManager;
import unnamed.ApiRequest;
import unnamed.AppChannel;
import unnamed.AppContextHolder;
import unnamed.AppSettings;
import unnamed.NightModeManager;
import unnamed.PrefHelper;
import unnamed.TraceLogger;

public class HostImp extends IHost.Stub {
    @Override
    public String getPrefValue(String key) throws RemoteException {
        return PrefHelper.get(key);
    }

    @Override
    public boolean hasActivities() throws RemoteException {
        // True once the application counts at least one activity.
        return HipuApplication.getInstance().getActivityCount() > 0;
    }

    @Override
    public boolean isNightMode() throws RemoteException {
        return NightModeManager.getInstance().isNightMode();
    }

    @Override
    public Bundle getAppInfo() throws RemoteException {
        Bundle bundle = new Bundle();
        // The same app id string is sent again under "appId" in getNetworkConfig, so the two must
        // stay equal.
        String appId = "zxpad";
        bundle.putString("appid", appId);
        String pkg = AppContextHolder.getAppContext().getPackageName();
        bundle.putString("pkg", pkg);
        // The keys "appid", "pkg", "cv" and "canLog" are the names the plugin reads; renaming one
        // breaks the lookup on the other side.
        String cv = AppSettings.getInstance().getClientVersion();
        bundle.putString("cv", cv);
        bundle.putBoolean("canLog", TraceLogger.isLoggable());

        return bundle;
    }


    @Override
    public Bundle getNetworkConfig() throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putString("mDefaultApiServer", ApiRequest.getHost());
        // The version code and the platform are put as strings, not ints, so a reader must call
        // getString for them.
        bundle.putString("mVersionCode", String.valueOf(48302));
        bundle.putBoolean("enableDns", true);
        bundle.putBoolean("enableGslb", true);
        bundle.putString("appId", "zxpad");
        bundle.putString("mServerDomain", ApiRequest.getHostHeader());
        bundle.putString("platform", String.valueOf(1));
        bundle.putString("appVersion", AppChannel.getAppVersion());
        bundle.putString("apiVersion", "021800");
        bundle.putString("channelName", AppChannel.getChannelName());
        // Cookie and utk come from the current stored account and are read fresh on each call, so
        // a later login shows up at once.
        bundle.putString("cookie", AccountManager.getInstance().getCookie());
        bundle.putString("utk", AccountManager.getInstance().getAccount().utk);
        bundle.putString("os", String.valueOf(Build.VERSION.SDK_INT));
        bundle.putString("brand", String.valueOf(Build.BRAND));

        return bundle;
    }

    @Override
    public long getUserId() throws RemoteException {
        // Reads the user id from the account AccountManager holds at the time of the call.
        return AccountManager.getInstance().getAccount().userId;
    }

    @Override
    public Bundle getLicenseInfo() throws RemoteException {
        Bundle licBundle = new Bundle();
        // Only the license file name is sent.
        licBundle.putString("lic", "meishe-zxhd.lic");

        return licBundle;
    }
}
