package unnamed;

import android.content.Context;

/**
 * The settings of this build of the app: its ids with the API server and with the apps it
 * signs in with and shares to, and the addresses of its share pages. Each is read from the
 * system property of its name ("app.id", "app.wechat.appid", ...), so that a build or a run
 * gives them; an unset one is empty, but for the we-media apply page, which is then under the
 * API host.
 */
public class AppConfig {

    private final Context context;

    AppConfig(Context context) {
        this.context = context;
    }

    private static String get(String name) {
        return System.getProperty(name, "");
    }

    public String getAppId() {
        return get("app.id");
    }

    public String getChannel() {
        return get("app.channel");
    }

    public String getAppChannel() {
        return getChannel();
    }

    public String getBaseUrl() {
        return ApiRequest.getHost();
    }

    public String getAppShareUrl() {
        return get("app.share.url");
    }

    public String getDefaultShareUrl() {
        return getAppShareUrl();
    }

    public String getAppShareUrlPrefix() {
        return get("app.share.url.prefix");
    }

    public String getShareUrlPrefix() {
        return getAppShareUrlPrefix();
    }

    /** The password that shows the hidden entries of the test menu; unset, they stay hidden. */
    public String getTestPassword() {
        return get("app.test.password");
    }

    /**
     * The page where an account applies to publish as a WeMedia account.
     */
    public String getWeMediaPublishUrl() {
        return System.getProperty("app.wemedia.publish.url", getBaseUrl() + "wemedia/apply");
    }

    public String getDefaultImageUrl() {
        return get("app.share.image");
    }

    public String getDefaultShareImageUrl() {
        return getDefaultImageUrl();
    }

    public String getPlaceholderImageUrl() {
        return getDefaultImageUrl();
    }

    public int getAppIconResId() {
        return context.getApplicationInfo().icon;
    }

    public String getWechatAppId() {
        return get("app.wechat.appid");
    }

    public String getWechatAppSecret() {
        return get("app.wechat.secret");
    }

    public String getTencentAppKey() {
        return get("app.tencent.appkey");
    }

    public String getTencentAppSecret() {
        return get("app.tencent.secret");
    }

    public String getTencentRedirectUri() {
        return get("app.tencent.redirect");
    }

    public String getWeiboAppKey() {
        return get("app.weibo.appkey");
    }

    public String getWeiboRedirectUrl() {
        return get("app.weibo.redirect");
    }

    public String getWeiboScope() {
        return get("app.weibo.scope");
    }

    public String getCarrierAppId() {
        return get("app.carrier.appid");
    }

    public String getCarrierAppSecret() {
        return get("app.carrier.secret");
    }

    /**
     * The ids of the apps that content is shared to.
     */
    public static class ShareConfig {
        public String getWeChatAppId() {
            return get("app.wechat.appid");
        }

        public String getQqAppId() {
            return get("app.qq.appid");
        }

        public String getDingTalkAppId() {
            return get("app.dingtalk.appid");
        }
    }

    /**
     * The picture shown while an image loads.
     */
    public static class LoadingConfig {
        public int getPlaceholderResId() {
            return com.wellatro.news.R.drawable.article_placeholder;
        }
    }
}
