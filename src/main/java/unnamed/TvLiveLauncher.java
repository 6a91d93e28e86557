/*
 * Opens activities inside the "tvlive" plugin, downloading it first if it is not installed. Each
 * method builds an intent naming the plugin activity, adds tracking params, and on
 * BackgroundExecutor calls PluginDownloader.downloadPlugin. A true result means the plugin is
 * installed and the activity starts at once; otherwise it starts later from onFinish.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.ad.R;

public class TvLiveLauncher {
    /**
     * 下载插件（如果没有安装）的同时打开指定台
     */
    public static void openTvLiveWithChannel(final Activity activity, PageTrackParams channelTrackParams, String searchKey) {
        if (activity == null || channelTrackParams == null) {
            return;
        }
        final Intent intent = new Intent();
        // The package comes from PluginManager.samplePluginPackage, while RePlugin.startActivity
        // is given the plugin name "tvlive".
        intent.setClassName(PluginManager.samplePluginPackage, "com.wellatro.news.tvlive.RouterActivity");
        channelTrackParams.writeToIntent(intent);
        Bundle bundle = new Bundle();
        // Extras go in a nested Bundle under "params": the search key as channelName and the
        // current night-mode flag.
        bundle.putString("channelName", searchKey);
        bundle.putBoolean("nightmode", NightModeManager.getInstance().isNightMode());
        intent.putExtra("params", bundle);
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (PluginDownloader.downloadPlugin(activity, "tvlive", new PluginDownloader.DownloadCallback() {
                    @Override
                    public void onFinish(boolean autoInstall) {
                        // Starts only when autoInstall is true, meaning the user neither cancelled
                        // nor dismissed the dialog, and isContextValid returns false.
                        if (!isContextValid(activity) && autoInstall) {
                            RePlugin.startActivity(activity, intent, "tvlive", "com.wellatro.news.tvlive.RouterActivity");
                        }
                    }

                    @Override
                    public void onProgressReady(boolean progressReady) {
                    }
                })) {
                    RePlugin.startActivity(activity, intent, "tvlive", "com.wellatro.news.tvlive.RouterActivity");
                }
            }
        });
    }

    /**
     * 下载插件（如果没有安装）的同时打开直播
     */
    public static void openLiveActivity(final Activity activity, PageTrackParams channelTrackParams) {
        if (activity == null || channelTrackParams == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.setClassName(PluginManager.samplePluginPackage, "com.wellatro.news.tvlive.LiveActivity");
        channelTrackParams.writeToIntent(intent);
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (PluginDownloader.downloadPlugin(activity, "tvlive", new PluginDownloader.DownloadCallback() {
                    @Override
                    public void onFinish(boolean autoInstall) {
                        if (!isContextValid(activity) && autoInstall) {
                            RePlugin.startActivity(activity, intent, "tvlive", "com.wellatro.news.tvlive.LiveActivity");
                            // The slide-in transition is applied right after the start, in both
                            // the delayed and the immediate path.
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
                        }
                    }

                    @Override
                    public void onProgressReady(boolean progressReady) {
                    }
                })) {
                    RePlugin.startActivity(activity, intent, "tvlive", "com.wellatro.news.tvlive.LiveActivity");
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
                }
            }
        });
    }

    private static boolean isContextValid(Context context) {
        // Returns AppContextHolder.isActivityDead directly, so true here means that check reported
        // the activity dead.
        return AppContextHolder.isActivityDead(context);
    }
}
