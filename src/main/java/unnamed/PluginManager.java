/*
 * Keeps a singleton index of plugins. registeredPlugins is filled by name through registerPlugin,
 * and downloadedPlugins is filled by file path from PluginDownloadListener. A load compares the
 * advertised version with RePlugin's installed info and starts a FileDownloader download with a
 * PluginDownloadListener when forced, not installed or newer. refreshPlugins branches on
 * NetworkUtils.getNetworkType(): type 1 runs downloadPendingPlugins, and any other type cancels
 * downloads of plugins whose loadTime is 0.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    public static String samplePluginPackage = "com.wellatro.news.tvlive.sample";
    public static String datiPluginPackage = "com.hipu.news.datiplug";
    private static volatile PluginManager instance;
    /**
     * Written by PluginDownloadListener.onFinish and read by getPlugin; the key is the absolute
     * path of the downloaded APK.
     */
    Map<String, PluginInfo2> downloadedPlugins = new HashMap();
    private Map<String, PluginInfo2> registeredPlugins = new HashMap();

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    public void registerPlugin(String name, PluginInfo2 pluginInfo) {
        if (!TextUtils.isEmpty(name)) {
            this.registeredPlugins.put(name, pluginInfo);
        }
    }

    /** True once the open-app answer has listed the plugin. */
    public boolean isRegistered(String name) {
        return this.registeredPlugins.containsKey(name);
    }

    public PluginInfo2 getPlugin(String filePath) {
        return this.downloadedPlugins.get(filePath);
    }

    public Map<String, PluginInfo2> getDownloadedPlugins() {
        return this.downloadedPlugins;
    }

    /**
     * Returns true whenever the name is registered, whether or not a download is actually started.
     */
    public boolean loadPluginByName(String pluginName, boolean forceDownload) {
        if (!this.registeredPlugins.isEmpty()) {
            PluginInfo2 pluginInfo = this.registeredPlugins.get(pluginName);
            if (pluginInfo != null) {
                updatePluginIfNeeded(pluginInfo, forceDownload);
                return true;
            }
        }
        return false;
    }

    public boolean startPlugin(String pluginName) {
        return loadPluginByName(pluginName, false);
    }

    public void refreshPlugins() {
        if (1 == NetworkUtils.getNetworkType()) {
            downloadPendingPlugins();
            return;
        }
        for (Map.Entry<String, PluginInfo2> entry : this.registeredPlugins.entrySet()) {
            PluginInfo2 plugin = entry.getValue();
            if (plugin != null && plugin.loadTime == 0) {
                // Cancels by URL, the same URL passed to download in updatePluginIfNeeded.
                FileDownloader.obtain("PluginManager", 1, 2).cancel(plugin.url);
            }
        }
    }

    public void downloadPendingPlugins() {
        for (Map.Entry<String, PluginInfo2> entry : this.registeredPlugins.entrySet()) {
            final PluginInfo2 plugin = entry.getValue();
            // Plugins with loadTime 2 are skipped. Those with 0 download only on network type 1,
            // after 500 ms. Any other value downloads at once.
            if (plugin != null && plugin.loadTime != 2) {
                if (plugin.loadTime == 0) {
                    if (1 == NetworkUtils.getNetworkType()) {
                        BackgroundExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PluginManager.this.downloadPlugin(plugin);
                            }
                        }, 500);
                    }
                } else {
                    downloadPlugin(plugin);
                }
            }
        }
    }

    private void downloadPlugin(PluginInfo2 plugin) {
        updatePluginIfNeeded(plugin, false);
    }

    private void updatePluginIfNeeded(PluginInfo2 pluginInfo, boolean forceDownload) {
        PluginInfo currPluginInfo = RePlugin.getPluginInfo(pluginInfo.name);
        // For example, advertised version 5 against installed version 4 starts a download; against
        // installed version 5 only the local info is logged.
        if (forceDownload || currPluginInfo == null || pluginInfo.version > currPluginInfo.getVersion()) {
            logMessage("ready download: " + pluginInfo.packageName);
            HashMap map = new HashMap();
            map.put("packageName", pluginInfo.packageName + " : " + pluginInfo.version);
            synchronized (this) {
                // The target file is the download dir, then "/", then packageName + "_" + md5 +
                // ".apk". That path is the key the listener puts in downloadedPlugins, so a
                // changed MD5 gives a new file and a new key.
                FileDownloader.obtain("PluginManager", 1, 2).download(pluginInfo.url, getDownloadDir() + "/" + pluginInfo.packageName + "_" + pluginInfo.md5 + ".apk", new PluginDownloadListener(this, pluginInfo, map, currPluginInfo));
            }
            return;
        }
        if (TraceLogger.isDebugEnabled()) {
            logMessage("local plugin: " + currPluginInfo.toString());
        }
    }

    final void logMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            TraceLogger.logWarning("YdPluginManager", message);
        }
    }

    private String getDownloadDir() {
        Context context = AppContextHolder.getAppContext();
        String downloadDir = "";
        try {
            // External app storage is used only when its state is "mounted"; an exception here
            // just leaves the path empty.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                downloadDir = ensureDirPath(context.getExternalFilesDir("re_wellatro_plugins"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the internal files dir when external storage is not mounted, threw, or
        // gave a null dir, since ensureDirPath returns null for a null dir.
        if (TextUtils.isEmpty(downloadDir)) {
            return ensureDirPath(new File(context.getFilesDir(), "re_wellatro_plugins"));
        }
        return downloadDir;
    }

    /**
     * Creates the directory tree if needed and returns its path, or null when dir is null.
     */
    private String ensureDirPath(File dir) {
        String dirPath = null;
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dirPath = dir.getPath();
        }
        return dirPath;
    }

    /**
     * True when the plugin is not installed or its installed version is below currVersion; equal
     * versions need no update.
     */
    public static boolean needsUpdate(String pluginName, int currVersion) {
        if (!RePlugin.isPluginInstalled(pluginName) || RePlugin.getPluginInfo(pluginName).getVersion() < currVersion) {
            return true;
        }
        return false;
    }
}


/**
 * 插件下载管理
 */
