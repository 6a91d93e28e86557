package com.wellatro.news;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.umeng.message.PushAgent;
import com.wellatro.ad.ui.splash.WarmStartSplash;
import com.wellatro.news.util.fetchnews.job.YdJobService;
import com.wellatro.news.util.keepalive.KeepAliveAuthService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppChannel;
import unnamed.AppLifecycleTracker;
import unnamed.ClientInfoManager;
import unnamed.CrashInfoHandler;
import unnamed.CrashReporter;
import unnamed.ImageDownloadManager;
import unnamed.ImageLoader;
import unnamed.JobSchedulerHelper;
import unnamed.LaunchStats;
import unnamed.Logger;
import unnamed.PluginManagerInit;
import unnamed.PrefHelper;
import unnamed.PushMessageHandler;
import unnamed.RouterManager;
import unnamed.ServerTimeSyncRequest;
import unnamed.ShareAppChecker;
import unnamed.UserPrefs;
import unnamed.VideoPlayerManager2;
import unnamed.XiaomiTokenBindRequest;

/**
 * The application: the process-wide instance and the app-wide state that screens share.
 */
public class HipuApplication extends Application {
    private static final String TAG = "HipuApplication";

    private static HipuApplication instance;

    /** Download ids that the app watches for completion. */
    public static HashSet<Long> mMonitorDownloadIdSet;

    /** Image loading setting: 0 always, 1 smart, 2 never, 3 on wifi only. */
    public int mLoadingImage = 1;
    public int mScreenWidth;
    public int mScreenHeight;
    public WeakReference<Activity> mCurrent;
    public int visitNewsActivity;

    public String mForceDocId;
    public String mForceDocIdInChannelId;
    public String mLastDeletedDocId;
    public String preservedChannel;
    public String refreshParameters;

    public boolean isInYidianhaoChannel;
    public long lastYidianhaoFetchContentApiTs;
    public boolean weMediaUpdated;
    public boolean isHomePageAndDefaultChannel;
    public boolean isUserFollowingChanged;

    public boolean mbEnablePush = true;
    public boolean mbMutePushSound;
    public boolean mbMiPushRegistered;
    public boolean mbHuaweiPushRegistered;
    public boolean mbOppoPushRegistered;

    public boolean mForceCloseApp;
    public boolean mbAccountChannged;
    public boolean mbUserChannelFetched;
    public boolean mbNeedCreateShortcut;
    public boolean mbHomePageMarkFlag;
    public boolean mNeedShowRefresh;
    public boolean mbHasNewUpdatedChannelFlag;
    public boolean mbHasNewUpdatedChannelFlagProcessed;
    public boolean mChannelEditBtnNeedFlag;
    public boolean mChannelEditBtnNeedFlagProcessed;

    public long mLastShimmerTs;
    public int mShimmerCount;

    public boolean mLocationSwitched;
    public String mLastLocationSwitchedChannel;
    public long mLastLocationSwitchedTime;

    private long userActivitiesTimelineLastRequestTime;
    private boolean signOffHappened;
    private int activityCount;
    private boolean currentResumed;
    private final List<String> newChannels = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HipuApplication getInstance() {
        return instance;
    }

    public static HipuApplication getInstanceApplication() {
        return instance;
    }

