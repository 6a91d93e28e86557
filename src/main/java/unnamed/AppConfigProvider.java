package unnamed;

import android.app.Activity;

import com.wellatro.news.HipuApplication;

/**
 * Gives the app's settings (AppConfig) and shares content to another app through the handler
 * of that app.
 */
public class AppConfigProvider {

    private static volatile AppConfigProvider instance;

    private final AppConfig config;
    private final AppConfig.ShareConfig shareConfig = new AppConfig.ShareConfig();
    private final AppConfig.LoadingConfig loadingConfig = new AppConfig.LoadingConfig();

    private AppConfigProvider() {
        config = new AppConfig(HipuApplication.getInstanceApplication());
    }

    public static AppConfigProvider getInstance() {
        if (instance == null) {
            synchronized (AppConfigProvider.class) {
                if (instance == null) {
                    instance = new AppConfigProvider();
                }
            }
        }
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }

    public AppConfig.ShareConfig getShareConfig() {
        return shareConfig;
    }

    public AppConfig.LoadingConfig getLoadingConfig() {
        return loadingConfig;
    }

    /**
     * Shares the data to the platform; the listener hears how it went, and of an error when no
     * handler serves the platform.
     */
    public void share(Activity activity, ShareData shareData, SharePlatform platform, ShareListener listener) {
        Sharer sharer = ShareHandlerFactory.createHandler(platform);
        if (sharer != null) {
            sharer.share(activity, config, shareData, platform, listener);
        } else if (listener != null) {
            listener.onFailure(1, "no share handler for " + platform);
        }
    }
}
