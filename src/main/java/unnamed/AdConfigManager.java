package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * What the ad code takes from the app: its context, the request body builder, and the ad
 * switches (app download, deep links, the default click of template 59, the Xiaomi channel).
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();

    /** Builds the JSON body of an ad request. */
    public interface RequestBuilder {
        String build(TaskOptions options);
    }

    /** Writes request options as the JSON body. */
    public interface JsonSerializer {
        String toJson(TaskOptions options);
    }

    public static AdConfigManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return ClientInfoManager.getInstance().getContext();
    }

    public Application getApplication() {
        return ClientInfoManager.getInstance().getApplication();
    }

    public RequestBuilder getRequestBuilder() {
        return ClientInfoManager.getInstance()::buildRequestJson;
    }

    public JsonSerializer getJsonSerializer() {
        return ClientInfoManager.getInstance()::buildRequestJson;
    }

    public boolean isAppDownloadEnabled() {
        return true;
    }

    public boolean isDeepLinkEnabled() {
        return true;
    }

    public boolean useDefaultClick() {
        return false;
    }

    public boolean isXiaomiChannel() {
        return "xiaomi".equalsIgnoreCase(AppChannel.getChannelName());
    }
}
