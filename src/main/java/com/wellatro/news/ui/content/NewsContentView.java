package com.wellatro.news.ui.content;

import android.content.Context;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import unnamed.CommentListAdapter;

/**
 * The article body: the web view with the document on top and the list of related news and
 * comments under it, scrolled as one.
 */
public class NewsContentView extends YdScrollContentLayout {

    /**
     * Told when the ad that goes under the document has arrived (as JSON for the page).
     */
    public interface AdJsonListener {
        void onAdJsonLoaded(String adJson);
    }

    private YdContentWebView webView;
    private CommentRecyclerView commentView;
    private volatile int lastScrollY;

    public NewsContentView(Context context) {
        super(context);
    }

    public NewsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (YdContentWebView) findViewById(R.id.content_web_view);
        commentView = (CommentRecyclerView) findViewById(R.id.comment_list);
    }

    public YdContentWebView getWebView() {
        return webView;
    }

    public CommentRecyclerView getCommentView() {
        return commentView;
    }

    public CommentListAdapter getAdapter() {
        return commentView == null ? null : commentView.adapter;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        commentView.setOnScrollListener(listener);
    }

    /**
     * The page moved its content: keep this position to come back to and let the web view follow
     * the page's own scroll.
     */
    public void syncScrollPosition() {
        lastScrollY = getScrollY();
        webView.syncScrollPosition();
    }

    public void scrollToLastPos() {
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, lastScrollY);
            }
        });
    }
}
