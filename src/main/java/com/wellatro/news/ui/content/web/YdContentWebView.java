package com.wellatro.news.ui.content.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The web view of the article screen. It keeps the page it opened (readable from the JS thread),
 * the content height and scroll the page reports, and lets its owner re-render the content in
 * place of a reload.
 */
public class YdContentWebView extends WebView {

    /**
     * Told when the page is reloaded: onReload returns true when it re-rendered the content itself.
     */
    public interface ReloadUrlListener {
        boolean onReload();

        void onReloadFinished();
    }

    private volatile String openedUrl;
    private volatile String openedOriginalUrl;
    private volatile int webViewContentHeight;
    private volatile int webViewContentScrollY;
    private ReloadUrlListener reloadUrlListener;
    private boolean reloading;

    public YdContentWebView(Context context) {
        super(context);
    }

    public YdContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            openedOriginalUrl = url;
            openedUrl = url;
        }
        super.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        openedOriginalUrl = baseUrl;
        openedUrl = baseUrl;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Runs a "javascript:" line in the page.
     */
    public void loadJavascript(String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
            evaluateJavascript(script, null);
        } else {
            super.loadUrl(js);
        }
    }

    @Override
    public void reload() {
        reloading = true;
        if (reloadUrlListener == null || !reloadUrlListener.onReload()) {
            super.reload();
        }
    }

    public void setReloadUrlListener(ReloadUrlListener listener) {
        this.reloadUrlListener = listener;
    }

    /**
     * The page that was opened, or null before one is.
     */
    public String getOpenedUrl() {
        return openedUrl;
    }

    public String getOpenedOriginalUrl() {
        return openedOriginalUrl;
    }

    public URL getURL() {
        try {
            return openedUrl == null ? null : new URL(openedUrl);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public void setWebViewContentHeight(int height) {
        webViewContentHeight = height;
    }

    public int getWebViewContentHeight() {
        return webViewContentHeight;
    }

    public void setWebViewContentScrollY(int scrollY) {
        webViewContentScrollY = scrollY;
    }

    public int getWebViewContentScrollY() {
        return webViewContentScrollY;
    }

    /** The page's full scroll height, open to the article views that lay out around it. */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Scrolls the view to the position the page last reported.
     */
    public void syncScrollPosition() {
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, webViewContentScrollY);
            }
        });
    }

    /**
     * The template page has finished loading; its content is set next.
     */
    public void onPageFinishStart() {
        openedUrl = getUrl() != null ? getUrl() : openedUrl;
    }

    public void onPageFinishEnd() {
        if (reloading && reloadUrlListener != null) {
            reloading = false;
            reloadUrlListener.onReloadFinished();
        }
    }

    /**
     * The document's data has been handed to the page.
     */
    public void onContentDataSet() {
        onPageFinishEnd();
    }

    /**
     * Empties the page so that it stops running scripts and media.
     */
    public void releaseContent() {
        stopLoading();
        reloadUrlListener = null;
        super.loadUrl("about:blank");
    }

    public void releaseWebView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
