/*
 * The same web card as QihuWebCardView, as a RecyclerView holder over the card_qihu_web_ns layout.
 * bind shows the keyword and optional "more" link, and loads the first onebox item's URL into the
 * WebView. Views, WebView settings, the JavaScript bridge and the clients are set up once in the
 * constructor, so a recycled holder reuses them across binds. mPendingLoad marks a load in
 * progress and mFirstBind marks the first bind. Page callbacks and the script's setHeight message
 * together decide when the card grows to base plus reported height.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityLauncher;
import unnamed.AnimationHelper;
import unnamed.BackgroundExecutor;
import unnamed.BaseWebChromeClient;
import unnamed.BaseWebViewClient;
import unnamed.ItemViewHolder3;
import unnamed.QihuCard;
import unnamed.ScreenUtil;
import unnamed.StatEvent;

public class QihuWebCardViewHolder extends ItemViewHolder3<QihuCard> {
    public static final String TAG = QihuWebCardViewHolder.class.getName();

    public int pageType = 26;
    private String mOneboxType = "";
    /**
     * Pixel height from the page's setHeight message; 0 means no report yet, and
     * startHeightAnimation does nothing until it is set.
     */
    private int mExtraHeight = 0;
    /**
     * Collapsed height of 77dp in pixels; the full card height is this plus mExtraHeight.
     */
    private int mBaseHeight = ScreenUtil.dp2px(77.0f);
    private String mUrl;
    /**
     * True from the start of a load until an error, an error title, or an animation ending at full
     * height; onPageFinished animates only while it is set.
     */
    private boolean mPendingLoad = false;
    /**
     * Cleared after the first bind that has a URL; until then, a same-URL rebind does not replay
     * the animation.
     */
    private boolean mFirstBind = true;
    private int mProgress = 0;
    /**
     * Starts true so the first bind always loads; cleared only by a finish at progress 100.
     */
    private boolean mLoadFailed = true;

    private YdRelativeLayout mRootContainer;
    private TextView mKeywordView;
    private View mMoreResultView;
    private YdContentWebView mWebView;
    private QihuCard mItemData;

    public QihuWebCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_qihu_web_ns);
        initViews();
    }

    /**
     * Runs once from the constructor; if qihu_web is absent, mWebView stays null and bind returns
     * at once.
     */
    private void initViews() {
        mRootContainer = (YdRelativeLayout) findView(R.id.qihu_root_container);
        mKeywordView = (TextView) findView(R.id.qihu_search_keyword);
        mWebView = (YdContentWebView) findView(R.id.qihu_web);
        mMoreResultView = findView(R.id.qihu_more_result_container);

        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // Makes a SearchJsInterface callable from page script under the name "container"; this
            // needs JavaScript enabled above.
            mWebView.addJavascriptInterface(new SearchJsInterface(), "container");
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setWebViewClient(new PageWebViewClient());
            mWebView.setWebChromeClient(new ProgressChromeClient(TAG));
        }
    }

    /**
     * Calls from page script arrive on a WebView background thread; each one is handed to
     * BackgroundExecutor before parsing.
     */
    public class SearchJsInterface {

        // Messages from the page's script: a JSON object whose "type" selects the action
        @JavascriptInterface
        public void search360(final String jsonStr) {
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
                            // A missing type becomes "default"; only setHeight and openWebView
                            // take action, and other types are ignored.
                            String type = jsonObject.optString("type", "default");
                            switch (type) {
                                case "setHeight":
                                    applyHeight(jsonObject);
                                    break;
                                case "openWebView":
                                    openWebView(jsonObject);
                                    break;
                                case "clickEvent":
                                    break;
                                case "share":
                                    break;
                                case "default":
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and the message is dropped.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    class ProgressChromeClient extends BaseWebChromeClient {

        public ProgressChromeClient(String tag) {
            super(tag);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Kept so onPageFinished can require a full load of 100.
            mProgress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // These two fixed titles count as a failed load, so the next bind reloads the URL.
            if (TextUtils.equals(title, "找不到网页") || TextUtils.equals(title, "网页无法打开")) {
                mLoadFailed = true;
                mPendingLoad = false;
            }
        }
    }

    /**
     * Converts "data" from dp to pixels. The first report is only stored and applied by
     * startHeightAnimation, while a later different value resizes at once. E.g. a first 200 stores
     * dp2px(200); a later 250 resizes to base plus dp2px(250), and a later 0 drops back to base
     * height.
     */
    private void applyHeight(JSONObject jsonObject) {
        int height = ScreenUtil.dp2px((float) jsonObject.optInt("data", 0));
        if (mExtraHeight == 0) {
            mExtraHeight = height;
        } else if (mExtraHeight != height) {
            mExtraHeight = height;
            updateContainerHeight();
        }
    }

    /**
     * Logs a stat event with the link, the card's impId and the onebox type, then opens the link;
     * an empty or missing url does nothing.
     */
    private void openWebView(JSONObject jsonObject) {
        String url = jsonObject.optString("url");
        if (!TextUtils.isEmpty(url)) {
            new StatEvent.StatEventBuilder(701).page(38).card(26).url(url)
                    .impId(mItemData.impId).addParam("onebox_type", mOneboxType).send();
            Intent intent = ActivityLauncher.getInstance().from(getContext()).url(url).build();
            getContext().startActivity(intent);
        }
    }

    class PageWebViewClient extends BaseWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only a load still in progress that reached 100 counts as a success and starts the
            // grow animation.
            if (mPendingLoad && mProgress == 100) {
                mLoadFailed = false;
                startHeightAnimation();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Fires for errors on any resource, not only the main page; each one marks the load
            // failed and ends it.
            mLoadFailed = true;
            mPendingLoad = false;
        }
    }

    /**
     * Sets the full height at once with no animation; applyHeight uses it when a later report
     * changes the height.
     */
    private void updateContainerHeight() {
        if (mRootContainer == null || mRootContainer.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mRootContainer.getLayoutParams();
        layoutParams.height = mBaseHeight + mExtraHeight;
        mRootContainer.setLayoutParams(layoutParams);
    }

    /**
     * Grows the container from base to base plus extra height over 300 ms. If it ends at full
     * height, mPendingLoad is cleared so same-URL rebinds stop replaying it.
     */
    private void startHeightAnimation() {
        if (mExtraHeight == 0 || mRootContainer == null) {
            return;
        }
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewGroup.LayoutParams layoutParams = mRootContainer.getLayoutParams();
                if (layoutParams != null && layoutParams.height == mExtraHeight + mBaseHeight) {
                    mPendingLoad = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        AnimationHelper.animateHeight(mRootContainer, mBaseHeight, mBaseHeight + mExtraHeight, 300, listener);
    }

    @Override
    public void bind(QihuCard data) {
        // Without a WebView nothing is bound, not even the keyword.
        if (mWebView == null) {
            return;
        }

        mItemData = data;
        mKeywordView.setText(mItemData.keyword);
        if (!TextUtils.isEmpty(mItemData.moreUrl)) {
            mMoreResultView.setVisibility(View.VISIBLE);
            // The listener reads mItemData and mOneboxType at click time, so it reports the latest
            // bind's values.
            mMoreResultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    new StatEvent.StatEventBuilder(701).page(38).card(26).url(mItemData.moreUrl)
                            .actionSrc("more").impId(mItemData.impId).addParam("onebox_type", mOneboxType).send();
                    Intent intent = ActivityLauncher.getInstance().from(getContext()).url(mItemData.moreUrl).build();
                    getContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            mMoreResultView.setVisibility(View.GONE);
        }
        // Reset so a card whose first item is not a onebox has no URL and loads nothing.
        mUrl = null;
        mOneboxType = "";
        if (mItemData.items != null && mItemData.items.size() > 0) {
            QihuCard.QihuCardItem qihuCardItem = mItemData.items.get(0);
            // Only items.get(0) is checked; a onebox in a later position is not used.
            if (qihuCardItem != null && TextUtils.equals(qihuCardItem.type, "onebox")) {
                mUrl = qihuCardItem.url;
                mOneboxType = qihuCardItem.oneboxType;
            }

            // Padding is cleared whenever the card has any item.
            mRootContainer.setPadding(0, 0, 0, 0);
        }

        if (!TextUtils.isEmpty(mUrl)) {
            // The last requested URL lives as a tag on the WebView, so a recycled holder bound to
            // the same URL can skip reloading.
            String currentUrl = (String) mWebView.getTag(R.id.qihu_web_url);
            // E.g. the first bind with URL A loads A because mLoadFailed starts true. A rebind
            // with A after a good finish reloads nothing, and replays the animation only if
            // mPendingLoad is still set.
            if (mLoadFailed || !TextUtils.equals(mUrl, currentUrl)) {
                mProgress = 0;
                mPendingLoad = true;
                mWebView.loadUrl(mUrl);
                mWebView.setTag(R.id.qihu_web_url, mUrl);
            } else if (!mFirstBind && !mLoadFailed && mPendingLoad) {
                startHeightAnimation();
            }

            // Cleared only when the card has a URL, so binds without one leave it as it was.
            mFirstBind = false;
        }
    }
}
