/*
 * Sets up RePlugin for the host in two steps and starts plugin activities with loading feedback.
 * initPlugin builds a PluginConfig with event and host callbacks and hands it to RePlugin.a.a
 * together with the application. initRePlugin then calls RePlugin.a.a() and registers hooks and
 * the host binder provider. startPluginActivityForResult and HostCallbacks both load a plugin's
 * ClassLoader in the background through BackgroundExecutor while a YdLoadingDialog is shown, then
 * start the activity. PluginEventCallbacks reports install results to Analytics and removes failed
 * downloads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.io.File;
import java.util.HashMap;

public class PluginManagerInit {
    /**
     * The config is completed, with install rules, event callbacks and host callbacks, before the
     * single call that hands it to RePlugin.
     */
    public static void initPlugin(Context context, Application app, boolean isUnitTest) {
        PluginConfig pttConf = createPluginManager(context, isUnitTest);
        // Falls back to a default PluginConfig, so the call below always receives a config object.
        if (pttConf == null) {
            pttConf = new PluginConfig();
        }

        PluginCallbacks phtConf = createHostCallbacks(context);
        if (phtConf != null) {
            pttConf.setHostCallbacks(phtConf);
        }

        RePlugin.a.a(app, pttConf);
        // 打开RePlugin输出日志开关, true:输出内部日志
        RePlugin.enableDebugger(context, false);
    }

    public static void initRePlugin(Context context) {
        // Runs before the hook registration below, so hooks and the host binder provider are
        // registered only after this call.
        RePlugin.a.a();

        PluginHookRegistry.registerPluginHooks(context);
    }

    /**
     * Forwards configuration changes to RePlugin.a.a unchanged.
     */
    public static void onConfigurationChanged(Configuration configuration) {
        RePlugin.a.a(configuration);
    }

    /**
     * 启动插件Activity，插件未就绪时先加载插件再重试启动
     */
    public static void startPluginActivityForResult(final Activity activity, final Intent intent, final int requestCode, final String plugin) {
        // Short-circuit order: if the plugin dex is not extracted, no start is tried and the load
        // path runs at once. Otherwise one direct start is tried, and the load path runs only if
        // it returns false.
        if (!RePlugin.isPluginDexExtracted(plugin) || !RePlugin.startActivityForResult(activity, intent, requestCode)) {
            final YdLoadingDialog dialog = new YdLoadingDialog(activity);
            dialog.show();
            // The ClassLoader is fetched off the caller's path. The result callback decides
            // between retrying the start and closing the dialog.
            BackgroundExecutor.loadAsync(new BackgroundExecutor.Task() {
                @Override
                @Nullable
                public Object doInBackground() {
                    return loadClassLoader();
                }

                @Nullable
                public ClassLoader loadClassLoader() {
                    //加载插件
                    return RePlugin.fetchClassLoader(plugin);
                }
            }, new BackgroundExecutor.Callback<ClassLoader>() {
                @Override
                public void onResult(@Nullable ClassLoader data) {
                    // A null loader, or an activity already finishing, only closes the dialog,
                    // with no toast and no finish.
                    if (data != null && !activity.isFinishing()) {
                        new Runnable() {
                            private int retryCount;

                            @Override
                            public void run() {
                                if (!activity.isFinishing()) {
                                    boolean started = RePlugin.startActivityForResult(activity, intent, requestCode);
                                    // retryCount is checked before it is incremented. Attempts
                                    // made with counts 0 through 10 each schedule another one, so
                                    // there are up to 12 start attempts in all, separated by 11
                                    // waits of 100 ms.
                                    if (!started && retryCount <= 10) {
                                        // 启动失败时每100ms重试一次
                                        BackgroundExecutor.postDelayed(this, 100L);
                                        retryCount++;
                                    } else {
                                        if (dialog.isShowing()) {
                                            try {
                                                dialog.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Only after the last failed attempt does the user see a
                                        // toast, and the calling activity is finished.
                                        if (!started) {
                                            ToastUtil.show(HipuApplication.getInstanceApplication(), "启动失败，请重试");
                                            if (!activity.isFinishing()) {
                                                activity.finish();
                                            }
                                        }
                                    }
                                } else if (dialog.isShowing()) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.run();
                    } else if (dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * RePlugin插件相关配置
     */
    private static PluginConfig createPluginManager(Context context, boolean isUnitTest) {
        // Debug mode is always on. Installing plugins is disabled when isUnitTest is true.
        PluginConfig thisConf = new PluginConfig();
        thisConf.setDebugMode(true);
        thisConf.setInstallAllowed(!isUnitTest);
        thisConf.setEventCallbacks(new PluginEventCallbacks(context));

        // Registers a certificate signature with RePlugin as a side effect of building the config.
        RePlugin.addCertSignature("F3A9BCA45098CDCB32827F3706413844");
        return thisConf;
    }

    /**
     * Host自行实现的各项Callbacks
     */
    private static PluginCallbacks createHostCallbacks(Context context) {
        // Always returns a new HostCallbacks, so the null check in initPlugin never skips it here.
        return new HostCallbacks(context);
    }

    /**
     * 宿主的一些行为回调
     */
    static class HostCallbacks extends PluginCallbacks {
        /**
         * Shared by every call on this callbacks object. It is created once, for the first live
         * context, and then reused.
         */
        private YdLoadingDialog loadingDialog;

        private HostCallbacks(Context context) {
            super(context);
        }

        @Override
        public boolean onPluginNotExistsForActivity(final Context context, String plugin, Intent intent, int process) {
            if (TraceLogger.isDebugEnabled()) {
                TraceLogger.logInfo("HostCallbacks", "onPluginNotExistsForActivity: Start download... p=" + plugin + "; i=" + intent);
            }

            // Only logs, then leaves the decision to the base class.
            return super.onPluginNotExistsForActivity(context, plugin, intent, process);
        }

        @Override
        public boolean onLoadLargePluginForActivity(final Context context, final String plugin, final Intent intent, int process) {
            if (TraceLogger.isDebugEnabled()) {
                TraceLogger.logInfo("HostCallbacks", "onLoadLargePluginForActivity: ... p=" + plugin + "; i=" + intent);
            }
            //显示loading dialog
            BackgroundExecutor.runOnUiThread(context, new Runnable() {
                @Override
                public void run() {
                    // The dialog is created and shown only while the context's activity is alive.
                    // A dead context leaves the field null or unshown.
                    if (loadingDialog == null && !AppContextHolder.isActivityDead(context)) {
                        loadingDialog = new YdLoadingDialog(context);
                    }
                    if (loadingDialog != null && !AppContextHolder.isActivityDead(context)) {
                        loadingDialog.show();
                    }
                }
            });

            BackgroundExecutor.loadAsync(new BackgroundExecutor.Task() {
                @Override
                @Nullable
                public Object doInBackground() {
                    return loadClassLoader();
                }

                @Nullable
                public ClassLoader loadClassLoader() {
                    //加载插件
                    return RePlugin.fetchClassLoader(plugin);
                }
            }, new BackgroundExecutor.Callback<ClassLoader>() {
                // The activity is started whether or not a ClassLoader came back. The dialog is
                // closed only in the live-context branch.
                @Override
                public void onResult(@Nullable ClassLoader data) {
                    //启动插件Activity
                    if (!AppContextHolder.isActivityDead(context)) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // An explicit component passes its class name along with the plugin name.
                        // Without one, RePlugin resolves the plain intent.
                        if (intent.getComponent() != null) {
                            String className = intent.getComponent().getClassName();
                            RePlugin.startActivity(context, intent, plugin, className);
                        } else {
                            RePlugin.startActivity(context, intent);
                        }
                    } else {

                        // The activity is dead, so the start goes through the application context
                        // instead.
                        if (intent.getComponent() != null) {
                            String className = intent.getComponent().getClassName();
                            RePlugin.startActivity(AppContextHolder.getAppContext(), intent, plugin, className);
                        } else {
                            RePlugin.startActivity(AppContextHolder.getAppContext(), intent);
                        }
                    }
                }
            });
            // Returns the base result at once. The load and the start finish later in the
            // callback.
            return super.onLoadLargePluginForActivity(context, plugin, intent, process);
        }

    }

    static class PluginEventCallbacks extends PluginEventListener {

        public PluginEventCallbacks(Context mContext) {
            super(mContext);
        }

        @Override
        public void onInstallFailed(String path, PluginEventListener.InstallFailReason r) {
            super.onInstallFailed(path, r);

            // Reporting and cleanup happen only when PluginManager knows this path. An unknown
            // path is only logged.
            PluginInfo2 plugin = PluginManager.getInstance().getPlugin(path);
            if (plugin != null) {
                HashMap<String, String> map = new HashMap<>();
                // Value such as "pkg : 3", the package name and version joined by " : ".
                map.put(PluginMapKeys.PACKAGE_NAME, plugin.packageName + " : " + plugin.version);
                map.put(PluginMapKeys.FAIL_REASON, String.valueOf(r));
                Analytics.trackEvent(AppContextHolder.getAppContext(), "PluginInstallFail", map);
                // Forgets the download so the path no longer counts as downloaded.
                PluginManager.getInstance().getDownloadedPlugins().remove(path);
                // The file is deleted only for these two failure reasons. Other failures leave it
                // on disk, and an exception during deletion is only printed.
                if (r == PluginEventListener.InstallFailReason.READ_PKG_INFO_FAIL || r == PluginEventListener.InstallFailReason.VERIFY_SIGN_FAIL) {
                    try {
                        File file = new File(path);
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (TraceLogger.isDebugEnabled()) {
                TraceLogger.logInfo("HostEventCallbacks", "onInstallPluginFailed: Failed! path=" + path + "; r=" + r);
            }
        }

        @Override
        public void onStartActivityCompleted(String plugin, String activity, boolean result) {
            super.onStartActivityCompleted(plugin, activity, result);

            if (TraceLogger.isDebugEnabled()) {
                TraceLogger.logInfo("HostEventCallbacks", "onStartActivityCompleted: plugin=" + plugin + "; result=" + result);
            }
        }

        @Override
        public void onInstallSucceed(PluginInfo info) {
            super.onInstallSucceed(info);

            // A null info reports nothing and logs nothing.
            if (info != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put(PluginMapKeys.PACKAGE_NAME, info.getPackageName() + " : " + info.getVersion());
                Analytics.trackEvent(AppContextHolder.getAppContext(), "PluginInstallSuccess", map);

                if (TraceLogger.isDebugEnabled()) {
                    TraceLogger.logInfo("HostEventCallbacks", "onInstallPluginSucceed: info=" + info.getName() + "; r=" + info.getVersion());
                }
            }
        }
    }

    /**
     * Analytics map keys shared by the install success and failure events.
     */
    private static abstract class PluginMapKeys {
        private static final String PACKAGE_NAME = "packageName";
        private static final String FAIL_REASON = "FailReason";
    }
}
