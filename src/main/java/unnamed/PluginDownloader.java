/*
 * Tracks one plugin download at a time in static state. downloadPlugin records the callback,
 * plugin name and a weak activity reference, asks PluginManager to load the plugin and shows a
 * progress dialog. onStart, updateProgress and notifyFinished ignore events whose plugin key
 * differs from the recorded name. Cancelling the dialog cancels the FileDownloader task under
 * downloadKey and, like dismissing it, clears autoInstall, which notifyFinished later hands to the
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

import java.lang.ref.WeakReference;

public class PluginDownloader {
    private static final String TAG = PluginDownloader.class.getSimpleName();

    private static DownLoadDialog dialog;
    private static String pluginName;
    private static WeakReference<Activity> activityRef;
    private static String downloadKey;
    /**
     * Reset to true by each showDialog and cleared by the dialog's cancel or dismiss.
     */
    private static boolean autoInstall = true;
    private static DownloadCallback callback;

    private static DownLoadDialog showDialog(final Activity activity) {
        dialog = new DownLoadDialog(activity);
        autoInstall = true;
        dialog.setOnActionListener(new DownLoadDialog.OnActionListener() {
            @Override
            public void onCancel() {
                cancelDownload(downloadKey);
                autoInstall = false;
            }

            @Override
            public void onDismiss() {
                autoInstall = false;
            }
        });
        return dialog;
    }

    public static void onStart(String pluginKey, String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(pluginKey) && TextUtils.equals(pluginKey, pluginName)) {
            downloadKey = key;
            // A dialog is created only if none exists and the recorded activity is still usable;
            // otherwise the existing one is reset to unfinished at zero.
            if (dialog == null && !isActivityUnusable(activityRef)) {
                dialog = showDialog(activityRef.get());
                dialog.show();
                dialog.setFinished(false);
                dialog.setProgress(0);
            } else {
                dialog.setFinished(false);
                dialog.setProgress(0);
            }
        }
    }

    public static void updateProgress(String pluginKey, float progress, String key) {
        if (!TextUtils.isEmpty(pluginKey) && TextUtils.equals(pluginKey, pluginName)) {
            downloadKey = key;
            if (dialog == null && !isActivityUnusable(activityRef)) {
                dialog = showDialog(activityRef.get());
                dialog.show();
                dialog.setProgress(progress);
            } else {
                dialog.setProgress(progress);
            }
            // Exact float comparison, so only a value of exactly 100 triggers onProgressReady,
            // which receives true rather than autoInstall.
            if (progress == 100) {
                if (callback != null) {
                    callback.onProgressReady(true);
                }
            }
        }
    }

    public static void reset() {

    }

    public static void notifyFinished(String pluginKey) {
        if (!TextUtils.isEmpty(pluginKey) && TextUtils.equals(pluginKey, pluginName)) {
            if (callback != null) {
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the callback may be cleared between posting and
                        // running; nulling it makes the callback fire once per downloadPlugin.
                        if (callback != null) {
                            callback.onFinish(autoInstall);
                            callback = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlike the other events, this does not compare the key with pluginName.
     */
    public static void onCancel(String pluginKey) {
        if (!TextUtils.isEmpty(pluginKey)) {
            if (!isActivityUnusable(activityRef)) {
                DownLoadDialog dialog = showDialog(activityRef.get());
                dialog.setProgress(0);
            }
            // Dropping the reference makes isActivityUnusable report true, so later events build
            // no dialog from that activity.
            activityRef = null;
        }
    }

    public static void cancelDownload(String key) {
        if (!TextUtils.isEmpty(key)) {
            TraceLogger.logInfo(TAG, "onCancel");
            FileDownloader.obtain("PluginManager", 1, 2).cancel(key);
        }
    }

    public static boolean downloadPlugin(Activity activity, String pluginKey, DownloadCallback downloadCallback) {
        if (TextUtils.isEmpty(pluginKey) || activity == null) {
            return false;
        }
        // Returns true only for an installed plugin, so the caller launches it at once; every
        // other path returns false and completion comes through the callback.
        if (RePlugin.isPluginInstalled(pluginKey)) {
            return true;
        }
        PluginDownloader.callback = downloadCallback;
        pluginName = pluginKey;
        activityRef = new WeakReference<>(activity);
        if (PluginManager.getInstance().loadPluginByName(pluginName, true)) {
            showDialog(activity).show();
            return false;
        }
        // 下载失败
        ToastUtils.showTextToast("组件下载失败", false);
        callback = null;
        return false;
    }

    public static boolean isActivityUnusable(WeakReference<Activity> weakReference) {
        if ((weakReference == null || weakReference.get() == null) || weakReference.get().isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices treat a live, non-finishing
        // activity as usable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !weakReference.get().isDestroyed()) {
            return false;
        }
        return true;
    }

    public interface DownloadCallback {

        @UiThread
        void onFinish(boolean autoInstall);

        @UiThread
        void onProgressReady(boolean autoInstall);
    }
}
