package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import unnamed.ArticleWebBridge;
import unnamed.BaseWebViewClient;
import unnamed.NewsItem;
import unnamed.PushMeta;
import unnamed.ThemeAttrHelper;

/**
 * Shows a web page given by its address ("url"), for a card or for a push: a title bar with the
 * page's title and, when the page allows it, a share button over the page itself.
 */
public class HipuWebViewActivity extends HipuBaseAppCompatActivity {

    /**
     * Source type of a page opened from a URL push.
     */
    public static final int SOURCE_TYPE_URL_PUSH = 35;

    public PushMeta mPushMeta;
    protected YdContentWebView webView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView shareView;

    public static void launchUrlDoc(Context context, NewsItem card, String url, String title) {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("docid", card.docId);
        intent.putExtra("impid", card.impId);
        intent.putExtra("logmeta", card.logMeta);
        context.startActivity(intent);
    }

    public static Intent generateLaunchIntentForUrlPush(Context context, String pushId, String url) {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pushId", pushId);
        intent.putExtra("source_type", SOURCE_TYPE_URL_PUSH);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPushMeta = (PushMeta) intent.getSerializableExtra("push_meta");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        subtitleView = new TextView(this);
        subtitleView.setVisibility(View.GONE);
        titles.addView(titleView);
        titles.addView(subtitleView);
        titleBar.addView(titles, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        shareView = new TextView(this);
        shareView.setText("分享");
        shareView.setVisibility(intent.getBooleanExtra("show_share", false) ? View.VISIBLE : View.GONE);
        shareView.setOnClickListener(v -> sharePage());
        titleBar.addView(shareView);
        root.addView(titleBar);
        webView = new YdContentWebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(root);

        titleView.setText(intent.getStringExtra("title"));
        // The page reaches the app through the same bridge objects as an article page.
        ArticleWebBridge bridge = new ArticleWebBridge(webView, this, "container");
        bridge.setItem((NewsItem) intent.getSerializableExtra("card"));
        bridge.initWebSettings();
        webView.setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.isEmpty(titleView.getText())) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** The page names its title, and its source and date shown under it when it has them. */
    public void setHeader(String title, String source, String date) {
        titleView.setText(title);
        String subtitle = TextUtils.join(" ", new String[]{source == null ? "" : source, date == null ? "" : date}).trim();
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showShareButton(boolean show) {
        shareView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The comments of the document the page belongs to. */
    public void showComment() {
        String docId = getIntent().getStringExtra("docid");
        if (!TextUtils.isEmpty(docId)) {
            CommentActivity.launchActivity(this, docId);
        }
    }

    /** The page asks to comment on its document; the comment screen has the box to write it in. */
    public void showWriteComment(String content) {
        showComment();
    }

    private void sharePage() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, titleView.getText().toString());
        send.putExtra(Intent.EXTRA_TEXT, titleView.getText() + " " + webView.getOpenedUrl());
        startActivity(Intent.createChooser(send, shareView.getText()));
    }
}
