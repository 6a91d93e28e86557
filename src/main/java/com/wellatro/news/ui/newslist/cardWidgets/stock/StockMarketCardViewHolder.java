/*
 * Shows a stock quote card as a web page inside a list row, loading either a bundled asset page or
 * a server-given URL depending on the card type. initViews records the root's inflated padding and
 * height once, so that bind can restore them on a recycled holder. The WebView's tag remembers the
 * last URL it loaded. Script on the page calls back through StockPageJsInterface to open the
 * detail page and report the click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ClientInfoManager;
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;
import unnamed.ScreenUtil;
import unnamed.StatsReporter2;
import unnamed.StockInfoCard;

public class StockMarketCardViewHolder extends ItemViewHolder3<StockInfoCard> {

    private StockInfoCard cardData;
    private WebView webView;
    private LinearLayout rootView;
    /**
     * Inflated padding and height, captured once so bind can restore them after an
     * "individualstock2" card has zeroed the padding or resized the row.
     */
    private int defaultPaddingLeft;
    private int defaultPaddingTop;
    private int defaultPaddingRight;
    private int defaultPaddingBottom;
    private int defaultHeight;
    /**
     * Passed as the slot in click reports; it is 30 unless a caller sets it.
     */
    public int position = 30;

    public StockMarketCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_stock_realtime);
        initViews();
    }

    private void initViews() {

        webView = (WebView) findView(R.id.webview);
        rootView = (LinearLayout) findView(R.id.root_view);
        defaultPaddingLeft = rootView.getPaddingLeft();
        defaultPaddingTop = rootView.getPaddingTop();
        defaultPaddingRight = rootView.getPaddingRight();
        defaultPaddingBottom = rootView.getPaddingBottom();
        defaultHeight = rootView.getLayoutParams().height;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Exposes the interface to page script as the global object "android", so the page calls
        // android.openStockPage().
        webView.addJavascriptInterface(new StockPageJsInterface(), "android");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }


    @Override
    public void bind(StockInfoCard data) {
        cardData = data;

        String url = null;
        if ("individualstock".equals(cardData.cardType)) {
            url = "file:///android_asset/" + (NightModeManager.getInstance().isNightMode() ? "stock_night.html" : "stock.html");
            url += "?stockCode=" + cardData.market + "_" + cardData.docId;
            rootView.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            ViewGroup.LayoutParams defaultParams = rootView.getLayoutParams();
            defaultParams.height = defaultHeight;
            rootView.setLayoutParams(defaultParams);
        } else if ("individualstock2".equals(cardData.cardType)) {
            url = cardData.url;
            rootView.setPadding(0, 0, 0, 0);
            // Row height is cardData.height times the screen width, truncated to int: a value of
            // 0.5 on a 1080 px wide screen gives 540 px. A zero value keeps whatever height the
            // row already has.
            if (cardData.height != 0) {
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                params.height = (int) (cardData.height * ScreenUtil.getScreenWidth());
                rootView.setLayoutParams(params);
            }
        }

        // Any other card type leaves url null, so the WebView keeps its current page. The tag
        // check avoids reloading when the same card is rebound while scrolling.
        if (url != null && !url.equals((String) webView.getTag(R.id.stock_url))) {
            webView.loadUrl(url);
            webView.setTag(R.id.stock_url, url);
        }

        // INVISIBLE keeps the divider's space on the first row, so row spacing matches the other
        // rows.
        if (getAdapterPosition() == 0) {
            findView(R.id.topLine).setVisibility(View.INVISIBLE);
        } else {
            findView(R.id.topLine).setVisibility(View.VISIBLE);
        }
    }


    public class StockPageJsInterface {
        @JavascriptInterface
        public void openStockPage() {
            if (cardData != null && !TextUtils.isEmpty(cardData.url)) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", cardData.url);
                intent.putExtra("impid", cardData.impId);
                intent.putExtra("logmeta", cardData.logMeta);
                getContext().startActivity(intent);
                if (webView != null) {
                    Context context = webView.getContext();
                    if (context == null || !(context instanceof HipuBaseAppCompatActivity)) {
                        return;
                    }
                    HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
                    int pageNo = activity.getPageEnumId();
                    StatsReporter2.reportCardClick(pageNo, position, cardData, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "");
                }
            }
        }
    }
}