    /** The plug-in host gets the app's configuration and callbacks before anything else runs. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PluginManagerInit.initPlugin(base, this, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PluginManagerInit.initRePlugin(this);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        AppLifecycleTracker.INSTANCE.register(this);
        AppLifecycleTracker.INSTANCE.addListener(new WarmStartSplash(this));
        ImageLoader.init(this);
        ImageDownloadManager.getInstance().initialize(this);
        ClientInfoManager.getInstance().init(this, true);
        mLoadingImage = PrefHelper.getInt("loading_image", mLoadingImage);
        // The share and third-party login SDKs reach the app through this context.
        ShareAppChecker.setContext(this);
        // A debuggable build shows each crash on the crash screen; a release build leaves crash
        // reports to Bugly, which is not started here.
        CrashReporter.install(this, ClientInfoManager.getInstance().isDebuggable(), new CrashInfoHandler() {
            @Override
            public String getExtraInfo() {
                return "Version: " + AppChannel.getVersionName() + "\n";
            }

            @Override
            public void report(String info) {
            }
        });
        VideoPlayerManager2.getInstance().init(this);
        RouterManager.getInstance().init(this, ClientInfoManager.getInstance().isDebuggable());
        if (isMainProcess()) {
            LaunchStats.getInstance().countLaunch();
            reportOpenApp();
            for (int jobId = YdJobService.PERIODIC_JOB_ID; jobId <= YdJobService.UNMETERED_NETWORK_JOB_ID; jobId++) {
                JobSchedulerHelper.scheduleJob(jobId, this);
            }
            KeepAliveAuthService.addAccount(this);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrent = new WeakReference<>(activity);
                currentResumed = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mCurrent != null && mCurrent.get() == activity) {
                    currentResumed = false;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityCount--;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PluginManagerInit.onConfigurationChanged(newConfig);
    }

    public Application getApplication() {
        return this;
    }

    /** Number of activities created and not yet destroyed. */
    public int getActivityCount() {
        return activityCount;
    }

    /**
     * Logs the app's opening with the server, which answers with its time and the start-up config.
     */
    public void reportOpenApp() {
        new ServerTimeSyncRequest(null).dispatch();
    }

    public boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return getPackageName().equals(process.processName);
                }
            }
        }
        return true;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** A dialog may open while a resumed activity is on screen. */
    public boolean canShowDialog() {
        Activity current = mCurrent != null ? mCurrent.get() : null;
        return currentResumed && current != null && !current.isFinishing();
    }

    /** Whether pictures load now, by the image loading setting and the network. */
    public static boolean shouldDownloadImage() {
        switch (instance.mLoadingImage) {
            case 2:
                return false;
            case 3:
                ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
                return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
            default:
                return true;
        }
    }

    public boolean getShowImgInfo() {
        return shouldDownloadImage();
    }

    public boolean isSignOffHappened() {
        return signOffHappened;
    }

    public void resetReloginStatus() {
        signOffHappened = false;
    }

    public void setUserActivitiesTimelineLastRequestTime(long time) {
        userActivitiesTimelineLastRequestTime = time;
    }

    /** Channels newly added to the user's list, which show a red dot until seen. */
    public boolean isChannelNew(String channelId) {
        return newChannels.contains(channelId);
    }

    public void addNewChannel(String channelId) {
        if (!newChannels.contains(channelId)) {
            newChannels.add(channelId);
        }
    }

    public void addNewChannel(int position, String channelId) {
        if (!newChannels.contains(channelId)) {
            newChannels.add(Math.min(position, newChannels.size()), channelId);
        }
    }

    public void removeNewChannel(String channelId) {
        newChannels.remove(channelId);
    }

    /** Starts the vendor push services that this device offers, unless the user turned push off. */
    public void initPush() {
        mbEnablePush = UserPrefs.getInstance().isEnablePush();
        if (mbEnablePush) {
            PushAgent.getInstance(this).setMessageHandler(new PushMessageHandler(getMainLooper()));
            initXiaomiPush();
            initHuaweiPush();
            initOppoPush();
        }
    }

    public void initXiaomiPush() {
        Logger.info(TAG, "Xiaomi push service is not part of this build");
    }

    public void initHuaweiPush() {
        Logger.info(TAG, "Huawei push service is not part of this build");
    }

    public void initOppoPush() {
        Logger.info(TAG, "Oppo push service is not part of this build");
    }

    /** The Xiaomi plug-in has registered: the device's Xiaomi token is bound to the user. */
    public void bindMiPushToken() {
        new XiaomiTokenBindRequest(null).execute();
    }

    public void startPushQuery() {
        Logger.info(TAG, "The vendor push services are not part of this build");
    }
}
