/*
 * Handles download callbacks for one plugin APK started by PluginManager. Each callback logs
 * through the manager, updates PluginDownloader's state and sends an Analytics event with the same
 * params. On finish it skips files already recorded in the manager's downloadedPlugins map and
 * deletes files whose MD5 does not match. Otherwise it records the file and starts a
 * PluginInstallTask for it on the AsyncTask thread pool.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.concurrent.Executor;

@NBSInstrumented
class PluginDownloadListener implements DownloadProgressListener {
    final PluginManager pluginManager;
    final PluginInfo2 plugin;
    final HashMap eventParams;
    /**
     * Installed plugin info taken when the download began; null if RePlugin had no such plugin
     * then.
     */
    final PluginInfo installedPluginInfo;

    PluginDownloadListener(PluginManager pluginManager, PluginInfo2 pluginInfo2, HashMap hashMap, PluginInfo currPluginInfo) {
        this.pluginManager = pluginManager;
        this.plugin = pluginInfo2;
        this.eventParams = hashMap;
        this.installedPluginInfo = currPluginInfo;
    }

    @Override
    public void onStart(String url, long totalBytes, long totalWrite, float percent) {
        this.pluginManager.logMessage("onStart: " + this.plugin.packageName);
        PluginDownloader.onStart(this.plugin.name, url);
        Analytics.logEvent(AppContextHolder.getAppContext(), "PluginDownloadStart", this.eventParams);
    }

    @Override
    public void onProgress(String url, long totalBytes, long totalWrite, float percent) {
        PluginDownloader.updateProgress(this.plugin.name, percent, url);
    }

    @Override
    public void onInterrupt(String url) {
        this.pluginManager.logMessage("onPause: " + this.plugin.packageName);
        PluginDownloader.reset();
        Analytics.logEvent(AppContextHolder.getAppContext(), "PluginDownloadPause", this.eventParams);
    }

    @Override
    public void onCancel(String url) {
        TraceLogger.logInfo("YdPluginManager", "onCancel");
        PluginDownloader.onCancel(url);
        this.pluginManager.logMessage("onCancel: " + this.plugin.packageName);
        Analytics.logEvent(AppContextHolder.getAppContext(), "PluginDownloadCancel", this.eventParams);
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onFinish(String url, File file) {
        // Keyed by absolute path, and the path contains the package name and MD5, so a second
        // finish for the same build returns here without reinstalling.
        if (this.pluginManager.downloadedPlugins.containsKey(file.getAbsolutePath())) {
            TraceLogger.logInfo("YdPluginManager", this.plugin.packageName + "is exist");
            return;
        }
        if (!matchesMd5(file, this.plugin.md5)) {
            file.delete();
            // Reports the mismatch through the normal error path, which only logs and sends an
            // event; no retry is started here.
            onError(url, "md5 mismatch: ");
            return;
        }
        this.pluginManager.logMessage("onFinish: " + this.plugin.packageName);
        Analytics.logEvent(AppContextHolder.getAppContext(), "PluginDownloadSuccess", this.eventParams);
        // Recorded before the install task starts, so a repeated onFinish for this file hits the
        // duplicate check above.
        this.pluginManager.downloadedPlugins.put(file.getAbsolutePath(), this.plugin);
        PluginInstallTask installTask = new PluginInstallTask(this, file);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        Void[] params = new Void[0];
        // AsyncTasks are routed through the NBS instrumentation
        if (!(installTask instanceof AsyncTask)) {
            installTask.executeOnExecutor(executor, params);
        } else {
            NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask) installTask, executor, params);
        }
    }

    @Override
    public void onError(String url, String message) {
        Analytics.logEvent(AppContextHolder.getAppContext(), "PluginDownloadError", this.eventParams);
        this.pluginManager.logMessage("onError: " + message + this.plugin.packageName);
    }

    private static boolean matchesMd5(File file, String expected) {
        // An empty expected hash turns the check off and accepts the file as it is.
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads the file in 8 KB chunks, so large APKs are never loaded whole into memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, for example 0x0A becomes "0a", which
                // gives a 32-character string for MD5.
                hex.append(String.format("%02x", b & 0xff));
            }
            // Comparison ignores case and surrounding spaces in the expected value.
            return hex.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            // Any read or digest failure counts as a mismatch, so onFinish deletes the file.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}


/**
 * 插件下载监听
 */
