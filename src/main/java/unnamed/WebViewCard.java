/*
 * Drives one article WebView: it configures the view, loads either a hybrid article template fed
 * with JSON content or a remote page for other media types, and passes font size, night mode and a
 * bottom ad to page-side functions. bind stores the item and calls renderContent only when the
 * item differs from the current one. renderContent branches on mediaType and builds a JSON payload
 * through helpers that append to the shared jsBuilder. Page callbacks from the page client record
 * load time and the base host, the chrome client drives the progress bar, and timing is shared
 * with the ArticleWebBridge through its loadStartMillis and contentReadyMillis fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewCard implements View.OnClickListener, ArticleWebViewClient.PageCallback {


    public final static String TAG = WebViewCard.class.getSimpleName();

    /**
     * Whether debug logging is on is decided once, when the class loads.
     */
    public static boolean DEBUG = Logger2.isLoggable("WebView", 2);
    private ArticleWebViewClient pageClient = new ArticleWebViewClient(this);
    /**
     * Hybrid template loaded for text articles; the constructor may append a push query, and
     * renderContent checks the opened URL against both variants.
     */
    private String articleUrl = "http://m.news.example/hybrid/main/article";
    public NewsContentView contentView;
    public int requestCode = 112;
    public NewsItem item;
    WeakReference<NewsActivity> activityRef;
    String sourceTag = null;
    public YdContentWebView webView;
    String pendingUrl = null;
    /**
     * Created fresh by renderContent; the append helpers write into it and expect it to exist
     * already.
     */
    StringBuilder jsBuilder = null;
    /**
     * Final JSON object passed to the page's content setter for text articles.
     */
    String jsPayload = null;
    /**
     * True after a non-text item is loaded, so the reload-finished callback fixes the scroll
     * position; text articles clear it.
     */
    private boolean reloadPending = false;
    /**
     * whether the content data has been passed to the page.
     */
    private boolean contentLoaded = false;
    private long loadTimeMs;
    private ProgressBar progressBar;
    private ArticleWebBridge bridge;

    /**
     * Created in setupWebView. A message with what 0 makes the page call its article init
     * function, and any failure there is ignored.
     */
    private SafeMessageHandler messageHandler;
    private SafeMessageHandler.Listener messageCallback = new SafeMessageHandler.Listener() {
        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        if (webView != null) {
                            webView.loadUrl("javascript:i_article();void(0)");
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    private WebChromeClient chromeClient = new BaseWebChromeClient(TAG) {

        // The bar never shows less than 10, so the start of a load is visible: progress 4 displays
        // 10 and progress 55 displays 55. At 100 a fade-out runs, and its listener hides the bar.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar == null) {
                return;
            }
            // A new load after the bar was hidden makes it visible again.
            if (newProgress == 0 && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (newProgress > 10) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setProgress(10);
            }
            if (DEBUG) {
                Logger2.d(TAG, "progress = " + newProgress);
            }
            if (newProgress == 100) {
                Context context = webView.getContext();
                Animation alphaAnimation = AnimationUtils.loadAnimation(context,
                        R.anim.addressbar_fade_out
                );
                alphaAnimation.setAnimationListener(fadeOutListener);
                progressBar.startAnimation(alphaAnimation);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Matches the exact error text that applyNightMode logs when the page lacks its
            // night-mode function. The page is then reloaded from the top through loadArticleUrl,
            // whose URL carries the night flag, and the pending flag is cleared so this happens
            // once per request.
            if (consoleMessage != null && ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())
                    && ("Uncaught TypeError: window.wellatro.HB_setNightMode is not a function".equals(consoleMessage.message()))
                    && nightModePending) {
                contentView.scrollTo(0, 0);
                loadArticleUrl();
                nightModePending = false;
            }
            return super.onConsoleMessage(consoleMessage);
        }
    };
    private Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The bar is hidden only after the fade ends, so the animation stays visible.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Set when a text article with empty content has no usable title, so its content is expected
     * later; waitCount is reset to 30 on each such render.
     */
    boolean waitingForJs = false;
    int waitCount = 30;
    int pendingCount = 0;
    /**
     * False while a text article waits for its content after a metadata-only payload; every
     * finished page sets it back to true.
     */
    private boolean jsReady = true;
    /**
     * Set by applyNightMode and consumed by the chrome client's console handler.
     */
    private boolean nightModePending = false;

    public WebViewCard(YdContentWebView webView, NewsContentView contentView, boolean fromPush) {
        if (DEBUG) {
            Logger2.d(TAG, "Create a new WebViewCard.");
        }
        this.webView = webView;
        // A card opened from a push loads the template with an extra query flag; renderContent
        // treats either variant as already opened.
        if (fromPush) {
            articleUrl = articleUrl + "?frompush=true";
        }
        this.contentView = contentView;
        // setupWebView creates the bridge, so it must run before bind or renderContent use it.
        setupWebView(webView, contentView);
        webView.setReloadUrlListener(new YdContentWebView.ReloadUrlListener() {
            @Override
            public boolean onReload() {
                // A reload request re-renders the current item instead of reloading the URL;
                // returning true reports that the request was handled.
                renderContent();
                return true;
            }

            @Override
            public void onReloadFinished() {
                // Only non-text pages need this. After 300 ms, if the page still has content below
                // and the outer container is scrolled, both views are scrolled back by the
                // container's offset so the two scroll positions agree.
                if (reloadPending) {
                    WebViewCard.this.webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YdContentWebView webView = WebViewCard.this.webView;
                            NewsContentView contentView = WebViewCard.this.contentView;
                            if (webView.computeVerticalScrollRange() - contentView.getHeight() > webView.getWebViewContentScrollY()) {
                                if (contentView.getScrollY() > 0) {
                                    if (webView.computeVerticalScrollRange() - contentView.getHeight() > 0) {
                                        webView.scrollBy(0, -contentView.getScrollY());
                                        contentView.scrollBy(0, -contentView.getScrollY());
                                    }
                                }
                            }
                        }
                    }, 300);

                }
            }
        });
    }

    private DownloadListener downloadListener = new DownloadListener() {
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimeType, long contentLength) {
            // Downloads are skipped while the page client is intercepting navigation.
            if (pageClient.isInterceptEnabled()) {
                Logger2.d(TAG, "Disable download for 3000 seconds because of switching to other app.");
                return;
            }
            if (Logger2.getLevel() == 2) {
                Logger2.d(TAG,
                        "url = " + url + ", userAgent = " + userAgent
                                + ", contentDisposition =" + ", mimeType = " + contentDisposition
                                + ", contentLength = " + contentLength);
            }
            try {
                URL uri = new URL(url);
                // Only hosts that end in one fixed suffix are downloaded; any other host gets a
                // toast saying downloads are not supported, and a malformed URL is only logged.
                if (uri.getHost().endsWith("zhihu.com")) {
                    // If not 'zhihu.com' domain, do not download file and toast unsupport info.
                    downloadFile(url, mimeType);
                } else {
                    ToastUtils.showStringResToast(com.wellatro.news.R.string.webres_unsupport_download, false);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        private void downloadFile(String url, String mimeType) {
            if (webView != null) {
                Context context = webView.getContext();
                DownloadManager.startDownload(context,
                        url,
                        mimeType,
                        true,
                        new DownloadManager.DownloadIdCallback() {
                            @Override
                            public void onDownloadId(long id) {
                                // The application-wide id set is created on first use, and the id
                                // of each started download is added to it.
                                if (HipuApplication.mMonitorDownloadIdSet == null) {
                                    HipuApplication.mMonitorDownloadIdSet = new HashSet<>();
                                }
                                HipuApplication.mMonitorDownloadIdSet.add(id);
                            }
                        },
                        context.getResources().getString(R.string.begin_download));
            }
        }
    };


    public void bind(@NonNull NewsActivity activity, NewsItem newsItem, String tag) {
        if (DEBUG) {
            Logger2.d(TAG, "onBind called");
        }
        // The tag is stored on every bind, even when the item is unchanged.
        sourceTag = tag;

        // A null item, or one that isSameItem finds equal, keeps the current page; only a
        // different item reloads content and updates the activity references.
        if (newsItem != null && !isSameItem(item, newsItem)) {
            if (DEBUG) {
                Logger2.d(TAG, "onBind called. Update webView");
            }
            this.item = newsItem;
            pageClient.setActivity(activity);
            this.activityRef = new WeakReference<>(activity);
            loadItemContent(this.item);

            // onClick's retry switches the cache mode to no-cache; binding a new item restores the
            // default mode after its load has started.
            final WebSettings settings = this.webView.getSettings();
            if (settings != null && settings.getCacheMode() == WebSettings.LOAD_NO_CACHE) {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        }
        // Runs on every bind. The bridge's ready time, loaded flag and bridge objects are reset
        // even when the page is not reloaded, and a null item is passed through as is.
        bridge.setItem(newsItem);
    }

    /**
     * Ad JSON held until content has been set; it is cleared once injected, so it is sent only
     * once.
     */
    private String bottomAdJson;

    public void setBottomAd(String adJson) {
        bottomAdJson = adJson;
        applyBottomAd();
    }

    /**
     * 展示底部AD
     */
    private void applyBottomAd() {
        // renderContent sets contentLoaded after pushing content and then calls this method again,
        // so an ad set before that point is not lost.
        if (!contentLoaded)
            return;
        if (!TextUtils.isEmpty(bottomAdJson)) {
            try {
                // The JSON goes in unquoted, as a JavaScript object literal, and the call is
                // guarded so a page without the function does nothing.
                String url = "javascript:window.wellatro" +
                        " && " +
                        "window.wellatro.HB_SetBottomAd" +
                        " && window.wellatro.HB_SetBottomAd(" + bottomAdJson + ");void(0);";
                webView.loadJavascript(url);
                bottomAdJson = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decides whether bind can skip a reload. The same reference or the same docId counts as the
     * same item, and a different mediaType or contentType counts as different; after that,
     * non-text items compare URLs and text articles compare content. Two items with different
     * docIds, both mediaType 1 with the same url, count as the same; a text item that is not an
     * ArticleItem gives false.
     */
    private boolean isSameItem(NewsItem oldItem, NewsItem newItem) {
        if (oldItem == newItem) {
            return true;
        }
        if (oldItem == null || newItem == null) {
            return false;
        }
        if (TextUtils.equals(oldItem.docId, newItem.docId)) {
            return true;
        }
        if (oldItem.mediaType != newItem.mediaType || oldItem.contentType != newItem.contentType) {
            return false;
        }

        if (!isTextArticle(oldItem)) {
            if (oldItem.url == null) {
                return newItem.url == null;
            }
            return oldItem.url.equals(newItem.url);
        } else {
            if (oldItem instanceof ArticleItem && newItem instanceof ArticleItem) {
                ArticleItem o = (ArticleItem) oldItem;
                ArticleItem n = (ArticleItem) newItem;
                return TextUtils.equals(o.content, n.content);
            }
        }
        return false;
    }

    private void setupWebView(YdContentWebView webView, final NewsContentView contentView) {
        // Settings come from the field, which the constructor sets to this same view before
        // calling this method.
        WebSettings settings = this.webView.getSettings();
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLightTouchEnabled(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The handler, page client and download listener are attached before the bridge is created
        // from the view's context, which must be an Activity for the cast.
        messageHandler = new SafeMessageHandler(webView.getContext(), messageCallback);
        webView.setWebViewClient(pageClient);
        webView.setDownloadListener(downloadListener);
        // initWebSettings turns on JavaScript and registers the page-facing bridge objects.
        this.bridge = new ArticleWebBridge(webView, (Activity) webView.getContext(), "content");
        this.bridge.setContentView(contentView);
        this.bridge.initWebSettings();

        webView.setWebChromeClient(chromeClient);

        // The background color follows the night-mode state as it is at setup time.
        if (NightModeManager.getInstance().isNightMode()) {
            webView.setBackgroundColor(webView.getResources().getColor(R.color.panel_bg_nt));
        } else {
            webView.setBackgroundColor(webView.getResources().getColor(com.wellatro.news.R.color.panel_bg));
        }
    }

    public void updateFontSize() {
        // Font index 0 becomes class f-1. Text articles call the page's font setter; other pages
        // call i_style with the class, plus " night" in night mode, e.g. "f-2 night". A bound item
        // is required.
        String fontSize = "f-" + (DisplayUtil.getFontSizeIndex() + 1);
        Logger2.d(TAG, "update font size:" + fontSize);
        if (isTextArticle(this.item)) {
            String url = "javascript:window.wellatro" +
                    " && " +
                    "window.wellatro.HB_setFontSize" +
                    "(" + "'" + fontSize + "');void(0);";
            webView.loadUrl(url);
        } else {
            if (NightModeManager.getInstance().isNightMode()) {
                fontSize = fontSize + " night";
            }
            String url = "javascript:i_style('" + fontSize + "');void(0)";
            webView.loadUrl(url);
        }

    }

    @Override
    public void onPageFinished() {
        // Every finished page sets jsReady back to true.
        this.jsReady = true;
        webView.onPageFinishStart();
        // Load time counts from the bridge's loadStartMillis, which renderContent sets and then
        // sets again after pushing text content; a start at 1000 and a finish at 1350 records 350
        // ms.
        this.loadTimeMs = System.currentTimeMillis() - this.bridge.loadStartMillis;
        Logger2.d(TAG, "Page loaded finished." + loadTimeMs + "ms");
        // Non-text pages then load the configured extra URL, if there is one.
        if (this.item != null && this.item.mediaType != 0) {

            loadConfigUrl();
        }

        // The host of the loaded page becomes the client's base URL; file URLs and empty hosts are
        // skipped.
        if (this.bridge != null && this.bridge.webView.getURL() != null
                && !"file".equals(this.bridge.webView.getURL().getProtocol())) {
            String host = this.bridge.webView.getURL().getHost();
            if (!TextUtils.isEmpty(host)) {
               pageClient.setBaseUrl(host);
            }
        }
        webView.onPageFinishEnd();
    }

    @Override
    public void onPageVisible() {
        // Requires a bound item; text articles (mediaType 0) and mediaType -1 are not reported.
        if (item.mediaType != 0 && item.mediaType != -1) {
            PerfTracker.getInstance().report(item.docId);
        }
    }

    void loadConfigUrl() {
        if(webView != null){
            try{
                // Any error while reading the config is logged and skipped.
                String url = ConfigManager.getInstance().getConfig().getLoadUrl();
                if(!TextUtils.isEmpty(url)){
                    webView.loadUrl(url);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadError(int error, String description, String url) {

        Logger2.log(TAG, "Page load error.");

        if (webView != null) {
            // The error code is passed to the page's failure function, guarded so nothing happens
            // when the page lacks it.
            String jsMethod = "javascript:window.wellatro" +
                    " && " +
                    "window.wellatro.HB_loadArticleFail" +
                    "(" + error + ");void(0);";
            webView.loadUrl(jsMethod);
        }

    }

    /**
     * load news article content
     *
     * @param newsItem current news item
     */
    private void loadItemContent(NewsItem newsItem) {
        Logger2.e(TAG, "*** media type: " + newsItem.mediaType);
        // Runs before setDocInfo, so the client sees the url with the request id already added.
        appendRequestId(newsItem);
        pageClient.setDocInfo(newsItem.docId, newsItem.url);
        // Checks the field, which bind sets to this same item just before the call.
        if (this.item instanceof NewsItem2) {
            NewsItem2 newsItem2 = (NewsItem2) this.item;
            // For this item subtype, its domain replaces the client's base URL.
            pageClient.setBaseUrl(newsItem2.domain);
        }
        renderContent();
    }

    private void appendRequestId(NewsItem newsItem) {
        String docUrl = newsItem.url;
        Account2 account2 = AccountManager.getInstance().getAccount();
        // Only URLs that contain one fixed path, and only when an account is signed in, are
        // changed.
        if (TextUtils.isEmpty(docUrl)
                || !docUrl.contains("m.dianping.com/toutiao/")
                || account2 == null
                || TextUtils.isEmpty(String.valueOf(account2.userId))) {
            return;
        }

        // The separator is "?" when there is no query, then "&" unless the URL already ends in
        // "?". For user id 42, "h/p" becomes "h/p?" followed by the request-id parameter set to
        // 42, and "h/p?a=1" becomes "h/p?a=1&" followed by the same parameter.
        StringBuilder appendBuilder = new StringBuilder(docUrl);
        if (!docUrl.contains("?")) {
            appendBuilder.append("?");
        }
        if (!appendBuilder.toString().endsWith("?")) {
            appendBuilder.append("&");
        }
        // The item's url is replaced in place, so later loads use the extended URL.
        newsItem.url = appendBuilder.append("wellatroRequestId=")
                .append(ApiRequest.encodeUrl(String.valueOf(account2.userId)))
                .toString();
    }

    /**
     * Return whether this card is an article card.
     *
     * @return True if this card is an article card. False otherwise.
     */
    public boolean isTextArticle(NewsItem newsItem) {
        // mediaType 0 marks a text article; a null item throws here.
        return newsItem.mediaType == 0;
    }

    public void applyNightMode() {
        // When the page lacks the night-mode function, the script logs a fixed error text that the
        // chrome client's console handler watches for.
        String url = String.format(
                "javascript:if(window.wellatro && window.wellatro.HB_setNightMode){window.wellatro.HB_setNightMode(%1$s);}else{console.error(\"%2$s\");};void(0);",
                Boolean.valueOf(NightModeManager.getInstance().isNightMode()),
                "Uncaught TypeError: window.wellatro.HB_setNightMode is not a function");
        webView.loadUrl(url);
        // Set right after the script is queued; the console handler acts only while this flag is
        // true.
        nightModePending = true;
    }

    /**
     * update news content web view
     */
    private void renderContent() {
        // Nothing is loaded when no item is bound.
        if (this.item == null) {
            return;
        }

        // Timing restarts on each render: load time and content-ready time are cleared and the
        // start time is taken now.
        this.loadTimeMs = 0;
        this.bridge.contentReadyMillis = 0;
        this.bridge.loadStartMillis = System.currentTimeMillis();

        // Non-text items blank the view first, then load the remote or prefetched page and show
        // progress; reloadPending lets the reload-finished callback fix the scroll position.
        if (!isTextArticle(this.item)) {
            // Multimedia content
            try {
                webView.loadUrl("about:blank");
            } catch (Exception e) {
            }
            loadArticleUrl();
            showProgress();
            reloadPending = true;
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // The template loads only when neither variant is already open, so a later text
            // article reuses the loaded template and only sends new data.
            if (!"http://m.news.example/hybrid/main/article".equals(webView.getOpenedOriginalUrl())
                    && !"http://m.news.example/hybrid/main/article?frompush=true".equals(webView.getOpenedOriginalUrl())) {
                webView.loadUrl(articleUrl);
            }
            reloadPending = false;

            ArticleItem articleItem = (ArticleItem) this.item;
            if (DEBUG) {
                Logger2.d("***", "update news content called.");
                Logger2.d("***", "new content null?"
                        + TextUtils.isEmpty(articleItem.content));
                Logger2.d("****", "news content:" + articleItem.content);
            }
            Logger2.d("**", "---first time");
            // jsBuilder is created here, before the append helpers that write into it.
            jsBuilder = new StringBuilder();
            jsBuilder.append("{");
            jsBuilder.append("\"type\":\"android\",");
            jsBuilder.append("\"more_comment\":true,");
            // The content JSON is encoded now but appended last, after the display fields.
            String contentJson = encodeContentJson(articleItem.content);
            appendImageFlag(false, false);
            appendNetField();
            appendStyleField();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                jsBuilder.append("\"av4\":1,");
            } else {
                jsBuilder.append("\"av4\":0,");
            }
            jsBuilder.append("\"img_server\":\"i3.img.example\",");
            // Width and height are in density-independent units, and the height loses 48 and 45.
            // At 1080x1920 px and density 3 this gives screen_width 360 and screen_height 640 - 93
            // = 547.
            int width = (int) (ScreenUtil.getScreenWidth() / ScreenUtil.getDensity());
            int toolbarHeight = (int) (ScreenUtil.getScreenHeight() / ScreenUtil
                    .getDensity())
                    - 48 - 45;
            jsBuilder.append("\"screen_width\":" + width + ",");
            jsBuilder.append("\"screen_height\":" + toolbarHeight + ",");
            jsBuilder.append("\"width_pixel\":" + ScreenUtil.getScreenWidth() + ",");

            if (TextUtils.isEmpty(articleItem.content)) {
                waitCount = 30;

                // With no content, a missing title or a title that starts with a fixed prefix
                // means the card waits for content. Otherwise a metadata-only document is sent and
                // jsReady is set to false.
                waitingForJs = TextUtils.isEmpty(articleItem.title);
                if (!waitingForJs && articleItem.title.startsWith("\u4e00\u70b9")) {
                    waitingForJs = true;
                }
                if (!waitingForJs) {
                    waitingForJs = false;
                    this.jsReady = false;
                    try {
                        JSONObject doc = new JSONObject();
                        doc.put("docid", articleItem.docId);
                        doc.put("title", articleItem.title);
                        doc.put("source", articleItem.source);
                        // The date gets a time string appended after a space.
                        doc.put("date", articleItem.date + " " + ClickThrottle.getTimeString());
                        doc.put("is_up", articleItem.liked);
                        doc.put("up", articleItem.likeCount);
                        doc.put("is_down", articleItem.isThumbDown);
                        doc.put("down", articleItem.thumbDownCount);
                        jsBuilder.append("\"document\":");
                        jsBuilder.append(NBSJSONObjectInstrumentation.toString(doc));
                        this.jsReady = false;
                    } catch (JSONException e) {
                    }
                } else {
                    waitingForJs = true;
                }
                if (DEBUG) {
                    Logger2.d(TAG, "** content empty, js load not finished");
                }
            } else {
                if (DEBUG) {
                    Logger2.d(TAG, "** content not empty, js load finish set to true");
                }
                waitingForJs = false;
                jsReady = true;
                jsBuilder.append("\"document\":");
                // The like and thumb-down fields come first, then the content object is merged in
                // by dropping its opening brace: content {"a":1} gives
                // {"is_up":true,"up":3,"is_down":false,"down":0,"a":1}.
                StringBuilder docBuilder = new StringBuilder();
                docBuilder.append("{");
                docBuilder.append("\"is_up\":" + articleItem.liked + ",");
                docBuilder.append("\"up\":" + articleItem.likeCount + ",");
                docBuilder.append("\"is_down\":" + articleItem.isThumbDown + ",");
                docBuilder.append("\"down\":" + articleItem.thumbDownCount + ",");
                String docStr = docBuilder.toString();
                if (contentJson != null) {
                    // remove { char.
                    docStr += contentJson.substring(1);
                }
                jsBuilder.append(docStr);
            }
            // Closes the outer object, which holds type, more_comment, no_image, an optional net,
            // style, av4, img_server, the screen sizes and document.
            jsBuilder.append("}");
            jsPayload = jsBuilder.toString();
            Logger2.d(TAG, "** call webview to load content");
            try {
                if (TextUtils.isEmpty(jsPayload)) {
                    webView.loadUrl("about:blank");
                } else {
                    String url = "javascript:window.wellatro" +
                            " && " +
                            "window.wellatro.HB_SetContentData" +
                            " && window.wellatro.HB_SetContentData" +
                            "(" + jsPayload + ");void(0);";

                    // After the data is delivered, contentLoaded lets applyBottomAd send any held
                    // ad, night mode is pushed, and the start time is reset so page finish is
                    // measured from data delivery.
                    webView.loadJavascript(url);
                    contentLoaded = true;
                    applyBottomAd();
                    webView.loadJavascript("javascript:window.wellatro" +
                            " && " +
                            "window.wellatro.HB_setNightMode" +
                            " && window.wellatro.HB_setNightMode" +
                            "(" + String.valueOf(NightModeManager.getInstance().isNightMode()) + ");void(0);");
                    bridge.loadStartMillis = System.currentTimeMillis();
                    bridge.webView.onContentDataSet();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.d(TAG, "** after call webview load content");
        }
    }

    /**
     * Returns the input unchanged when it is empty or when parsing or re-serializing fails.
     */
    private String encodeContentJson(String contentJson) {
        try {
            if (TextUtils.isEmpty(contentJson)) {
                return contentJson;
            }

            JSONObject json = NBSJSONObjectInstrumentation.init(contentJson);
            encodeEmbeddedJson(json);
            return NBSJSONObjectInstrumentation.toString(json);
        } catch (Exception e) {
            e.printStackTrace();
            return contentJson;
        }
    }

    /**
     * Walks an object recursively. String values that look like JSON, either URL-encoded
     * ("%7B%22") or literal ("{\""), are URL-decoded and replaced by "Base64|" followed by their
     * single-line Base64. Values inside arrays are not visited.
     */
    private void encodeEmbeddedJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof String) {
                String sv = (String) value;
                if (sv.contains("%7B%22") || sv.contains("{\"")) {
                    sv = URLDecoder.decode(sv);
                    String base64 = Base64.encodeToString(sv.getBytes(),
                            Base64.DEFAULT | Base64.NO_WRAP);
                    json.put(key, "Base64|" + base64);
                }
            } else if (value instanceof JSONObject) {
                encodeEmbeddedJson((JSONObject) value);
            }
        }
    }

    /**
     * Passes a script to the view; nothing happens once the view is null.
     */
    public void runJavascript(String url) {
        if (webView != null) {
            webView.loadJavascript(url);
        }
    }

    /**
     * renderContent passes force as false, so no_image follows only the app's image-download
     * setting; with force true, a true noImage also gives no_image false.
     */
    private void appendImageFlag(boolean force, boolean noImage) {
        if (force) {
            if (noImage || HipuApplication.getInstance().shouldDownloadImage()) {
                jsBuilder.append("\"no_image\":false,");
            } else {
                jsBuilder.append("\"no_image\":true,");
            }
        } else {
            if (HipuApplication.getInstance().shouldDownloadImage()) {
                jsBuilder.append("\"no_image\":false,");
            } else {
                jsBuilder.append("\"no_image\":true,");
            }
        }

    }

    private void appendNetField() {
        // The field is left out when the network type name is null.
        if (NetworkUtils.getNetTypeName() != null) {
            jsBuilder.append("\"net\":" + "\"" + NetworkUtils.getNetTypeName() + "\"" + ",");
        }
    }

    /**
     * For font index 1 in night mode this writes "style":"f-2 night", followed by a comma.
     */
    private void appendStyleField() {
        int styleIndex = DisplayUtil.getFontSizeIndex();
        StringBuilder builder = new StringBuilder();
        builder.append("\"style\":");
        builder.append("\"f-");
        builder.append(styleIndex + 1);
        if (NightModeManager.getInstance().isNightMode()) {
            builder.append(" night");
        }
        builder.append("\"");
        builder.append(",");
        jsBuilder.append(builder.toString());
    }

    private void loadArticleUrl() {

        // Nothing loads unless the item has a URL.
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.url)) {
            return;
        }

        String url = buildArticleUrl();
        if (DEBUG) {
            Logger2.d(TAG, "*** url=" + url);
        }

        // Prefetched HTML for the doc is loaded with the item URL as base URL and a doc-based URL
        // as history URL; otherwise the built URL is fetched.
        String content = ActionParams.getPrefetchedHtml(item.docId);
        if (TextUtils.isEmpty(content)) {
            webView.loadUrl(url);
        } else {
            String baseUrl = "http://news.example/n/" + item.docId + "/?=android";
            webView.loadDataWithBaseURL(
                    item.url,
                    content,
                    "text/html",
                    null,
                    baseUrl);
            if (DEBUG) {
                Logger2.log(TAG, "hit web prefetch cache");
            }
        }
    }

    private void showProgress() {
        if (progressBar == null) {
            return;
        }
        // Only mediaType 1 and 2 show the bar here.
        if (item.mediaType == 1 || item.mediaType == 2) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    private String buildArticleUrl() {
        String url;
        url = item.url;

        // For contentType 10 or mediaType 4, the session cookie is added as sid, with its
        // JSESSIONID= prefix removed.
        if (item.contentType == 10 || item.mediaType == 4) {
            String sid = AccountManager.getInstance().getSessionCookie();
            if (sid != null) {
                String sep = url.contains("?") ? "&" : "?";
                if (sid.startsWith("JSESSIONID=")) {
                    url = url + sep + "sid=" + sid.substring("JSESSIONID=".length());
                } else {
                    url = url + sep + "sid=" + sid;
                }
            }
        }

        int styleIndex = DisplayUtil.getFontSizeIndex();
        // The first style is started from 1
        url = url + "#wellatro_fs=" + (styleIndex + 1);
        if (NightModeManager.getInstance().isNightMode()) {
            url = url + "&wellatro_night=1";
        }
        if (!HipuApplication.getInstance().shouldDownloadImage()) {
            url = url + "&wellatro_noimg=true";
        }
        if (CardStyleManager.getInstance().isNewStyleEnabled()) {
            url += ("&newuitest_nov_bucketid=" + ExperimentConfig.getInstance().getBucketId());
        }
        final String netType = NetworkUtils.getNetType();
        if (netType != null && netType.equals("wifi")) {
            url = url + "&wellatro_wifi=true";
        } else {
            url = url + "&wellatro_wifi=false";
        }

        // contentType 9 adds the voted flag when it is set, plus a current timestamp t on every
        // build.
        if (item.contentType == 9) {
            boolean voted = ActionParams.isVoted(item.docId);
            if (voted) {
                url += "&wellatro_voted=true";
            }
            long timeStamp = System.currentTimeMillis();
            url += ("&t=" + timeStamp);
        }
        // For layoutType 3, the height is the screen height in scaled units, with 540 used when
        // that is below 1, minus 60 and 45; 1920 px at scale 3.0 gives 640 - 60 - 45 = 535.
        if (item instanceof NewsItem2 && ((NewsItem2) item).layoutType == 3) {
            int windowHeight = (int) (ScreenUtil.getScreenHeight() / ScreenUtil.getScaledDensity());
            windowHeight = (windowHeight >= 1 ? windowHeight : 540) - 60;
            url += ("&wellatro_height=" + (windowHeight - 45));
        }
        return url;
    }

    /**
     * Before page finish, load time is the time elapsed since the start and timed is false;
     * content time likewise falls back to elapsed time while contentReadyMillis is 0.
     */
    public LoadTimes getLoadTimes() {
        long loadTime = this.loadTimeMs != 0 ? this.loadTimeMs : System.currentTimeMillis()
                - this.bridge.loadStartMillis;
        long contentTime = this.bridge.contentReadyMillis != 0 ? this.bridge.contentReadyMillis
                : System.currentTimeMillis() - this.bridge.loadStartMillis;
        return new LoadTimes(this.loadTimeMs != 0, loadTime, contentTime);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        // The retry clears the cache and forces no-cache before re-rendering; bind restores the
        // default mode for a new item.
        if (NetworkUtils.isNetworkAvailable()) {
            Logger2.d(TAG, "Clear cache and reload web page.");
            webView.clearCache(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            renderContent();
            Analytics.onEvent(webView.getContext(), "WebViewFailed", "click", "true");

            ContentValues values = new ContentValues();
            values.put("click", "true");
            StatsReporter2.report(3041, values);
        } else {
            // With no network, only a toast is shown.
            ToastUtils.showTextToast("\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5", false);
        }
    }

    /**
     * timed is true only after page finish has recorded a load time; elapsedMillis carries the
     * content-ready time.
     */
    public static class LoadTimes {

        public final boolean timed;
        public final long loadMillis;
        public final long elapsedMillis;

        public LoadTimes(boolean timed, long loadMillis, long elapsedMillis) {

            this.timed = timed;
            this.loadMillis = loadMillis;
            this.elapsedMillis = elapsedMillis;
        }
    }

    /**
     * The content is released first; any failure while releasing the view itself is ignored.
     */
    public void release() {
        if (this.webView != null) {
            webView.releaseContent();
            try {
                webView.releaseWebView();
            } catch (Exception e) {
            }
        }
    }
}
