/*
 * Holds per-article state shared by a content WebView and its JavaScript bridge objects: the
 * current news item, load timing values and an ad port. initWebSettings turns on JavaScript and
 * registers three bridge objects under fixed page names, and each one is also kept in a listener
 * list. Changing the item through setItem or setItemInfo zeroes the content-ready time, clears the
 * loaded flag and calls onReset on every registered bridge. isBusy reports true if any bridge
 * reports busy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleWebBridge {
    final String bridgeName;
    final Activity activity;
    final YdContentWebView webView;
    @Nullable
    NewsItem currentItem;

    AdvertisementCard webPort;

    /**
     * Bridges registered through addListener, kept in registration order; resets and busy checks
     * visit each one.
     */
    List<BaseJsBridge> listeners = new ArrayList<>(5);
    private NewsContentView contentView;

    /**
     * The owning card sets this when a load starts. contentReadyMillis is zeroed on every item
     * change, so a ready time from the previous article is never reported for the new one.
     */
    public long loadStartMillis;
    public long contentReadyMillis;
    public boolean loaded = false;

    WebProfiler profiler;

    public ArticleWebBridge(@NonNull YdContentWebView webView, @NonNull Activity activity,
                            @NonNull String bridgeName) {
        this.activity = activity;
        this.bridgeName = bridgeName;
        this.webView = webView;
        // The profiler is only obtained when the host is the news activity; otherwise it stays
        // null.
        if (activity instanceof NewsActivity) {
            profiler = ((NewsActivity) activity).getWebProfiler();
        }
    }

    public void setItemInfo(String docid ,String title,String source) {
        NewsItem newsItem = new NewsItem();
        newsItem.docId = docid;
        newsItem.displayTitle = title;
        newsItem.displaySource = source;
        this.currentItem = newsItem;
        resetState();
    }

    public void setItem(@Nullable NewsItem item) {
        this.currentItem = item;
        resetState();
    }

    public void setContentView(NewsContentView contentView) {
        this.contentView = contentView;
    }

    public NewsContentView getContentView() {
        return this.contentView;
    }

    /**
     * Runs after currentItem is replaced, so each bridge drops state left over from the previous
     * article.
     */
    private void resetState() {
        contentReadyMillis = 0;
        loaded = false;
        for (BaseJsBridge listener : listeners) {
            listener.onReset();
        }
    }

    @SuppressLint("JavascriptInterface")
    public void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // On API 16 and above, where these setters exist, pages loaded from file URLs may not read
        // other files or other origins, while general file access stays on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Each bridge joins the listener list before it is exposed to the page, so it takes part
        // in resets and busy checks; calling this method twice registers each bridge twice.
        webView.addJavascriptInterface(addListener(new WebViewJsBridge(this)), "container");
        webView.addJavascriptInterface(addListener(new NewsJsBridge(this)), "android");
        webView.addJavascriptInterface(addListener(new WellatroJsBridge(this)), "wellatro");
    }

    public BaseJsBridge addListener(BaseJsBridge bridge) {
        listeners.add(bridge);
        return bridge;
    }

    public void setWebPort(AdvertisementCard port) {
        this.webPort = port;
    }

    /**
     * ORs every bridge's busy flag; with no bridges registered the result is false.
     */
    public boolean isBusy() {
        boolean b = false;
        for (BaseJsBridge listener : listeners) {
            b |= listener.isBusy();
        }
        return b;
    }

    public YdContentWebView getWebView() {
        return webView;
    }

}
