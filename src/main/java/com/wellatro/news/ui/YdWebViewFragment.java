package com.wellatro.news.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page shown as a fragment: a web channel of the feed pager or a tab's web page. The
 * arguments give the first "url" and whether the page scrolls nested inside its parent
 * ("nested_scrolling_enabled").
 */
public class YdWebViewFragment extends Fragment {
    private WebView webView;
    private String url;
    private String pageName;
    private boolean pageHidden;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        Bundle args = getArguments();
        if (args != null) {
            if (url == null) {
                url = args.getString("url");
            }
            webView.setNestedScrollingEnabled(args.getBoolean("nested_scrolling_enabled"));
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    /** Shows the address now, or as soon as the view exists. */
    public void loadUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** The name the page is known by, e.g. "ThemeCenter". */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /** A page swiped out of sight stops its scripts and media until it is shown again. */
    public void setPageHidden(boolean hidden) {
        pageHidden = hidden;
        if (webView != null) {
            if (hidden) {
                webView.onPause();
            } else {
                webView.onResume();
            }
        }
    }

    /** Loads the page again; clearCache drops what the web view has cached first. */
    public void refreshPage(boolean clearCache) {
        if (webView == null) {
            return;
        }
        if (clearCache) {
            webView.clearCache(true);
        }
        webView.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null && !pageHidden) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
