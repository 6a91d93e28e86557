package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.wellatro.news.HipuApplication;

/**
 *
 * 启动时各种轻量级初始化工作集合
 *
 */
@Deprecated
public class AppInitializer {

    /**
     * The flag is set before any work, so a later call returns at once even if a step below
     * throws.
     */
    private static boolean initialized = false;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        GlobalDataCenter.getInstance().init();

        AdConfigManager2.getInstance().refresh();

        HipuApplication app = HipuApplication.getInstance();

        // The extra init jobs and the page-source setup below run only when ads cannot be shown;
        // the ad image download always runs.
        if (!ClientInfoManager.getInstance().canShowAds()) {
            app.initPush();
        }

        if (!ClientInfoManager.getInstance().canShowAds()) {
            if (!("a1.api.example".startsWith("a3") || "zxpad".equals("xiaomi"))  && !ChannelResolver.isDefaultChannel()){
                String pageSource = ChannelResolver.resolve(HipuApplication.getInstanceApplication(), AppChannel.getChannel());
                ClientInfoManager.getInstance().setPageSource(pageSource);
            }

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    }
                }
            });
        }
        AdImageDownloader.getInstance().startDownload();
    }

}
