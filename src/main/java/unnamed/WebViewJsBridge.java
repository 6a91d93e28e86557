/*
 * Exposes native app features to JavaScript running in a content WebView: page script calls the
 * public @JavascriptInterface methods, and the bridge acts on the host activity, account and
 * channel managers, share sheets, analytics and other screens reached through the inherited bridge
 * object. Many entry points first pass their API name to isApiAllowed, and a few gate on
 * isTrustedPage, which accepts local file pages or whitelisted URLs. Results go back to the page
 * by loading "javascript:" URLs or by evaluateJavascript, usually after hopping to the UI thread
 * with runOnUiThread or WebView.post. The page's get/post calls start WebViewApiTask requests;
 * pendingRequests keeps each task's callback id until RequestResponseHandler passes the response
 * to onRequestFinished and invokeJsCallback. A second piece of shared state is
 * webviewCloseCallback: setWebviewCloseCallback stores it, runCloseCallback evaluates it, and
 * clearCloseCallback and closeWebviewWindow drop it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.omni.NaviCategoryActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.publishjoke.TopicPublishActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.MobileBindActivity;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WebViewJsBridge extends BaseJsBridge {
    /**
     * Keys for the ContentValues that go to Analytics. In the book and unbook handlers groupId
     * holds the session id and groupFromId holds the user token, not a group's own from-id.
     */
    private static final String VALUE_GROUP_KEY = "groupId";
    private static final String VALUE_GROUP_FROM_ID_KEY = "groupFromId";
    /**
     * App "type" strings that createAppGroup compares against its JSON. Any of the five ext types,
     * or the url type, leads to installAppGroup. createShortcut looks only at groupext2 and
     * groupext.
     */
    private static final String VALUE_GROUP_URL_TYPE = "groupurl";
    private static final String VALUE_GROUP_EXT2_TYPE = "groupext2";
    private static final String VALUE_GROUP_EXT_TYPE = "groupext";
    private static final String VALUE_GROUP_EXT3_TYPE = "groupext3";
    private static final String VALUE_GROUP_EXT4_TYPE = "groupext4";
    private static final String VALUE_GROUP_EXT5_TYPE = "groupext5";
    /**
     * Names passed to isApiAllowed to gate individual entry points. openAd and openH5Ad share
     * API_OPEN_AD, unBookChannel uses API_UN_BOOK_WELLATRO_HAO, and some methods pass literal
     * names such as "get", "post" or "scrollToEnd" instead of a constant.
     */
    private static final String API_SET_SHARE_WITH_SID = "setShareWithSid";
    private static final String API_GET_CLIENT_INFO = "getClientInfo";
    private static final String API_GET_USER_INFO = "getUserInfo";
    private static final String API_CLOSE = "close";
    private static final String API_IS_NAV_HOME = "_isNaviBarHome";
    private static final String API_BOOK_CHANNEL = "bookChannel";
    private static final String API_UN_BOOK_WELLATRO_HAO = "onUnBookWellatroHao";
    private static final String API_OPEN_AD = "openAd";
    private static final String API_OPEN_VERTICAL = "openVertical";
    private static final String API_PREVIEW_APP = "previewApp";
    private static final String API_ENTER_APP_GROUP_BY_ID = "enterAppGroupById";
    private static final String API_CREATE_APP_GROUP = "createAppGroup";
    private static final String API_CREATE_SHORTCUT = "createShortcut";
    private static final String API_GET_SYSTEM_FONT_SCALE = "getSystemFontScale";
    private static final String API_GET_SID = "getSid";
    private static final String API_GET_UTK = "getUtk";
    private static final String API_LIKE = "like";
    private static final String API_COMMENT_VIEW = "commentView";
    private static final String API_COMMENT_DIALOG = "commentDialog";
    private static final String API_SET_ARTICLE_HEADER = "setArticleHeader";
    private static final String API_CLOSE_WEBVIEW_WINDOW = "closeWebviewWindow";
    private static final String API_WRITE_PB_LOG = "writePbLog";
    private static final String API_REFRESH_RECOMMEND_LIST = "refreshRecommendList";
    private static final String API_SET_WEBVIEW_CLOSE_CALLBACK = "setWebviewCloseCallback";
    private static final String API_JUMP_RANKLIST = "jumpRanklist";
    private static final String API_GET_SEARCH_VALUES_FOR_LOG = "getSearchValuesForLog";
    private static final String API_CLICK_WEMEDIA_LIST_ITEM = "clickWeMediaListItem";
    private static final String API_CLICK_NEWSPAGE_WEMEDIA = "clickNewsPageWeMedia";
    private static final String API_LAUNCH_SIMPLE_CHANNEL = "launchSimpleChannel";
    private static final String API_LAUNCH_IMMERSE_VIDEO = "launchImmerseVideo";
    private static final String API_OPEN_WORLD_CUP_RESULT_PAGE = "openWorldCupResult";
    private static final String API_LAUNCH_EDIT_PROFILE = "launchEditProfile";
    private static final String API_OPEN_VINE = "openSingleVine";

    /**
     * Maps each in-flight task started by sendRequest to the page's callback id. onRequestFinished
     * removes the entry and uses the id to route the response body back to the page.
     */
    private final HashMap<ApiRequestTask, String> pendingRequests = new HashMap<>();
    /**
     * Single listener handed to every WebViewApiTask. It holds this bridge weakly, so a pending
     * network request does not keep the bridge strongly reachable.
     */
    private final RequestListener responseListener = new RequestResponseHandler(this);
    /**
     * JavaScript source registered by the page. runCloseCallback evaluates it when it is
     * non-empty; clearCloseCallback and closeWebviewWindow reset it to null.
     */
    private String webviewCloseCallback;
    /**
     * Tag used for every Logger2 and TraceLogger message from this bridge. It is protected, so
     * subclasses can replace the default simple class name.
     */
    protected String logTag;

    /**
     * Completion hook that runCreateShortcutCallback invokes on the UI thread after it has loaded
     * the result script into the page.
     */
    public interface ShortcutCallback {
        void onComplete();
    }

    /**
     * Stores the shared bridge; every later call reads bridge.activity and bridge.webView from it,
     * so it must be fully set up before the page can call in.
     */
    public WebViewJsBridge(@NonNull ArticleWebBridge bridge) {
        this.bridge = bridge;
        logTag = WebViewJsBridge.class.getSimpleName();
    }

    /**
     * 重新加载当前页面
     */
    @JavascriptInterface
    public void webViewReloadUrl() {
        if (!isApiAllowed("webViewReloadUrl")) {
            return;
        }

        // The WebView calls @JavascriptInterface methods on a background thread, and WebView
        // methods such as reload must run on the UI thread, so the call is posted to the view.
        final WebView webView = bridge.webView;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    @JavascriptInterface
    /**
     * 滑动到底部
     */
    public void scrollToEnd() {
        if (!isApiAllowed("scrollToEnd")) {
            return;
        }

        // Posted so that the scroll range and height are read on the UI thread after layout.
        final YdContentWebView contentWebView = bridge.webView;
        contentWebView.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the last line of content sits at the bottom edge. For a range of 5000
                // px and a view height of 1200 px, the target is scrollTo(0, 3800). When the
                // content is shorter than the view, the value is negative.
                int scrollBottom = contentWebView.computeVerticalScrollRange() - contentWebView.getHeight();
                contentWebView.scrollTo(0, scrollBottom);
            }
        });

    }

    /**
     * 加载指定URL
     *
     * @param url 需要打开的URL，不能为空
     */
    @JavascriptInterface
    public void webViewLoadUrl(final String url) {
        // This method has no isApiAllowed gate, only markActive. The emptiness check runs inside
        // the posted runnable, so a null or empty url loads nothing.
        markActive();
        final WebView webView = bridge.webView;
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }

            }
        });
    }

    /**
     * 打开一个广告
     *
     * @param jsonParam 广告数据
     */
    @JavascriptInterface
    public void openAd(String jsonParam) {
        // Parses the JSON into an AdvertisementCard. A null card is turned into an
        // IllegalArgumentException so that it and malformed JSON both end in the same catch and
        // error log.
        if (!isApiAllowed(API_OPEN_AD)) {
            return;
        }

        Logger2.debug(logTag, "openAdCard with JSON:" + jsonParam);
        try {
            AdvertisementCard card = AdvertisementCard.parseAdCard(NBSJSONObjectInstrumentation.init(jsonParam));
            if (card == null) {
                throw new IllegalArgumentException("It is not a valid ad card");
            }
            // The action is created on the calling thread, but open runs on BackgroundExecutor, so
            // the bridge call returns without waiting for the ad to open.
            final AdDownloadAction action = AdDownloadAction.create(card);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    action.open(bridge.activity);
                }
            });
        } catch (Exception e) {
            Logger2.error(logTag, "Cannot convert to json");
        }
    }

    /**
     * for hybird ad load
     * 打开一个广告
     *
     * @param jsonParam 广告数据
     * @param sortTime  排序时间
     */
    @JavascriptInterface
    public void openH5Ad(String jsonParam, long sortTime) {
        // Shares the openAd gate. The only difference from openAd is that the caller's sortTime is
        // stamped on the card before the action is created.
        if (!isApiAllowed(API_OPEN_AD)) {
            return;
        }
        Logger2.debug(logTag, "openAdCard with JSON:" + jsonParam);
        try {
            AdvertisementCard card = AdvertisementCard.parseAdCard(NBSJSONObjectInstrumentation.init(jsonParam));
            if (card == null) {
                throw new IllegalArgumentException("It is not a valid ad card");
            }
            card.sortTime = sortTime;
            final AdDownloadAction action = AdDownloadAction.create(card);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    action.open(bridge.activity);
                }
            });
        } catch (Exception e) {
            Logger2.error(logTag, "Cannot convert to json");
        }
    }

    /**
     * for hybird ad load
     * 上报h5 广告view
     *
     * @param jsonParam 广告数据
     * @param sortTime  排序时间
     */
    @JavascriptInterface
    public void reportH5AdViewEvent(String jsonParam, long sortTime) {
        // Builds the card like openH5Ad, but only reports a view event. visible is set to false
        // and sortTime is copied before AdCardConfig.reportViewEvent.
        if (!isApiAllowed("reportH5AdViewEvent")) {
            return;
        }
        Logger2.debug(logTag, "reportAdCard with JSON:" + jsonParam);
        try {
            AdvertisementCard card = AdvertisementCard.parseAdCard(NBSJSONObjectInstrumentation.init(jsonParam));
            if (card == null) {
                throw new IllegalArgumentException("It is not a valid ad card");
            } else {
                card.sortTime = sortTime;
                card.visible = false;
                AdCardConfig.reportViewEvent(card);
            }
        } catch (Exception e) {
            Logger2.error(logTag, "Cannot convert to json");
        }
    }

    /**
     * for hybird ad load
     * 打开游戏预约页
     *
     * @param jsonParam 广告数据
     * @param sortTime  排序时间
     */
    @JavascriptInterface
    public void reserveH5Ad(String jsonParam, long sortTime, final String appid,
                            final String packageName) {
        // Same parse and error path as openH5Ad, but it calls action.reserve with the
        // page-supplied appid and packageName on the background executor instead of opening the
        // ad.
        if (!isApiAllowed("reserveH5Ad")) {
            return;
        }

        Logger2.debug(logTag, "reserveAdCard with JSON:" + jsonParam);
        try {
            AdvertisementCard card = AdvertisementCard.parseAdCard(NBSJSONObjectInstrumentation.init(jsonParam));
            if (card == null) {
                throw new IllegalArgumentException("It is not a valid ad card");
            }
            card.sortTime = sortTime;
            final AdDownloadAction action = AdDownloadAction.create(card);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    action.reserve(appid, packageName, bridge.activity);
                }
            });
        } catch (Exception e) {
            Logger2.error(logTag, "Cannot convert to json");
        }
    }

    /**
     * 获取joeToken
     */
    @JavascriptInterface
    public String getUtk() {
        // Returns an empty string, never null, when the gate fails, no account exists, or the
        // account has no utk.
        if (!isApiAllowed(API_GET_UTK)) {
            return "";
        }

        Account2 account = AccountManager.getInstance().getAccount();
        if (account == null || null == account.utk)
            return "";

        return account.utk;
    }

    /**
     * 分享带sid
     */
    @JavascriptInterface
    public void setShareWithSid() {
        if (!isApiAllowed(WebViewJsBridge.API_SET_SHARE_WITH_SID)) {
            return;
        }
        if (bridge.activity instanceof NewsActivity) {
            ((NewsActivity) bridge.activity).setShareWithSid();
            Logger2.info(logTag, API_SET_SHARE_WITH_SID);
        }
    }

    /**
     * 获取sid
     */
    @JavascriptInterface
    public String getSid() {
        // A denied call gets an empty string, but a missing sid gets null, so the page sees two
        // different empty values.
        if (!isApiAllowed(API_GET_SID)) {
            return "";
        }

        String sid = AccountManager.getInstance().getSid();
        if (sid == null) {
            return null;
        }

        // Strips the cookie-style prefix. "JSESSIONID=abc" becomes "abc"; any other value is
        // returned unchanged.
        if (sid.startsWith("JSESSIONID=")) {
            sid = sid.substring("JSESSIONID=".length());
        }

        return sid;
    }

    @JavascriptInterface
    public String getClientInfo() {
        if (!isApiAllowed(API_GET_CLIENT_INFO)) {
            return "";
        }

        // Builds the client-info object field by field. A JSONException stops the remaining puts,
        // and the fields collected so far are still returned.
        JSONObject jClientInfo = new JSONObject();
        try {
            HipuApplication app = HipuApplication.getInstance();
            jClientInfo.put("net_type", NetworkUtils.getCurrentNetworkType());
            jClientInfo.put("version", AppChannel.getVersion());
            // Fixed values that are sent as literal strings, independent of device state.
            jClientInfo.put("api_ver", "021800");
            jClientInfo.put("pack_ver", ConfigManager.getInstance().getPackVersion());
            jClientInfo.put("is_night", NightModeManager.getInstance().isNightMode());
            jClientInfo.put("device_id", app.getDeviceId());
            jClientInfo.put("show_img", app.getShowImgInfo());
            jClientInfo.put("appid", "zxpad");
            jClientInfo.put("location", LocationHelper.getRegion());
            jClientInfo.put("android_version", Build.VERSION.RELEASE);
            jClientInfo.put("server_domain", "api.news.example");

            // Nested "lbs" object holding the last coordinates from LocationHelper.
            JSONObject jLbs = new JSONObject();
            jLbs.put("latitude", LocationHelper.getLatitude());
            jLbs.put("longitude", LocationHelper.getLongitude());
            jClientInfo.put("lbs", jLbs);

            JSONObject jApiConfig = new JSONObject();
            jApiConfig.put("4g_gif_enable", AppSettings.getInstance().is4gGifEnabled());
            jClientInfo.put("api_config", jApiConfig);

            // Looks up the group for the current session id. The four group fields are added only
            // when that group exists.
            ChannelGroup2 channelGroup = AccountManager.getInstance().getGroupStore()
                    .getGroup(ClientInfoManager.getInstance().sessionId);
            if (channelGroup != null) {
                jClientInfo.put("app_type", channelGroup.appType);
                jClientInfo.put("group_id", channelGroup.groupId);
                jClientInfo.put("group_from_id", channelGroup.groupFromId);
                jClientInfo.put("app_doc_bookable", channelGroup.docBookable);
            }
            // Has its own try so that any exception while reading the activity's configuration
            // skips only font_scale and still lets user_info be added.
            try {
                jClientInfo.put("font_scale", bridge.activity.getResources().getConfiguration().fontScale);
            } catch (Exception e) {

            }

            // Inject user information.
            if (isTrustedPage()) {
                // Passes false, so channel entries are produced by toJson(false), unlike
                // getUserInfo which passes true.
                jClientInfo.put("user_info", buildUserInfo(false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // jClientInfo is always a JSONObject here, so the NBSJSONObjectInstrumentation.toString
        // branch is the one taken.
        return !(jClientInfo instanceof JSONObject) ? jClientInfo.toString() : NBSJSONObjectInstrumentation.toString(jClientInfo);
    }

    @JavascriptInterface
    public String getMeta() {
        // This method has no API gate. It always returns the experiment bucket id, and adds
        // doc_meta only when the bridge has a current item.
        JSONObject jMeta = new JSONObject();
        try {
            jMeta.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
            if (null != bridge.currentItem) {
                JSONObject jItem = new JSONObject();
                jItem.put("impid", bridge.currentItem.impId);
                jItem.put("meta", bridge.currentItem.logMeta);
                jItem.put("docid", bridge.currentItem.docId);
                jMeta.put("doc_meta", jItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(jMeta instanceof JSONObject) ? jMeta.toString() : NBSJSONObjectInstrumentation.toString(jMeta);
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Returns an empty string when the gate fails or when buildUserInfo returns null, which
        // happens for any page that isTrustedPage rejects.
        if (!isApiAllowed(API_GET_USER_INFO)) {
            return "";
        }

        JSONObject jUserInfo = buildUserInfo(true);
        if (null == jUserInfo) {
            return "";
        }

        return !(jUserInfo instanceof JSONObject) ? jUserInfo.toString() : NBSJSONObjectInstrumentation.toString(jUserInfo);
    }

    /**
     * Returns null for untrusted pages and an empty object when the page is trusted but no account
     * exists. With an account, the profile fields are added, plus a "user_channels" array only
     * when the group list is non-empty. Null groups are skipped, and includeChannelDetail is
     * passed to each group's toJson.
     */
    private JSONObject buildUserInfo(boolean includeChannelDetail) {
        JSONObject jUserInfo = null;
        try {
            if (isTrustedPage()) {
                jUserInfo = new JSONObject();
                Account2 account = AccountManager.getInstance().getAccount();
                if (account != null) {
                    jUserInfo.put("profile_url", account.profileUrl);
                    jUserInfo.put("nickname", account.nickname);
                    jUserInfo.put("username", account.username);
                    jUserInfo.put("isbindmobile", account.isBindMobile);
                    jUserInfo.put("utk", account.utk);
                    jUserInfo.put("uid", String.valueOf(account.userId));
                    jUserInfo.put("account_type", account.accountType);
                    jUserInfo.put("user_type", account.userType);

                    List<ChannelGroup2> groupList = AccountManager.getInstance().getGroupStore().getGroups();
                    if (null != groupList && !groupList.isEmpty()) {
                        JSONArray jChannels = new JSONArray();
                        for (ChannelGroup2 group : groupList) {
                            if (group != null) {
                                jChannels.put(group.toJson(includeChannelDetail));
                            }
                        }
                        jUserInfo.put("user_channels", jChannels);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jUserInfo;
    }

    private boolean isTrustedPage() {
        boolean trustedPage = false;
        // Trust is judged from the URL the WebView reports as opened. An empty URL always yields
        // false.
        String url = bridge.webView.getOpenedUrl();
        if (!TextUtils.isEmpty(url)) {
            trustedPage = url.startsWith("file:///")
                    || ConfigManager.getInstance().getWhitelist().isAllowed(url);
            // Add testing page before testing.
            if (ClientInfoManager.getInstance().isTestUiEnabled()) {
                // When test UI is enabled, one extra test host prefix also counts as trusted. It
                // is OR-ed in, so it can only widen trust.
                trustedPage = trustedPage | url.startsWith("http://test.news.example:5556");
            }
        }
        return trustedPage;
    }

    /**
     * 写入一条日志
     */
    @JavascriptInterface
    public void writePbLog(String message) {
        if (!isApiAllowed(API_WRITE_PB_LOG)) {
            return;
        }

        // Builds a stat event from the page's message with immediate delivery requested.
        new StatEvent.StatEventBuilder(0).setPayload(message).setImmediate(true);
    }

    /**
     * 分享
     *
     */
    @JavascriptInterface
    public void shareWithContentWithUrl(final String title, final String content, final String url, final String imageUrl) {
        // This method has no API gate. All of its work runs on the UI thread and is skipped when
        // the activity is already finishing.
        final Activity activity = bridge.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;

                // Looks up the cache path for the image. When that file is missing, the image is
                // downloaded to it before the sheet opens, so the share content can use the local
                // copy.
                String imgPath = FileCacheUtils.getImagePath(imageUrl, 3, null);
                if (!new File(imgPath).exists()) {
                    ImageDownloader imageDownloader = new ImageDownloader();
                    imageDownloader.downloadImage(imageUrl, imgPath, false);
                }

                // The share sheet needs a support FragmentManager, so nothing is shown for other
                // activity types.
                if (activity instanceof FragmentActivity) {
                    ArticleShareContent shareContent = new ArticleShareContent(title, content, url, imageUrl, bridge.webPort);
                    ShareBottomSheetFragment sheetFragment = ShareBottomSheetFragment.newInstance(
                            new ShareBottomSheetFragment.ShareFragmentBuilder()
                                    .setShareData(shareContent)
                                    .setShareData(shareContent)
                                    .setScenario(5));
                    sheetFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                    sheetFragment.setListener(new ShareBottomSheetFragment.ShareItemClickListener() {
                        @Override
                        public void onAction(int itemId) {
                            // An item id of 40 from the sheet makes the WebView reload the current
                            // page.
                            if (itemId == 40) {
                                bridge.webView.reload();
                            }
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void shareToWechat(final String shareTitle, final String shareContent, final String shareUrl) {
        // Shares an image card whose picture is always the bundled world_cup_share_logo drawable;
        // shareUrl, title and description come from the page.
        final Activity activity = bridge.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;

                if (activity instanceof FragmentActivity) {
                    ShareImageContent shareContentImage = new ShareImageContent.Builder(shareUrl)
                            .setTitle(shareTitle)
                            .setDescription(shareContent)
                            .setImage(NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), R.drawable.world_cup_share_logo))
                            .build();
                    // onStart is overridden empty. onSuccess sends a stat event with position 1
                    // before calling the base success handling.
                    ShareResultListener listener = new ShareResultListener(activity, null, SharePlatform.WEIXIN, false, null) {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(@Nullable String msg) {
                            new StatEvent.StatEventBuilder(2502)
                                    .setEventId(3009)
                                    .setEventCode(821)
                                    .setPosition(1)
                                    .send();
                            super.onSuccess(msg);
                        }
                    };
                    AppConfigProvider.getInstance().share(activity, shareContentImage, SharePlatform.WEIXIN, listener);
                }
            }
        });
    }

    @JavascriptInterface
    public void shareToWechatMoments(final String shareTitle, final String shareContent, final String shareUrl) {
        // Same flow as shareToWechat, except that the platform is PENGYOUQUAN and the success stat
        // uses position 9.
        final Activity activity = bridge.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;

                if (activity instanceof FragmentActivity) {
                    ShareImageContent shareContentImage = new ShareImageContent.Builder(shareUrl)
                            .setTitle(shareTitle)
                            .setDescription(shareContent)
                            .setImage(NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), R.drawable.world_cup_share_logo))
                            .build();
                    ShareResultListener listener = new ShareResultListener(activity, null, SharePlatform.PENGYOUQUAN, false, null) {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(@Nullable String msg) {
                            new StatEvent.StatEventBuilder(2502)
                                    .setEventId(3009)
                                    .setEventCode(821)
                                    .setPosition(9)
                                    .send();
                            super.onSuccess(msg);
                        }
                    };
                    AppConfigProvider.getInstance().share(activity, shareContentImage, SharePlatform.PENGYOUQUAN, listener);
                }
            }
        });
    }

    @JavascriptInterface
    public void shareToWechatDialog(final String shareTitle, final String shareContent, final String shareUrl, int forceTimeline, final String imageUrl) {
        // Builds article share content with the bundled logo plus the page's imageUrl. The content
        // is tagged with card type 801, and the fragment builder with card type 822 and scenario
        // 4.
        final Activity activity = bridge.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;
                if (activity instanceof FragmentActivity) {
                    ArticleShareContent shareData = new ArticleShareContent(shareTitle, shareContent, shareUrl,
                            R.drawable.world_cup_share_logo, bridge.webPort, true, imageUrl);
                    shareData.setCardType(801);
                    ShareFragment.newInstance(
                            new ShareBottomSheetFragment.ShareFragmentBuilder()
                                    .setCardType(822)
                                    .setShareData(shareData)
                                    .setScenario(4))
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                }
            }
        });
    }

    @JavascriptInterface
    public void shareWithContent(final String id, final String type) {
        // The page's arguments are stored crosswise: id becomes the item title and type becomes
        // the item URL, with an empty summary.
        final Activity activity = bridge.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;

                NewsItem2 item = new NewsItem2();
                item.summary = "";
                item.url = type;
                item.title = id;
                // The channel is looked up with the new item's channelId, which this method never
                // sets.
                Channel channel = ChannelGroupManager.getInstance().findChannel(item.channelId);
                ShareContent share = ShareContent.create(item, channel);
                ShareBottomSheetFragment sheetFragment = ShareBottomSheetFragment.newInstance(
                        new ShareBottomSheetFragment.ShareFragmentBuilder().setShareData(share));
                sheetFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        if (!isApiAllowed(API_CLOSE)) {
            return;
        }

        Activity activity = bridge.activity;
        // Sets RESULT_OK before finishing, so a caller that used startActivityForResult sees
        // success.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @JavascriptInterface
    public boolean _isNaviBarHome() {
        if (!isApiAllowed(API_IS_NAV_HOME)) {
            return false;
        }

        // True only when the host activity is a NavibarHomeActivity; a denied call also returns
        // false.
        return bridge.activity instanceof NavibarHomeActivity;
    }

    @JavascriptInterface
    public void bookChannel(final String id, final String chnName, final String chnType, final String source, final String docId) {
        if (!isApiAllowed(API_BOOK_CHANNEL) || TextUtils.isEmpty(id)) {
            return;
        }

        // A channel counts as we-media when the id starts with "m" or chnType equals "media" in
        // any case. For example, "m123" with a null type qualifies, and so does "c5" with type
        // "Media".
        final boolean bWeMedia = id.startsWith("m") || ("media".equalsIgnoreCase(chnType));
        if (bWeMedia) {
            HipuApplication.getInstance().weMediaUpdated = true;
        }

        final Channel newchn = new Channel();
        newchn.channelId = id;
        newchn.fromId = id;
        newchn.name = chnName;
        newchn.type = chnType;
        // An already subscribed channel returns here without calling notifySubChannelCallback, so
        // the page gets no status.
        if (ChannelGroupManager.getInstance().isSubscribed(newchn)) {
            return;
        }

        // The session id and user token are read once and reused for the subscribe call, the
        // analytics values and the stats item.
        String groupId = ClientInfoManager.getInstance().sessionId;
        String userToken = ClientInfoManager.getInstance().userToken;

        if (bWeMedia) {
            // We-media channels go into the fixed group "g181". If that group is absent, the page
            // is told the subscribe failed (status 2) and nothing else runs.
            ChannelGroup2 group = AccountManager.getInstance().getGroupStore().getGroup("g181");
            if (group == null) {
                notifySubChannelCallback(true, id, false);
                return;
            }

            List<Channel> chnList = ChannelGroupManager.getInstance().getChannels("g181");
            // The new channel is inserted at the current size of the g181 channel list, or at 0
            // when that list is null.
            ChannelGroupManager.getInstance().subscribeChannel(group.groupId, newchn, "wemediaEntrance", chnList == null ? 0 : chnList.size(),
                    new ChannelGroupManager.ChannelResultListener() {
                        @Override
                        public void onResult(int resCode, Channel resChannel) {
                            // A result code of 0 is the only success; every other code reports
                            // status 2 to the page.
                            boolean successful = (resCode == 0);
                            notifySubChannelCallback(true, id, successful);
                        }
                    });

        } else {
            // Ordinary channels are subscribed into the current session group, with
            // getChannelStatus(groupId) as the position argument.
            ChannelGroupManager.getInstance().subscribeChannel(groupId, newchn, "wemediaEntrance", ChannelGroupManager.getInstance().getChannelStatus(groupId),
                    new ChannelGroupManager.ChannelResultListener() {
                        @Override
                        public void onResult(int resCode, Channel resChannel) {
                            boolean successful = (resCode == 0);
                            notifySubChannelCallback(true, id, successful);
                        }
                    });
        }

        // The analytics and stats below run right after the asynchronous subscribe is started, so
        // they are recorded whether or not it later succeeds.
        ContentValues bookValues = new ContentValues();
        bookValues.put("chnName", chnName);
        bookValues.put("chnId", id);
        bookValues.put("chnType", chnType);
        bookValues.put(VALUE_GROUP_KEY, groupId);
        bookValues.put(VALUE_GROUP_FROM_ID_KEY, userToken);

        NewsItem newsItem = new NewsItem();
        newsItem.docId = docId;
        newsItem.groupFromId = userToken;
        newsItem.groupId = groupId;
        if (bWeMedia) {
            // Maps the source string, case-insensitively, to a page id for the report: "content"
            // gives 34, "discover" 64, "channel" 1003 and "billboardList" 151; any other or empty
            // value gives 0.
            int sourcePageId = 0;
            if (!TextUtils.isEmpty(source)) {
                if (source.equalsIgnoreCase("content")) {
                    sourcePageId = 34;
                    try {
                        // Only for the "content" source, the card and impression ids are copied
                        // from the host NewsActivity's current card when one exists.
                        if (bridge.activity instanceof NewsActivity) {
                            NewsActivity newsActivity = (NewsActivity) bridge.activity;
                            if (newsActivity.mCard != null) {
                                newsItem.cardId = newsActivity.mCard.cardId;
                                newsItem.impId = newsActivity.mCard.impId;
                            }
                        }
                    } catch (NullPointerException e) {
                    }
                } else if (source.equalsIgnoreCase("discover")) {
                    sourcePageId = 64;
                } else if (source.equalsIgnoreCase("channel")) {
                    sourcePageId = 1003;
                } else if ("billboardList".equalsIgnoreCase(source)) {
                    sourcePageId = 151;
                }
            }
            StatsReporter2.reportBookChannel(sourcePageId, 105,
                    newchn, newsItem, null, null, null);
        } else {
            // Non-we-media subscriptions always report page id 53, whatever the source.
            StatsReporter2.reportBookChannel(53, 105,
                    newchn, newsItem, null, null, null);
        }
        // A null source is logged as "browser".
        Analytics.logEvent(bridge.activity, "createChannel",
                source == null ? "browser" : source, bookValues);


        // Extra push logging runs only when the host is a HipuWebViewActivity with mSourceType 26
        // and push metadata.
        if (bridge.activity instanceof HipuWebViewActivity) {
            HipuWebViewActivity hipuWebViewActivity = (HipuWebViewActivity) bridge.activity;
            if (hipuWebViewActivity.mSourceType == 26
                    && hipuWebViewActivity.mPushMeta != null) {
                RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                realtimeLogRequest.logPushChannel(id, hipuWebViewActivity.mPushMeta, chnName);
                realtimeLogRequest.execute();

                // The push subscribe report includes the time of the last throttled click.
                StatsReporter2.reportPushSubscribe(hipuWebViewActivity.getPageEnumId(),
                        newchn, hipuWebViewActivity.mPushMeta, ClickThrottle.lastClickTime());
                Analytics.logEvent(hipuWebViewActivity, "SubscribePushChannel");
            }
        }
    }

    /**
     * 解除关注的频道
     *
     * @param id      频道的id，可能是fromid或者channelid
     * @param chnName 频道名字
     * @param chnType 类型，不存在时候为普通频道，类型为Media的时候为本地号
     */
    @JavascriptInterface
    public void unBookChannel(final String id, final String chnName, final String chnType, final String source, final String docId) {
        if (!isApiAllowed(API_UN_BOOK_WELLATRO_HAO)) {
            return;
        }

        // channelId为空
        if (TextUtils.isEmpty(id)) {
            // An empty id is reported to the page as an unsubscribe failure (status 4) with the
            // literal id "invalidId".
            notifySubChannelCallback(false, "invalidId", false);
            return;
        }


        // Same we-media test as in bookChannel; here it only sets weMediaUpdated and later chooses
        // the stats page id.
        final boolean bWeMedia = (id.startsWith("m") || ("media".equalsIgnoreCase(chnType)));
        if (bWeMedia) {
            HipuApplication.getInstance().weMediaUpdated = true;
        }

        final Channel cachedChn = new Channel();
        cachedChn.channelId = id;
        cachedChn.name = chnName;
        cachedChn.type = chnType;
        // Stops when the channel is not subscribed, unless its type is exactly "media". This
        // comparison is case-sensitive, unlike the one above.
        if (!ChannelGroupManager.getInstance().isSubscribed(cachedChn)
                && !"media".equals(cachedChn.type)) {
            return;
        }

        // If no channel is found for the id, nothing else happens and the page receives no status.
        final Channel channel = ChannelGroupManager.getInstance().findChannel(id);

        if (channel != null) {
            RequestListener callback = new RequestListener() {
                @Override
                public void onResponse(RequestResult result) {
                    final boolean bResult = result.isSuccess();
                    // The toast appears only when the request succeeded and the channel is a media
                    // channel.
                    final boolean toastVisible = bResult && Channel.isMediaChannel(channel);

                    if (toastVisible) {
                        ToastUtils.showTextToast("已取消关注", true);
                    }

                    // Reports with the found channel's fromId, which may differ from the id the
                    // page passed.
                    notifySubChannelCallback(false, channel.fromId, bResult);

                    // Removes the first entry in the local g181 group whose channelId or fromId
                    // equals the passed id, so the cached group matches the server. Null entries
                    // are skipped.
                    ChannelGroup2 local = AccountManager.getInstance().getGroupStore().getGroup("g181");
                    if (local != null && local.channels != null) {
                        Iterator<Channel> iter = local.channels.iterator();
                        while (iter.hasNext()) {
                            Channel ite = iter.next();
                            if (null == ite) {
                                continue;
                            }
                            if (TextUtils.equals(id, ite.channelId) || TextUtils.equals(id, ite.fromId)) {
                                iter.remove();
                                break;
                            }
                        }
                    }

                    HipuApplication.getInstance().removeNewChannel(channel.channelId);
                    // The current session group is refreshed only when isInYidianhaoChannel is
                    // false; the group-list notification below always fires.
                    if (!HipuApplication.getInstance().isInYidianhaoChannel) {
                        String groupId = ClientInfoManager.getInstance().sessionId;
                        ChannelGroup2 channelGroup = AccountManager.getInstance().getGroupStore().getGroup(groupId);
                        ChannelGroupManager.getInstance().notifyGroupChanged(0, channelGroup);
                    }

                    ChannelGroupManager.getInstance().notifyGroupListChanged();
                }

                @Override
                public void onCancel() {

                }
            };

            // The request runs asynchronously. The stats and analytics that follow are recorded
            // immediately, before the response arrives.
            UnsubscribeRequest unsubscribe = new UnsubscribeRequest(callback);
            unsubscribe.setChannelId(channel.channelId);
            unsubscribe.execute();

            String groupId = ClientInfoManager.getInstance().sessionId;
            String userToken = ClientInfoManager.getInstance().userToken;

            ContentValues bookValues = new ContentValues();
            bookValues.put("chnName", chnName);
            bookValues.put("chnId", id);
            bookValues.put("chnType", chnType);
            bookValues.put(VALUE_GROUP_KEY, groupId);
            bookValues.put(VALUE_GROUP_FROM_ID_KEY, userToken);

            NewsItem newsItem = new NewsItem();
            newsItem.docId = docId;
            newsItem.groupFromId = userToken;
            newsItem.groupId = groupId;
            // We-media channels report page id 64 and all others 53.
            StatsReporter2.reportUnbookChannel(bWeMedia ? 64 : 53,
                    0, channel, newsItem, null, null, null);

            Analytics.logEvent(bridge.activity, "deleteChannel",
                    source == null ? "browser" : source, bookValues);
        }
    }

    /**
     * 打开一个垂直频道
     */
    @JavascriptInterface
    public void openVertical(String id, String title, String template) {
        if (!isApiAllowed(API_OPEN_VERTICAL)) {
            return;
        }

        Context context = bridge.activity;
        // A null template or "vertical" (any case) opens the vertical page. "navi_level1" or
        // "navi_level2" opens NaviCategoryActivity with the matching template. Any other template
        // does nothing.
        if ((template != null) && !template.equalsIgnoreCase("vertical")) {
            if (template.equalsIgnoreCase("navi_level1")) {
                Intent intent = new Intent(context, NaviCategoryActivity.class);
                intent.putExtra("template", NavigationItem.ItemTemplate.NAVI_LEVEL1);
                intent.putExtra("interestId", id);
                intent.putExtra("title", title);
                context.startActivity(intent);

                ContentValues naviValues = new ContentValues();
                naviValues.put("interestId", id);
                Analytics.logPageEvent(context, "webOpenNavi1", bridge.bridgeName);
            } else if (template.equalsIgnoreCase("navi_level2")) {
                Intent intent = new Intent(context, NaviCategoryActivity.class);
                intent.putExtra("template", NavigationItem.ItemTemplate.NAVI_LEVEL2);
                intent.putExtra("interestId", id);
                intent.putExtra("title", title);
                context.startActivity(intent);

                ContentValues naviValues = new ContentValues();
                naviValues.put("interestId", id);
                Analytics.logPageEvent(context, "webOpenNavi2", bridge.bridgeName);
            }
        } else {
            // The host activity is cast to Activity for the vertical launch.
            ArticleNavigator.launchVerticalPage((Activity) context, "", id, title);

            ContentValues naviValues = new ContentValues();
            naviValues.put("interestId", id);
            Analytics.logPageEvent(context, "webOpenVertical", bridge.bridgeName);
        }
    }

    /**
     * Returns the host's own page id for HipuBaseAppCompatActivity and 0 for any other activity.
     * installAppGroup uses it for stats.
     */
    public int getPageEnumId(Activity activity) {
        if (activity instanceof HipuBaseAppCompatActivity) {
            return ((HipuBaseAppCompatActivity) activity).getPageEnumId();
        }
        return 0;
    }

    /**
     * 预览一个应用
     *
     * @param jsonParam 数据
     * @param srcType   来源，新闻或者其他
     */
    @JavascriptInterface
    public void previewApp(String jsonParam, String srcType) {
        // Delegates with an empty appUrl, which sends the three-argument form down the native
        // preview path.
        previewApp(jsonParam, srcType, "");
    }

    /**
     * 预览一个应用
     *
     * @param jsonParam 数据
     * @param srcType   来源，新闻或者其他
     * @param appUrl    H5应用的appUrl
     */
    @JavascriptInterface
    public void previewApp(String jsonParam, String srcType, String appUrl) {
        // Returns when the gate fails or the JSON is empty. Only "id" from the JSON is used to
        // launch; name, image and type are read but do not affect the path taken.
        if (!isApiAllowed(API_PREVIEW_APP)) {
            return;
        }
        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonParam);
            String appId = json.optString("id");
            String appName = json.optString("name");
            String appImageUrl = json.optString("image");
            String appType = json.optString("type");

            int pageEnumId = 0;
            // srcType "news" gives page id 34; every other value, including null, gives 52.
            if ("news".equals(srcType)) {
                pageEnumId = 34;
            } else {
                pageEnumId = 52;
            }
            // A non-empty appUrl opens the H5 preview; otherwise the native preview gets the app
            // id both as the group id and as the from-id.
            if (!TextUtils.isEmpty(appUrl)) {
                AppPreviewActivity.launchWebActivity(bridge.activity, pageEnumId, appId, appUrl);
            } else {
                AppPreviewActivity.launchActivity(bridge.activity, pageEnumId,
                        0, appId, appId);
            }
        } catch (JSONException e) {
            // Malformed JSON goes to Preconditions.fail instead of being silently ignored.
            Preconditions.fail("JS interface previewApp: invalid parameter jsonParam");
        }
    }

    /**
     * 登陆
     *
     * @param flags 标志位
     */
    @JavascriptInterface
    public void loginWithVcode(final String phoneNo, int flags, final int callbackId) {
        markActive();

        // 1 - show login.
        // 2 - show bind mobile.
        boolean doLogin = ((flags & 1) != 0);
        // For example, flags 3 logs in first and then binds the mobile if the account has none;
        // flags 2 only binds; flags 0 reports at once.
        final boolean doBind = ((flags & 2) != 0);
        if (doLogin) {
            NormalLoginActivity.launchWithVCode(bridge.activity, phoneNo,
                    new LoginResultListener() {
                        @Override
                        public void onLoginSuccess(Intent intent) {
                            Account2 account = AccountManager.getInstance().getAccount();
                            // Reads the account right after a successful login and assumes it is
                            // non-null. A bind that is still needed goes to launchMobileBind with
                            // afterLogin set to true.
                            if (doBind && !account.isBindMobile) {
                                launchMobileBind(phoneNo, callbackId, true);
                            } else {
                                // Status 1 tells the page that a login happened and no bind was
                                // needed. Cancelling the login sends nothing.
                                bridge.webView.loadUrl(new JsCallBuilder().function("HB_onLoginSuccess")
                                        .param(callbackId, int.class).param(1, int.class).build());
                            }
                        }

                        @Override
                        public void onLoginCancel() {
                        }
                    }, 0,
                    LoginSource.RICH_MAN_RACE);
        } else {
            // Without a login, the existing account decides whether a bind is needed; this branch
            // also dereferences the account without a null check.
            final Account2 account = AccountManager.getInstance().getAccount();
            if (doBind && !account.isBindMobile) {
                launchMobileBind(phoneNo, callbackId, false);
            } else {
                //Do not login, doBind is false or user has bound.
                bridge.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 0 means nothing was done. It is posted to the WebView because
                        // this path still runs on the bridge's calling thread.
                        bridge.webView.loadUrl(new JsCallBuilder().function("HB_onLoginSuccess")
                                .param(callbackId, int.class).param(0, int.class).build());
                    }
                });
            }
        }
    }

    /**
     * Opens mobile binding prefilled with phoneNo. A successful bind reports status 3 when it
     * followed a login and 2 when it did not; cancelling sends nothing to the page.
     */
    private void launchMobileBind(String phoneNo, final int callbackId, final boolean afterLogin) {
        MobileBindActivity.launchWithVcode(bridge.activity, phoneNo, true, new MobileBindActivity.OnBindListener() {
            @Override
            public void onBindSuccess() {
                bridge.webView.loadUrl(new JsCallBuilder().function("HB_onLoginSuccess")
                        .param(callbackId, int.class).param(afterLogin ? 3 : 2, int.class).build());
            }

            @Override
            public void onBindCancel() {
            }
        });
    }

    @JavascriptInterface
    public void payFee(String vipProduct) {
        markActive();

        // An empty product string opens nothing.
        if (TextUtils.isEmpty(vipProduct)) {
            return;
        }

        Intent intent = new Intent(bridge.activity, PayFeeActivity.class);
        Gson gson = new Gson();
        // Gson is always a Gson here, so the instrumented fromJson branch is the one that parses
        // the page's JSON into PayFeeData, which then travels as a Serializable extra.
        PayFeeData payFeeData = (PayFeeData) (!(gson instanceof Gson) ? gson.fromJson(vipProduct, PayFeeData.class)
                : NBSGsonInstrumentation.fromJson((Gson) gson, vipProduct, PayFeeData.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_fee_data", payFeeData);
        intent.putExtras(bundle);

        bridge.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void launchBookShelf() {
        markActive();
        // The bookshelf opens first; the stat event that follows records "u32999" as the string
        // id, and as the extra it records the resolved channelId when one is found, otherwise
        // "u32999".
        Intent intent = new Intent(bridge.activity, BookShelfActivity.class);
        bridge.activity.startActivity(intent);

        Channel chn = ChannelGroupManager.getInstance().findChannel("u32999");
        String subChannelId = "u32999";
        if (chn != null) {
            if (!TextUtils.isEmpty(chn.channelId)) {
                subChannelId = chn.channelId;
            }
        }
        new StatEvent.StatEventBuilder(801)
                .setEventId(17)
                .setEventCode(712)
                .setStrId("u32999")
                .setExtra(subChannelId)
                .send();
    }

    @JavascriptInterface
    public void selectImage() {
        // Passing 0 means no upload size is forwarded to the publish activity.
        this.selectImage(0L);
    }

    @JavascriptInterface
    public void selectImage(long maxSize) {
        markActive();

        // Without read-storage permission the user sees a toast and no picker opens.
        if (!PermissionUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            ToastUtils.showStringResToast(com.wellatro.news.R.string.user_need_turn_on_storage_permission, false);
            return;
        }

        Intent selectImageIntent = new Intent(Intent.ACTION_PICK);
        selectImageIntent.setType("image/*");
        // The picked image comes back to the host activity under request code 257.
        bridge.activity.startActivityForResult(selectImageIntent, 257);

        // The shift multiplies by 1024, so a maxSize of 500 becomes 512000. The size is forwarded
        // only for a positive value on a WmPublishWebActivity.
        if (maxSize > 0 && bridge.activity instanceof WmPublishWebActivity) {
            ((WmPublishWebActivity) bridge.activity).setUploadSize(maxSize << 10);
        }
    }

    @JavascriptInterface
    public void launchNovelInfo(String bookInfoId) {
        markActive();
        // Fails fast on an empty book id before the activity is started.
        Preconditions.checkArgument(!TextUtils.isEmpty(bookInfoId),
                "uuid is empty while calling launchNovelInfo!");
        Intent intent = new Intent(bridge.activity, BookInfoActivity.class);
        intent.putExtra("bookinfo_uuid_key", bookInfoId);
        bridge.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void launchProfile(String userId) {
        markActive();
        ProfileFeedActivity.launchActivity(bridge.activity, userId);
    }

    @JavascriptInterface
    public void choiceDlg(String itemStr, final String choiceId) {
        markActive();

        // The item list is split on commas, so "A,B,C" gives three choices. The host is cast to
        // FragmentActivity to show the sheet.
        ActionSheetFragment.newInstance(itemStr.split(","), new ActionSheetFragment.OnActionSheetListener() {

            @Override
            public void onItemSelected(int which, String name) {
                // Returns the chosen index and the caller's choiceId to HB_onChoiceItemSelected.
                // Cancelling sends nothing.
                bridge.webView.loadUrl(new JsCallBuilder()
                        .function("HB_onChoiceItemSelected")
                        .param(which, int.class)
                        .param(choiceId, String.class)
                        .build());
            }

            @Override
            public void onCancel() {
            }
        }).show(((FragmentActivity) bridge.activity).getSupportFragmentManager(), null);
    }

    /**
     * @param docId    要修改的发表id
     * @param titleSn  只在为1或2时传入，默认是-1
     */
    @JavascriptInterface
    public void launchPublish(String docId, int titleSn) {
        markActive();

        Intent intent = new Intent(bridge.activity, TopicPublishActivity.class);
        if (!TextUtils.isEmpty(docId)) {
            intent.putExtra("topic_publish_docid", docId);
        }

        // titleSn is passed only when it is 1 or 2; -1 or any other value adds no extra.
        if (titleSn == 1 || titleSn == 2) {
            intent.putExtra("topic_publish_titlesn", titleSn);
        }
        // Started for result with request code 259, so the host activity receives the publish
        // result.
        bridge.activity.startActivityForResult(intent, 259);
    }

    @JavascriptInterface
    public void launchPublish(String docId) {
        // -1 lands in neither accepted value, so no title extra is set.
        launchPublish(docId, -1);
    }

    @JavascriptInterface
    public void showSoftInput(boolean show) {
        markActive();
        InputMethodManager imm = (InputMethodManager) bridge.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing targets the WebView; hiding uses the window's decor-view token.
        if (show) {
            imm.showSoftInput(bridge.webView, 0);
        } else {
            imm.hideSoftInputFromWindow(bridge.activity.getWindow().getDecorView().getWindowToken(),
                    0);
        }
    }

    @JavascriptInterface
    public void launchChannel(String fromId, String name) {
        markActive();

        // The launched channel keeps the page's name and fromId. Its channelId is taken from a
        // known channel with a non-empty id, and otherwise falls back to the fromId itself.
        Channel channel = new Channel();
        channel.name = name;
        channel.fromId = fromId;

        Channel currentChannel = ChannelGroupManager.getInstance().findChannel(fromId);

        if (currentChannel != null && !TextUtils.isEmpty(currentChannel.channelId)) {
            channel.channelId = currentChannel.channelId;
        } else {
            channel.channelId = fromId;
        }

        ArticleNavigator.launchSearchResult(bridge.activity, channel);
    }

    @JavascriptInterface
    public void browseQuoraImages(String docid, int curPos, int total, String[] urls) {
        // Delegates with a null extra-info array.
        browseQuoraImages(docid, curPos, total, urls, null);
    }

    @JavascriptInterface
    /**
     * @param docid        quoradocid
     * @param curPos       current picture position
     * @param total        item of pictures
     * @param urls         picture urls
     * @param extraInfomap extra info transparent transasmission.
     */
    public void browseQuoraImages(String docid, int curPos, int total, String[] urls, int[] extraInfomap) {
        markActive();
        ArrayList<String> urlList = new ArrayList<>();
        // Copies the page's URL array into an ArrayList for the slide viewer. A null urls array
        // would throw here.
        Collections.addAll(urlList, urls);

        final Bundle bundle = new Bundle();
        // The extra-info array is passed through in a Bundle under "extra_info" without being
        // examined.
        bundle.putIntArray("extra_info", extraInfomap);
        SlideViewActivity.launchActivityFromTopic(bridge.activity, docid, urlList, curPos, total, bundle);
    }

    @JavascriptInterface
    public void enterAppGroupById(String groupId, String closeParam) {
        if (!isApiAllowed(API_ENTER_APP_GROUP_BY_ID)) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        // With a host activity the group opens directly; without one a NavigateToGroupEvent is
        // posted for a subscriber to handle.
        if (bridge.activity != null) {
            NavibarHomeActivity.launchToGroup(bridge.activity, groupId, null, false);
        } else {
            EventBus.getDefault().post(new NavigateToGroupEvent(groupId));
        }

        // Only the exact string "true" closes the page. close() checks its own API gate, so the
        // close can still be refused.
        if ("true".equals(closeParam)) {
            close();
        }
    }

    @JavascriptInterface
    public void deeplink(String deeplink, String openUrl) {
        markActive();
        // Opens the deeplink only if some activity resolves it with MATCH_DEFAULT_ONLY; otherwise
        // the fallback openUrl is opened in the app's own launcher flow.
        Intent schemeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        schemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = bridge.activity.getPackageManager();
        ResolveInfo componentInfo = packageManager.resolveActivity(schemeIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        if (componentInfo != null) {
            HashMap<String, String> eventParams = new HashMap<>();
            if (!TextUtils.isEmpty(deeplink)) {
                int index = deeplink.indexOf("://");
                if (index != -1) {
                    eventParams.put("scheme", deeplink.substring(0, index));
                }
            }
            Analytics.logEvent(bridge.activity, "content_deeplink", eventParams);
            bridge.activity.startActivity(schemeIntent);
        } else {
            Intent intent = ActivityLauncher.getInstance()
                    .from(bridge.activity)
                    .url(openUrl)
                    .build();

            bridge.activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void enterAppGroupById(String groupId) {
        // The single-argument form always asks to close the page after entering the group.
        enterAppGroupById(groupId, "true");
    }

    /**
     * 创建应用圈子
     *
     * @param jsonParam 圈子的数据
     * @param srcType   来源，新闻或者其他
     */
    @JavascriptInterface
    public void createAppGroup(String jsonParam, String srcType) {
        if (!isApiAllowed(API_CREATE_APP_GROUP)) {
            return;
        }

        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonParam);
            String appId = json.optString("id");
            String appName = json.optString("name");
            String appImageUrl = json.optString("image");
            String appType = json.optString("type");

            // An existing group, found by name and id, opens its preview page with id 52 instead
            // of being installed again.
            String groupId = AccountManager.getInstance().getGroupStore().findGroupId(appName, appId);
            final Activity activity = bridge.activity;
            if (!TextUtils.isEmpty(groupId)) {
                ChannelGroup2 channelGroup = AccountManager.getInstance().getGroupStore().getGroup(groupId);
                // These values are built for analytics, but the logPageEvent call below does not
                // pass them.
                ContentValues cvs = new ContentValues();
                cvs.put(VALUE_GROUP_FROM_ID_KEY, channelGroup.groupFromId);
                cvs.put(VALUE_GROUP_KEY, channelGroup.groupId);
                cvs.put("actionSrc", "appGroupPage");
                Analytics.logPageEvent(activity, "AppGroupView", "appGroupPage");
                AppPreviewActivity.launchActivity(bridge.activity, 52,
                        0, channelGroup.groupId, channelGroup.groupFromId);
            } else if (TextUtils.equals(appType, VALUE_GROUP_EXT2_TYPE) ||
                    TextUtils.equals(appType, VALUE_GROUP_EXT_TYPE) ||
                    TextUtils.equals(appType, VALUE_GROUP_EXT3_TYPE) ||
                    TextUtils.equals(appType, VALUE_GROUP_EXT4_TYPE) ||
                    TextUtils.equals(appType, VALUE_GROUP_EXT5_TYPE)) {
                installAppGroup(appName, appId, appImageUrl, srcType, false);
            } else if (TextUtils.equals(appType, VALUE_GROUP_URL_TYPE)) {
                installAppGroup(appName, appId, appImageUrl, srcType, false);
            }

        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public void updateFollowingFriend(String jsonParam) {
        markActive();
        try {
            JSONObject root = NBSJSONObjectInstrumentation.init(jsonParam);
            // A missing "following" array leaves the stored following list untouched.
            JSONArray jArray = root.optJSONArray("following");
            if (jArray != null) {
                int count = jArray.length();
                List<ChannelSummary> following = new ArrayList<>();
                for (int i = 0; i < count; ++i) {
                    JSONObject jObj = jArray.optJSONObject(i);
                    // Each element is parsed with ChannelSummary.parse(jObj, 1); the whole list
                    // then replaces AccountManager's followingList before listeners are notified.
                    following.add(ChannelSummary.parse(jObj, 1));
                }
                AccountManager.getInstance().followingChanged = true;
                AccountManager.getInstance().followingList = following;
                ChannelUtils.recordEvent(ChannelUtils.EventType.REFRESH_USER_FOLLOWING);
                AccountManager.getInstance().notifyChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void createShortcut(final String jsonParam, String srcType) {
        if (!isApiAllowed(API_CREATE_SHORTCUT)) {
            return;
        }

        String groupId = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonParam);
            groupId = json.optString("id");
            String groupName = json.optString("name");
            String groupImgUrl = json.optString("image");
            String appType = json.optString("type");

            // Shortcut creation switched off for the app reports failure right away.
            if (!HipuApplication.getInstance().mbNeedCreateShortcut) {
                runCreateShortcutCallback(groupId, false, null);
                return;
            }

            // A missing id, name or image URL reports failure.
            if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupName) || TextUtils.isEmpty(groupImgUrl)) {
                runCreateShortcutCallback(groupId, false, null);
                return;
            }

            // ext2及ext类型不回调
            if (!TextUtils.equals(appType, VALUE_GROUP_EXT2_TYPE) && !TextUtils.equals(appType, VALUE_GROUP_EXT_TYPE)) {
                runCreateShortcutCallback(groupId, false, null);
            }
        } catch (JSONException e) {
            // On malformed JSON groupId may still be null, which runCreateShortcutCallback sends
            // as "emptyGroupId".
            runCreateShortcutCallback(groupId, false, null);
            e.printStackTrace();
        }
    }

    /**
     * Prefetches the group icon on a separate thread when it is not cached yet, then asks
     * ChannelGroupManager to create or update the group. The listener reports and broadcasts a
     * success only for code 0, but always posts an AppGroupResultEvent.
     */
    private void installAppGroup(final String appName, final String groupId,
                                 String appImageUrl, final String srcType, boolean isLandingPage) {
        final Activity activity = bridge.activity;
        if (appImageUrl != null) {
            // Same cache path scheme (size argument 3) as the share icon, so a file that is
            // already cached is not downloaded again.
            final String imagePath = FileCacheUtils.getImagePath(appImageUrl, 3, null);
            final String imgurl = appImageUrl;
            Thread appImgFetchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        ImageDownloader imageDownloader = new ImageDownloader();
                        imageDownloader.fetchImage(imgurl, imagePath, false);
                    }
                }
            });
            appImgFetchThread.start();
        }
        ChannelGroupManager.getInstance().createOrUpdateGroup(appName, groupId,
                null,
                new ChannelGroupManager.GroupResultListener() {
                    @Override
                    public void onResult(int code, ChannelGroup2 groupInfo) {
                        if (code == 0) {
                            ContentValues cvs = new ContentValues();
                            cvs.put(VALUE_GROUP_KEY, groupId);

                            // groupFromId comes from the listener's groupInfo first, then from the
                            // local group store, and stays empty when the id is empty or neither
                            // source has it.
                            String groupFromId = "";
                            if (!TextUtils.isEmpty(groupId)) {
                                AccountManager.getInstance().getGroupStore().getGroup(groupId);
                                ChannelGroup2 channelGroup = groupInfo;
                                if (channelGroup != null) {
                                    groupFromId = channelGroup.groupFromId;
                                } else if (AccountManager.getInstance().getGroupStore().getGroup(groupId) != null) {
                                    groupFromId = AccountManager.getInstance().getGroupStore().getGroup(groupId).groupFromId;
                                }
                            }
                            // Page id comes from the host activity; any host that is not a
                            // HipuBaseAppCompatActivity reports 0.
                            int pageEnumId = getPageEnumId(activity);
                            StatsReporter2.reportAppGroupInstall(1100, groupId, groupFromId, pageEnumId, "", null);
                            Analytics.logEvent(HipuApplication.getInstanceApplication().getBaseContext(), "AppGroupDirectInstall", srcType, cvs);

                            // The listeners are notified before the two events are posted, so
                            // subscribers see the updated group list.
                            ChannelGroupManager.getInstance().notifyGroupListChanged();
                            EventBus.getDefault().post(new AppGroupInstalledEvent(groupId, appName));
                            EventBus.getDefault().post(GroupEventFactory.create(groupInfo));
                        }
                        // Posted for both outcomes, with success meaning code 0.
                        EventBus.getDefault().post(new AppGroupResultEvent(groupId, code == 0));
                    }
                });
    }


    @JavascriptInterface
    public float getSystemFontScale() {
        if (!isApiAllowed(API_GET_SYSTEM_FONT_SCALE)) {
            // A denied call returns 0, which cannot be confused with a real scale.
            return 0;
        }

        return DisplayUtil.getFontScale();
    }

    @JavascriptInterface
    public void get(String callbackId, String url, long timeout) {
        if (!isApiAllowed("get")) {
            return;
        }

        // get uses method code 0 with no body; post uses code 1 with the page's body. Both codes
        // match the ones _saveCache stores under.
        sendRequest(0, callbackId, url, null, timeout);
    }

    @JavascriptInterface
    public void post(String callbackId, String url, String body, long timeout) {
        if (!isApiAllowed("post")) {
            return;
        }

        sendRequest(1, callbackId, url, body, timeout);
    }

    private void sendRequest(int method, String callbackId, String url, String data, long timeout) {
        // Both a callback id and a URL are required; otherwise only an error is logged and the
        // page receives no reply.
        if (TextUtils.isEmpty(callbackId) || TextUtils.isEmpty(url)) {
            Logger2.error(logTag, "Request is invalid.");
            return;
        }

        if (Logger2.getLevel() <= 2) {
            Logger2.debug(logTag, "Timeout = " + timeout + ", url = " + url);
        }

        // Converts the timeout from seconds to milliseconds and uses it as the cache TTL: 30
        // becomes 30000 ms. A zero or negative timeout skips the cache.
        long ms = timeout * 1000;
        if (ms > 0) {
            CacheEntry cache = getCachedResponse(method == 1 ? 1 : 0, url, ms);
            if (cache != null) {
                // A cache hit answers at once with is_cache set to true, and no network request is
                // made.
                invokeJsCallback(callbackId, cache.body, true);
                return;
            }
        }

        WebViewApiTask request = new WebViewApiTask(url, data, method, responseListener);
        // The task is registered before it runs so that its response can always find the callback
        // id.
        pendingRequests.put(request, callbackId);

        if (ConfigManager.getInstance().getWhitelist().isAllowed(url)) {
            // Common request parameters are added only for whitelisted URLs.
            request.setCommonParams(true);
        }

        request.execute();
    }

    /**
     * Cache entries are keyed by method code and URL; ttl is the maximum age in milliseconds
     * passed to ActionParams.getCache.
     */
    private CacheEntry getCachedResponse(int method, String url, long ttl) {
        return ActionParams.getCache(CacheEntry.key(method, url), ttl);
    }

    @JavascriptInterface
    public void _saveLoadPageTime(int dnsT, int connectT, int waitingT, int loadT, int renderT) {
        // Integer.MIN_VALUE marks a value the page could not measure. In that case the script
        // below retries after one second, computes each interval from window.performance.timing,
        // and calls this method again through the "container" object.
        if (isInvalidValue(loadT) || isInvalidValue(renderT)) {
            final String js = "javascript:setTimeout(function (){var timing = window.performance.timing;" +
                    "container._saveLoadPageTime(timing.domainLookupEnd - timing.domainLookupStart, timing.connectEnd - timing.connectStart, " +
                    "timing.responseStart - timing.connectEnd, timing.responseEnd - timing.responseStart, " +
                    "timing.loadEventStart - timing.responseEnd);" +
                    "console.log(timing.loadEventStart - timing.navigationStart);}, 1000);void(0);";
            // The retry script is loaded on the UI thread, and this call returns without
            // reporting.
            bridge.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bridge.webView.loadUrl(js);
                }
            });
            return;
        }

        URL url2 = bridge.webView.getURL();

        // Real values go to the profiler with the WebView's URL; nothing is reported when no
        // profiler exists.
        if (bridge.profiler != null) {
            bridge.profiler.reportPageTimes(url2, dnsT, connectT, waitingT, loadT, renderT);
        }
    }

    /**
     * show picture firstpage viewevent.
     */
    @JavascriptInterface
    public void _reportPictureViewEvent(String info, String channelId,
                                        String channelFromId, String impId,
                                        String docid, int itemPos, String fromPage,
                                        long reqTime) {

        Logger2.info(logTag, "info string:" + info);
        if (TextUtils.isEmpty(info)) {
            Logger2.warn(logTag, "_reportPictureViewEvent parameter empty!");
            return;
        }

        // info must be "width,height". For example "800,600" is parsed into 800 and 600; any other
        // piece count is only logged.
        String[] array = info.split(",");
        if (array.length == 2) {
            try {
                // A non-numeric part throws NumberFormatException, which is caught and logged.
                int width = Integer.parseInt(array[0]);
                int height = Integer.parseInt(array[1]);

                RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                realtimeLogRequest.logPicGalleryClick(docid, channelId, channelFromId, impId, itemPos, fromPage, reqTime, width, height);
                realtimeLogRequest.execute();

                // Floating-point ratio: 800/600 gives about 1.333, a height of 0 gives Infinity,
                // and 0/0 gives NaN, none of which throws.
                double fl = (width * 1.0) / height;
                new StatEvent.StatEventBuilder(31).setEventId(27)
                        .setDocId(docid).setPageType("picture_gallery")
                        .setCounts(width, height, fl)
                        .send();

            } catch (Exception e) {
                Logger2.warn(logTag, "_reportPictureViewEvent invalid parameter format!");
                e.printStackTrace();
            }

        } else {
            Logger2.warn(logTag, "_reportPictureViewEvent invalid parameter counts!");
        }

    }

    /**
     * 是否为无效的时间值
     */
    private boolean isInvalidValue(int counts) {
        // Integer.MIN_VALUE is the sentinel; zero or negative intervals count as valid.
        return counts == Integer.MIN_VALUE;
    }

    @JavascriptInterface
    public void _saveCache(String method, String url, String data) {
        // Only trusted pages may store cache entries; an empty method is ignored.
        if (TextUtils.isEmpty(method) || !isTrustedPage()) {
            return;
        }

        // The method name is case-insensitive: "GET" becomes 0 and "Post" becomes 1, the same
        // codes sendRequest looks up, so a later get/post with a positive timeout can be served
        // from this entry.
        String lowerMethod = method.toLowerCase();
        int methodType;
        if ("get".equals(lowerMethod)) {
            methodType = 0;
        } else if ("post".equals(lowerMethod)) {
            methodType = 1;
        } else {
            Logger2.error(logTag, "Method " + method + " not valid.");
            return;
        }

        CacheEntry cache = new CacheEntry(methodType, url, data);
        ActionParams.putCache(cache);
    }

    /**
     * An empty result, a null activity or a finishing activity drops the reply, so the page gets
     * no callback for an empty response.
     */
    private void invokeJsCallback(final String callbackId, final String result, final boolean isCache) {
        if (TextUtils.isEmpty(result) || bridge.activity == null || bridge.activity.isFinishing()) {
            return;
        }

        bridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is inserted raw, so it must already be a valid JavaScript expression
                // such as JSON. The callbackId goes inside single quotes, and the call happens
                // only if the page defined the callback function.
                String command = "javascript:window.WellatroHttpReqCallback && window.WellatroHttpReqCallback({'status':'success','result':"
                        + result + ", 'is_cache':" + isCache + "},'" + callbackId + "');void(0);";
                try {
                    if (Logger2.getLevel() <= 2) {
                        Logger2.debug(logTag, "Response = " + command);
                    }
                    // Uses evaluateJavascript instead of loadUrl. Any exception is caught and
                    // printed so that a failed delivery does not crash the UI thread.
                    bridge.webView.evaluateJavascript(command, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Listener that forwards only WebViewApiTask responses to the owning bridge. Other result
     * types, cancellations and responses arriving after the bridge has been collected are ignored.
     */
    static class RequestResponseHandler implements RequestListener {
        private final WeakReference<WebViewJsBridge> ownerRef;

        RequestResponseHandler(WebViewJsBridge owner) {
            // A null owner is rejected at construction, so a null from get() can only mean the
            // owner has been collected.
            if (owner == null) {
                throw new NullPointerException();
            }
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onResponse(RequestResult response) {
            if (response instanceof WebViewApiTask) {
                WebViewJsBridge owner = ownerRef.get();
                if (owner != null) {
                    WebViewApiTask task = (WebViewApiTask) response;
                    String rawResponse = task.getResponse();
                    owner.onRequestFinished(task, rawResponse);
                }
            }
        }

        @Override
        public void onCancel() {
            // Do nothing.
        }
    }

    /**
     * Builds a call to the page's create-shortcut callback with status 'success' or 'failed',
     * using "emptyGroupId" when the id is empty. It runs on the application UI thread and calls
     * the optional completion hook afterwards.
     */
    private void runCreateShortcutCallback(final String id,
                                           final boolean isAdded, final ShortcutCallback callback) {
        HipuApplication.getInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                StringBuilder js = new StringBuilder();
                js.append("javascript:window.WellatroCreateShortcutCallback({status:");
                if (isAdded) {
                    js.append("'success', id:'");
                } else {
                    js.append("'failed', id:'");
                }

                final String actId;
                if (TextUtils.isEmpty(id)) {
                    actId = "emptyGroupId";
                } else {
                    actId = id;
                }
                js.append(actId).append("'});void(0);");

                final String str = js.toString();
                // A null WebView skips the page notification, but the completion hook below still
                // runs.
                if (bridge.webView != null) {
                    try {
                        bridge.webView.loadUrl(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Activity activity = bridge.activity;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 通知关注状态
     *
     * @param assigned  是否为关注操作
     * @param channelId 可能是fromId或者channelId
     * @param successful 订阅操作是否操作成功
     */
    private void notifySubChannelCallback(final boolean assigned, final String channelId, boolean successful) {
        // The page status combines the operation and the outcome: subscribe success is 1,
        // subscribe failure 2, unsubscribe success 3 and unsubscribe failure 4.
        final int operation_status = (assigned ? 1 : 3);
        final int callBackStatus = (successful ? 0 : 1);
        final int status = operation_status + callBackStatus;

        HipuApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder js = new StringBuilder();
                js.append("javascript:window.wellatro.subChannelCallback({status:")
                        .append(String.valueOf(status)).append(",id:'");
                // The channel id is placed inside single quotes in the script without escaping.
                js.append(channelId).append("'});void(0);");
                final String str = js.toString();
                if (bridge.webView != null) {
                    try {
                        bridge.webView.loadUrl(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // A sticky ChannelChangeEvent is posted for every notification, including failures, so
        // subscribers registered later still receive the latest change.
        EventBus.getDefault().postSticky(new ChannelChangeEvent(channelId, "unknown", assigned));
    }

    @JavascriptInterface
    public void like() {
        // Needs the gate and a NewsActivity host; the like is then triggered only when the page is
        // also trusted.
        if (!isApiAllowed(API_LIKE) || !(bridge.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity activity = (NewsActivity) bridge.activity;
        if (isTrustedPage()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onLikeClicked(null);
                }
            });
        }
    }

    @JavascriptInterface
    public void commentView() {
        // Needs the gate and a NewsActivity host, then opens the comment view on the UI thread.
        if (!isApiAllowed(API_COMMENT_VIEW) || !(bridge.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity activity = (NewsActivity) bridge.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onCommentClicked(null);
            }
        });
    }

    @JavascriptInterface
    public void commentDialog(final String sourcePage) {
        if (isApiAllowed(API_COMMENT_DIALOG) && bridge.activity instanceof NewsActivity) {
            final NewsActivity activity = (NewsActivity) bridge.activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An accountType of 0 opens light login with request code 113 instead of the
                    // comment input. The account is assumed non-null here.
                    if (AccountManager.getInstance().getAccount().accountType == 0) {
                        LightLoginActivity.launchActivityWithListener(activity, null,
                                113, LoginSource.WEB_REQUEST);
                    } else {
                        activity.launchAddCommentUi(sourcePage, "webViewCard_commentDialog");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void shareView() {
        // This method has no API gate; any page in a NewsActivity can open the share UI for the
        // current card.
        if (!(bridge.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity activity = (NewsActivity) bridge.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onShareClicked(null, activity.mCard);
            }
        });
    }

    @JavascriptInterface
    public void setArticleHeader(String title, String source, String date) {
        if (!isApiAllowed(API_SET_ARTICLE_HEADER)) {
            return;
        }
        // The title is passed through as given. A source or date of "undefined" becomes null, and
        // the header is set on a NewsActivity or a HipuWebViewActivity host.
        final String actualTitle = title;
        final String actualSource = nullIfUndefined(source);
        final String actualDate = nullIfUndefined(date);
        if (bridge.activity instanceof NewsActivity) {
            final NewsActivity activity = (NewsActivity) bridge.activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setHeader(actualTitle, actualSource, actualDate);
                }
            });
        } else if (bridge.activity instanceof HipuWebViewActivity) {
            final HipuWebViewActivity webParent = (HipuWebViewActivity) bridge.activity;
            webParent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webParent.setHeader(actualTitle, actualSource, actualDate);
                }
            });
        }
    }
    @JavascriptInterface
    public void setChannelHeader(String str) {
        // Parses the page's JSON into a BookItem for the NewsActivity header. Malformed JSON only
        // prints a stack trace.
        markActive();
        if (!(bridge.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity activity = (NewsActivity) bridge.activity;
        JSONObject chnListJson;
        try {
            chnListJson = NBSJSONObjectInstrumentation.init(str);
            final BookItem book = BookItem.parse(chnListJson);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setHeader(book);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JavaScript undefined reaches Java as the string "undefined"; this turns it into a real null.
     */
    private String nullIfUndefined(String args) {
        return "undefined".equals(args) ? null : args;
    }

    @JavascriptInterface
    public void closeWebviewWindow() {
        if (!isApiAllowed(API_CLOSE_WEBVIEW_WINDOW) || bridge.activity == null) {
            return;
        }
        Logger2.verbose(logTag, "closeWebviewWindow");
        // Clearing first means a later runCloseCallback returns false, so the page's close script
        // does not run for this close.
        webviewCloseCallback = null;
        bridge.activity.finish();
    }

    void onRequestFinished(WebViewApiTask task, String response) {
        // Removing the entry keeps the map limited to requests still in flight; the removed
        // callback id is where the body is sent.
        invokeJsCallback(pendingRequests.remove(task), response, false);
    }

    @JavascriptInterface
    public void refreshRecommendList(String params) {
        if (!isApiAllowed(API_REFRESH_RECOMMEND_LIST)) {
            return;
        }
        Logger2.debug("JavaScript", "refreshParams:" + params);
        // The page's parameter string is posted on EventBus without parsing.
        EventBus.getDefault().post(new RefreshParamEvent(params));
    }

    @JavascriptInterface
    public void setWebviewCloseCallback(String callback) {
        if (isApiAllowed(API_SET_WEBVIEW_CLOSE_CALLBACK)) {
            // A later call replaces the earlier callback; a denied call leaves the current one in
            // place.
            webviewCloseCallback = callback;
        }
    }

    @JavascriptInterface
    public void jumpRanklist() {
        if (!isApiAllowed(API_JUMP_RANKLIST)) {
        }
    }

    @Override
    public void clearCloseCallback() {
        // Drops the page's close script, so runCloseCallback returns false until the page sets a
        // new one.
        webviewCloseCallback = null;
    }

    @Override
    public boolean runCloseCallback() {
        boolean consume = false;
        if (!TextUtils.isEmpty(webviewCloseCallback)) {
            bridge.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bridge.webView.loadUrl("javascript:" + webviewCloseCallback);
                }
            });
            consume = true;
        }
        return consume;
    }

    @JavascriptInterface
    public void contextMenuFavourite(final String message) {
        // This method has no API gate. The message is passed to the NewsActivity's favourite
        // handler on the UI thread.
        if (bridge.activity instanceof NewsActivity) {
            final NewsActivity activity = (NewsActivity) bridge.activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.contextMenuFavourite(message);
                }
            });
        }
    }

    @JavascriptInterface
    public void launchPlugin(String pkg, String jsonParams) {
        // Returns at once whenever ClickThrottle.tryClick(500) returns true; only one fixed
        // package name is accepted after that.
        if (ClickThrottle.tryClick(500)) {
            return;
        }
        if (!"com.wellatro.ggtv".equals(pkg)) {
            return;
        }
        Activity activity = bridge.activity;
        if (activity == null) {
            return;
        }
        try {
            // 统计参数
            PageTrackParams trackParam = new PageTrackParams();
            trackParam.pageIndex = 0;
            trackParam.cardName = "tv_card";
            // 传入频道名称
            if (!TextUtils.isEmpty(jsonParams)) {
                JSONObject json = NBSJSONObjectInstrumentation.init(jsonParams);
                String channelName = json.optString("name");
                // 传channelId
                String channelId = json.optString("channelId");
                String channelFromId = json.optString("channelFromId");
                // channelId wins; when only channelFromId is given, it is used for both fields.
                if (!TextUtils.isEmpty(channelId)) {
                    trackParam.channelId = channelId;
                }
                if (!TextUtils.isEmpty(channelFromId)) {
                    trackParam.channelFromId = channelFromId;
                    if (TextUtils.isEmpty(trackParam.channelId)) {
                        trackParam.channelId = channelFromId;
                    }
                }
                // A channel name opens live TV on that channel with cardIndex 120; no name, or no
                // JSON at all, opens the live screen with cardIndex 121.
                if (!TextUtils.isEmpty(channelName)) {
                    trackParam.cardIndex = 120;
                    TvLiveLauncher.openTvLiveWithChannel(activity, trackParam, channelName);
                } else {
                    trackParam.cardIndex = 121;
                    TvLiveLauncher.openLiveActivity(activity, trackParam);
                }
            } else {
                trackParam.cardIndex = 121;
                TvLiveLauncher.openLiveActivity(activity, trackParam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openStock(String id, String name, String market) {
        Activity activity = bridge.activity;
        // Both id and name are required; market may be null or empty.
        if (activity == null || TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
            return;
        }
        StockThirdPartyInfoActivity.launchActivity(activity, id, name, market);
    }

    @JavascriptInterface
    public void openGloryHero(String channelId, String channelFromId, String channelName, String channelType) {
        // Builds a channel from the page's four values and opens it as a normal channel, then
        // sends a fixed stat event.
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.fromId = channelFromId;
        channel.name = channelName;
        channel.type = channelType;
        ArticleNavigator.launchNormalChannel(bridge.activity, channel, "");
        new StatEvent.StatEventBuilder(3241)
                .setEventId(127)
                .send();

    }

    @JavascriptInterface
    public String getSearchValuesForLog() {
        if (!isApiAllowed(API_GET_SEARCH_VALUES_FOR_LOG)) {
            return "";
        }
        JSONObject jSearchValuesForLog = new JSONObject();
        try {
            jSearchValuesForLog.put("searchentry", SearchTraceUtil.getInstance().getCurSearchEntry());
            // A pending event id created by the click handlers below wins over the current one.
            String eventId = SearchTraceUtil.getInstance().getPendingEventId();
            if (TextUtils.isEmpty(eventId)) {
                eventId = SearchTraceUtil.getInstance().getCurEventId();
            }
            jSearchValuesForLog.put("eventid", eventId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(jSearchValuesForLog instanceof JSONObject) ? jSearchValuesForLog.toString() : NBSJSONObjectInstrumentation.toString(jSearchValuesForLog);
    }

    @JavascriptInterface
    public void clickWeMediaListItem() {
        if (!isApiAllowed(API_CLICK_WEMEDIA_LIST_ITEM)) {
            return;
        }
        // Creates the pending event id and sets the entry that getSearchValuesForLog later returns
        // to the page.
        SearchTraceUtil.getInstance().createPendingEventId();
        SearchTraceUtil.getInstance().setCurSearchEntry("wemedia_list");
    }

    @JavascriptInterface
    public void clickNewsPageWeMedia() {
        if (!isApiAllowed(API_CLICK_NEWSPAGE_WEMEDIA)) {
            return;
        }
        SearchTraceUtil.getInstance().createPendingEventId();
        SearchTraceUtil.getInstance().setCurSearchEntry("search_doc_wemedia");
    }

    @JavascriptInterface
    public void setGestureSlide(boolean isOpen) {
        if (bridge.activity instanceof BaseActivity) {
            // Calls setSwipeBackEnable(boolean) by reflection on any BaseActivity host.
            ReflectUtil.invokeMethod(bridge.activity, "setSwipeBackEnable",
                    new Class[]{boolean.class}, isOpen);
        }
    }

    @JavascriptInterface
    public void openRichmanPage() {
        // Throttled like launchPlugin, with a 1000 ms value; a null activity also stops the
        // launch.
        if (ClickThrottle.tryClick(1000)) {
            return;
        }
        if (bridge.activity == null) {
            return;
        }
        DatiPlugin.launchDati(bridge.activity, "wallet");
    }

    @JavascriptInterface
    public void toggleWemediaHeader(boolean type) {
        Activity activity = bridge.activity;
        if (activity instanceof NewsActivity) {
            // The event carries the host activity's hashCode together with the page's flag.
            EventBus.getDefault().post(new WemediaHeaderEvent(activity.hashCode(), type, true));
        }
    }

    /**
     * show、hide share button.
     */
    @JavascriptInterface
    public void showShareButton(final boolean flag) {
        // Only a HipuWebViewActivity host can show or hide its share button; the change runs on
        // the UI thread.
        if (!(bridge.activity instanceof HipuWebViewActivity)) {
            return;
        }

        final HipuWebViewActivity webParent = (HipuWebViewActivity) bridge.activity;
        webParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webParent.showShareButton(flag);
            }
        });
    }

    @JavascriptInterface
    public void changeOrientation(boolean isLandscape) {
        // Only TopicWebActivity hosts react; other hosts ignore the call.
        if (bridge.activity instanceof TopicWebActivity) {
            TopicWebActivity webActivity = (TopicWebActivity) bridge.activity;
            webActivity.changeOrientation(isLandscape);
        }
    }

    @JavascriptInterface
    public void openHomeTab() {
        NavibarHomeActivity.launchHomeTab(bridge.activity);
    }

    @JavascriptInterface
    public void openVideoTab() {
        NavibarHomeActivity.launchVideoTab(bridge.activity);
    }

    @JavascriptInterface
    public void launchSimpleChannel(String channelId, String channelName, String channelHeaderInfo) {
        // An unparseable header JSON is logged and the default empty ThemeChannelHeaderData is
        // used, so the channel still opens.
        if (!isApiAllowed(API_LAUNCH_SIMPLE_CHANNEL)) {
            return;
        }
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.fromId = channelId;
        channel.name = channelName;

        ThemeChannelHeaderData headerData = new ThemeChannelHeaderData();
        try {
            headerData = ThemeChannelHeaderData.parse(NBSJSONObjectInstrumentation.init(channelHeaderInfo));
        } catch (Exception e) {
            TraceLogger.error(logTag, "Cannot convert to json");
        }

        channel.fromId = channelId;
        SimpleThemeChannelActivity.launch(bridge.activity, channel, headerData);
    }

    @JavascriptInterface
    public void launchImmerseVideo(String channelId, String documentData, String title, String slideMode) {
        if (!isApiAllowed(API_LAUNCH_IMMERSE_VIDEO)) {
            return;
        }
        NewsItem doc;
        try {
            // An unparseable document falls back to an empty NewsItem, so the impid and logmeta
            // extras can be null.
            doc = CardFactory.create(NBSJSONObjectInstrumentation.init(documentData));
        } catch (Exception e) {
            TraceLogger.error(logTag, "Cannot convert to json");
            doc = new NewsItem();
        }
        // "full_screen_immersive" (any case) opens the vine screen in mode 2 from the channel id
        // and does not use the parsed document; any other mode opens VideoImmerseActivity with the
        // document and title.
        if ("full_screen_immersive".equalsIgnoreCase(slideMode)) {
            new VineActivityBuilder(bridge.activity, 2)
                    .withFromId(channelId)
                    .fromHome()
                    .launch(bridge.activity);
        } else {
            Activity activity = bridge.activity;
            Intent intent = new Intent(activity, VideoImmerseActivity.class);
            intent.putExtra("card", doc);
            intent.putExtra("pageType", NewsItem.PageType.Video);
            intent.putExtra("fromhot", false);
            intent.putExtra("source_type", 0);
            intent.putExtra("channelid", channelId);
            intent.putExtra("video_live", true);
            intent.putExtra("scroll_to_comment", false);
            intent.putExtra("impid", doc.impId);
            intent.putExtra("logmeta", doc.logMeta);
            intent.putExtra("immerse_data_source", 2);
            intent.putExtra("immerse_title", title);
            intent.putExtra("from_id", channelId);
            bridge.activity.startActivity(intent);
            bridge.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    @JavascriptInterface
    public void openWorldCupResult() {
        if (!isApiAllowed(API_OPEN_WORLD_CUP_RESULT_PAGE)) {
            return;
        }
        Intent intent = new Intent(bridge.activity, HipuWebViewActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing HipuWebViewActivity in the task and clears
        // the activities above it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", "http://m.news.example/hybrid/main/world_cup_result");
        bridge.activity.startActivity(intent);
        bridge.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @JavascriptInterface
    public void openSearchResultPage(String keyString) {
        // Opens search results with the page's keyword as the channel name and no ids.
        Channel channel = new Channel();
        channel.name = keyString;
        ArticleNavigator.launchSearchResult(bridge.activity, channel);
    }

    @JavascriptInterface
    public void updateCoinByType(int type) {
        boolean allowed = false;
        // Repeats isTrustedPage inline: local file pages, whitelisted URLs, and the test host when
        // test UI is on. There is no isApiAllowed gate.
        String url = bridge.webView.getOpenedUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("file:///") ||
                    ConfigManager.getInstance().getWhitelist().isAllowed(url)) {
                allowed = true;
            }

            if (ClientInfoManager.getInstance().isTestUiEnabled()) {
                allowed |= url.startsWith("http://test.news.example:5556");
            }
        }
        if (allowed) {
            RequestListener callback = null;
            if (bridge.webView != null) {
                // The callback holds the WebView weakly; without a WebView the request runs with a
                // null listener and its result is not reported.
                callback = new WebViewBetPointCallback(bridge.webView);
            }
            ApiRequest2 request = new ApiRequest2(callback);
            request.setCoinType(type);
            request.execute();
        }
    }

    @JavascriptInterface
    public void launchEditProfile() {
        if (!isApiAllowed(API_LAUNCH_EDIT_PROFILE)) {
            return;
        }

        EditProfilePageActivity.launch(bridge.activity);
    }

    @JavascriptInterface
    public void setWebViewContentHeight(int haight) {

        // Forwards the page's content height to the custom WebView when one exists.
        if (bridge.webView != null) {
            bridge.webView.setWebViewContentHeight(haight);
        }
    }

    @JavascriptInterface
    public void setWebViewContentScrollY(int scrollY) {
        if (bridge.webView != null) {
            bridge.webView.setWebViewContentScrollY(scrollY);
        }
    }

    @JavascriptInterface
    public void setSwipeCloseDirection(final boolean left, final boolean right) {
        if (!(bridge.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = (NewsActivity) bridge.activity;
        if (newsActivity.isFinishing()) {
            return;
        }
        // Hands the NewsActivity call to BackgroundExecutor instead of the UI thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                newsActivity.setSwipeFromRecommendedGallery(left, right);

            }
        });
    }

    @JavascriptInterface
    public void showRelatedRecommendationToolbarTitle() {
        if (!(bridge.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = (NewsActivity) bridge.activity;
        if (newsActivity.isFinishing()) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                newsActivity.showRecommendedToolbar();
            }
        });
    }

    @JavascriptInterface
    public void showBottomBarAndToolbar(final boolean show) {
        if (!(bridge.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = (NewsActivity) bridge.activity;
        if (newsActivity.isFinishing()) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                newsActivity.showBottomBarAndToolbar(show);
            }
        });
    }

    @JavascriptInterface
    public void setCurrentBrightness(final float rate) {
        // Applies the brightness rate to the host window's attributes from BackgroundExecutor.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SystemSettingsUtils.setBrightness(bridge.activity, rate, bridge.activity.getWindow().getAttributes());
            }
        });
    }

    @JavascriptInterface
    public void getCurrentBrightness(final String callback) {
        // The page supplies the callback function name, which is appended to the page's namespace
        // object. The first argument is always 0 and the brightness is truncated to an int, so
        // 128.7 becomes 128.
        final String js = "javascript:window.wellatro." + callback + "(0, " + String.valueOf((int) SystemSettingsUtils.getBrightness()) + ");void(0);";
        bridge.webView.post(new Runnable() {
            @Override
            public void run() {
                bridge.webView.loadUrl(js);
            }
        });
    }

    @JavascriptInterface
    public void getCurrentVolume(final String callback) {
        // Same shape as getCurrentBrightness: callback(0, volume) with the volume truncated to an
        // int.
        final String js = "javascript:window.wellatro." + callback + "(0, " + String.valueOf((int) SystemSettingsUtils.getVolume()) + ");void(0);";
        bridge.webView.post(new Runnable() {
            @Override
            public void run() {
                bridge.webView.loadUrl(js);
            }
        });
    }

    @JavascriptInterface
    public void setCurrentVolume(final float rate) {
        // The volume change also runs through BackgroundExecutor.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SystemSettingsUtils.setVolume(bridge.activity, rate);
            }
        });
    }

    @JavascriptInterface
    public void openSingleVine(String data) {
        if (!isApiAllowed(API_OPEN_VINE)) {
            return;
        }
        ArticleCard2 card;
        try {
            // Parses the card and opens the vine screen in mode 3 with it as the single cover;
            // malformed JSON only prints a stack trace.
            card = ArticleCard2.fromJson(NBSJSONObjectInstrumentation.init(data));
            new VineActivityBuilder(bridge.activity, 3)
                    .withSingleCover(card)
                    .launch(bridge.activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openHoteventComments() {
        // Only a HipuWebViewActivity host opens its comment list.
        if (bridge.activity instanceof HipuWebViewActivity) {
            HipuWebViewActivity webParent = (HipuWebViewActivity) bridge.activity;
            webParent.showComment();
        }
    }

    @JavascriptInterface
    public void inputHoteventComment(String content) {
        // Passes the page's text to the host's write-comment UI.
        if (bridge.activity instanceof HipuWebViewActivity) {
            HipuWebViewActivity webParent = (HipuWebViewActivity) bridge.activity;
            webParent.showWriteComment(content);
        }
    }

    /**
     * Listener for the coin request started by updateCoinByType. It holds the WebView weakly and
     * calls the page's betPointCallback with the response JSON, or with no argument on cancel.
     */
    @NBSInstrumented
    static class WebViewBetPointCallback implements RequestListener {
        private final WeakReference<WebView> viewRef;

        WebViewBetPointCallback(WebView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onCancel() {
            WebView view = viewRef.get();
            if (view != null) {
                // Appending an empty string gives a call with no arguments.
                String js = new StringBuilder().append("javascript:window.wellatro.betPointCallback(")
                        .append("").append(");void(0);").toString();
                try {
                    view.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onResponse(RequestResult response) {
            WebView view = viewRef.get();
            if (view != null) {
                String json = null;
                // Assumes every response is an ApiRequestTask.
                ApiResult result = ((ApiRequestTask) response).getResult();
                if (result != null) {
                    JSONObject jsonObject = result.getJson();
                    if (jsonObject != null) {
                        json = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);
                    }
                }
                // A missing result or JSON becomes an empty argument, so the page sees the same
                // no-argument call as on cancel.
                if (json == null) {
                    json = "";
                }
                String js = "javascript:window.wellatro.betPointCallback(" + json + ");void(0);";
                try {
                    view.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
