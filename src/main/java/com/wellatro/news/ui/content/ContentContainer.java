package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.R;

/**
 * Holds the article body and the label that says the next video is about to play.
 */
public class ContentContainer extends FrameLayout {

    private NewsContentView newsContentView;
    private View nextLabel;

    public ContentContainer(Context context) {
        super(context);
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        newsContentView = (NewsContentView) findViewById(R.id.news_content_view);
        nextLabel = findViewById(R.id.next_label);
    }

    public NewsContentView getNewsContentView() {
        return newsContentView;
    }

    public void setShowNextLabel(boolean show) {
        if (nextLabel != null) {
            nextLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Scrolls the body down to where the comment list starts.
     */
    public void scrollToComment() {
        View comments = newsContentView.getCommentView();
        if (comments != null) {
            newsContentView.smoothScrollBy(0, comments.getTop() - newsContentView.getScrollY());
        }
    }
}
