/*
 * Renders a stock quote card in a WebView, using either a bundled asset page or a URL from the
 * card, and exposes a JavaScript bridge through which the page opens the card's URL in
 * HipuWebViewActivity. Every constructor runs through the three-argument one, which registers with
 * CardStyleManager and tries to bind the WebView. setItemData retries that binding, then chooses
 * the URL and root sizing from the card's cardType string. A page is loaded only when its URL
 * differs from the one last loaded.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ClientInfoManager;
import unnamed.NewsItem;
import unnamed.StatsReporter2;
import unnamed.CardStyleManager;
import unnamed.StockInfoCard;
import unnamed.ScreenUtil;
import unnamed.NightModeManager;

public class StockMarketCardView extends LinearLayout implements
        CardStyleManager.StyleableGroup {

    WebView webView = null;
    /**
     * Becomes true only once the WebView is found, so when the children are absent at construction
     * the binding is retried in setItemData.
     */
    boolean webViewBound = false;
    StockInfoCard itemData;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public StockMarketCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(context);
        bindWebView();
	}

	public StockMarketCardView(Context context) {
		this(context, null);
	}
	
	public StockMarketCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    private void init(Context context) {
        CardStyleManager.getInstance().register(this);
    }

    LinearLayout rootView;
    private int defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom, defaultHeight;

    private void bindWebView() {
        if (!webViewBound) {
            webView = findViewById(R.id.webview);
            rootView = findViewById(R.id.root_view);
            if (webView != null) {
                webViewBound = true;
                // Captured once so an "individualstock" card can restore the padding and height
                // that an "individualstock2" card changed.
                defaultPaddingLeft = rootView.getPaddingLeft();
                defaultPaddingTop = rootView.getPaddingTop();
                defaultPaddingRight = rootView.getPaddingRight();
                defaultPaddingBottom = rootView.getPaddingBottom();
                defaultHeight = rootView.getLayoutParams().height;
                webView.getSettings().setJavaScriptEnabled(true);
                // The page reaches openStockPage through the global name "android".
                webView.addJavascriptInterface(new StockPageJsBridge(), "android");
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
            }
        }
    }


    // Exposed to the page's JavaScript as "android".
    public class StockPageJsBridge {
        public StockPageJsBridge() {

        }

        /**
         * Does nothing when no card is bound or its url is empty; it reports with cardType 30 and
         * an empty final argument only if the WebView's context is a HipuBaseAppCompatActivity.
         */
        @JavascriptInterface
        public void openStockPage() {
            if (itemData != null && !TextUtils.isEmpty(itemData.url)) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", itemData.url);
                intent.putExtra("impid", itemData.impId);
                intent.putExtra("logmeta", itemData.logMeta);
                getContext().startActivity(intent);
                if (webView != null) {
                    Context context = webView.getContext();
                    if (context != null && (context instanceof HipuBaseAppCompatActivity)) {
                        StatsReporter2.report(((HipuBaseAppCompatActivity) context).getPageEnumId(), cardType, itemData, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken,
                                "");
                    }
                }
            }
        }
    }
	
	/**
	 * Defaults to hiding the top line until setItemData sets it.
	 */
	boolean hideTopLine = true;

	
    public void setItemData(NewsItem itemData, boolean hideTopLine) {
        this.hideTopLine = hideTopLine;

        bindWebView();

        // Without a WebView the card is not stored, and only the top line below is updated.
        if (webView != null) {
            this.itemData = (StockInfoCard) itemData;
            // A null card returns here, so the top line keeps its previous state.
            if (this.itemData == null) {
                return;
            }

            String url = null;
            if ("individualstock".equals(this.itemData.cardType)) {
                StringBuffer sb = new StringBuffer();
                sb.append("file:///android_asset/");
                if (NightModeManager.getInstance().isNightMode()) {
                    sb.append("stock_night.html");
                } else {
                    sb.append("stock.html");
                }
                sb.append("?stockCode=").append(this.itemData.market).append("_").append(this.itemData.docId);
                url = sb.toString();
                rootView.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
                LinearLayout.LayoutParams defaultParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
                defaultParams.height = defaultHeight;
                rootView.setLayoutParams(defaultParams);
            } else if ("individualstock2".equals(this.itemData.cardType)) {
                url = this.itemData.url;
                rootView.setPadding(0, 0, 0, 0);
                // height is a fraction of screen width, truncated to int; for example 0.5 on a
                // 1080 px screen gives 540 px, and 0 keeps the current height.
                if (this.itemData.height != 0) {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rootView.getLayoutParams();
                    param.height = (int)(this.itemData.height * ScreenUtil.getScreenWidth());
                    rootView.setLayoutParams(param);
                }
            }
            if (url != null) {
                // The tag holds the last loaded URL, so rebinding the same card skips a reload,
                // while switching night mode changes the asset name and forces one.
                if (!url.equals((String) webView.getTag(R.id.stock_url))) {
                    webView.loadUrl(url);
                    webView.setTag(R.id.stock_url, url);
                }
            }
        }
		
		// The hidden state is INVISIBLE, so the top line keeps its space.
		if (!this.hideTopLine) {
			findViewById(R.id.topLine).setVisibility(View.VISIBLE);
		}
		else {
			findViewById(R.id.topLine).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Card type passed in the bridge's report.
	 */
	public int cardType = 30;

    @Override
    public int getLayoutResId() {
        return R.layout.card_stock_realtime;
    }

    @Override
    public void bindViews() {

    }
}
