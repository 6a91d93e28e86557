/*
 * Opens the UGC receiver screen and first downloads the "ugcplug" plugin through PluginDownloader
 * when it is not installed. Static fields hold the last topic, the load flags and the time of the
 * last open, which is used to drop opens within 1 second of each other. openCaptureActivity starts
 * the plugin's capture activity with the stored topic and request code 57345.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugin.ugc.UgcReceiverActivity;

public class UgcPluginLauncher {
    private static volatile long lastCallTime;
    private static boolean loadAttempted = false;
    private static boolean loadInProgress = false;
    private static UploadItem topicInfo;

    /**
     * Returns true only when the previous call was between 1 and threshold-1 ms ago. Calls at 1000
     * and 1500 ms with threshold 1000 give a diff of 500, so the second call is a repeat. The very
     * first call compares against 0 and is never a repeat. The time is updated even for a repeat.
     */
    private static boolean isRapidRepeat(long threshold) {
        long currTime = System.currentTimeMillis();
        long timeDiff = currTime - lastCallTime;
        lastCallTime = currTime;
        if (0 >= timeDiff || timeDiff >= threshold) {
            return false;
        }
        return true;
    }

    public static void showUgc(final Activity activity, UploadItem topic) {
        // Kept statically until the next showUgc; the one-argument overload sets it to null.
        topicInfo = topic;
        // After one download attempt, even a failed one, later calls go straight to the receiver
        // activity.
        if (isUgcPluginInstalled() || loadAttempted) {
            openReceiverActivity(activity);
        } else if (!loadInProgress) {
            PluginDownloader.downloadPlugin(activity, "ugcplug", new PluginDownloader.DownloadCallback() {
                @Override
                public void onFinish(boolean result) {
                    UgcPluginLauncher.loadAttempted = true;
                    // Skips opening when the activity finished during the download.
                    if (result && !activity.isFinishing()) {
                        UgcPluginLauncher.openReceiverActivity(activity);
                    }
                }

                @Override
                public void onProgressReady(boolean ready) {
                    UgcPluginLauncher.loadInProgress = ready;
                }
            });
        }
    }

    public static void showUgc(Activity activity) {
        showUgc(activity, null);
    }

    private static boolean isUgcPluginInstalled() {
        return RePlugin.isPluginInstalled("ugcplug");
    }

    private static void openReceiverActivity(Activity activity) {
        if (!isRapidRepeat(1000)) {
            activity.startActivity(new Intent(activity, UgcReceiverActivity.class));
        }
    }

    public static void openCaptureActivity(Activity activity) {
        Intent intent = RePlugin.createIntent("ugcplug", "com.wellatro.news.ugcplug.CaptureActivity");
        // Without a stored topic the capture screen opens with no "topicInfo" extra.
        if (topicInfo != null) {
            intent.putExtra("topicInfo", topicInfo);
        }
        PublishVersionRouter.fillPublishIntent(intent);
        PluginManagerInit.startPluginActivityForResult(activity, intent, 57345, "ugcplug");
    }
}


/**
 * 调用UGC插件
 *
 */

/**
 * 调用ugc插件所在的入口
 */
