package com.wellatro.news.ui.yidianhao.feed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.R;

import unnamed.NewsListFragment;

/**
 * The pull-to-refresh list of the we-media feed: a RecyclerView under the pull header, a tip bar
 * that shows the outcome of a refresh for a moment, and an empty view shown in place of the list.
 * Pulls and scrolls are handed to the presenter listener.
 */
public class WellatroHaoRecyclerView extends PullToRefreshBase<RecyclerView> {

    /** Rows from the end of the list at which the listener is told to load more. */
    private static final int LOAD_THRESHOLD = 3;
    private static final long MESSAGE_DURATION = 2000L;

    private NewsListFragment.PresenterListener presenterListener;
    private TextView messageView;
    private View emptyView;

    private final Runnable hideMessage = new Runnable() {
        @Override
        public void run() {
            messageView.setVisibility(GONE);
        }
    };

    public WellatroHaoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public WellatroHaoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        // Between the pull header and the list.
        addView(messageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnRefreshListener(new OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (presenterListener != null) {
                    presenterListener.onPullRefresh();
                }
            }

            @Override
            public void onPullDownScroll(boolean isScrollDown) {
            }
        });

        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (presenterListener == null
                        || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                if (first == RecyclerView.NO_POSITION) {
                    return;
                }
                presenterListener.onScrolled(first, last - first + 1, layoutManager.getItemCount(), LOAD_THRESHOLD);
            }
        });
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    /**
     * Sets the labels of the pull header (release, refreshing, pull) and the color of its progress.
     */
    public void setLoadingProxyParams(@StringRes int releaseLabel, @StringRes int refreshingLabel,
                                      @StringRes int pullLabel, int color) {
        LoadingLayoutProxy proxy = getLoadingLayoutProxy(true, false);
        proxy.setReleaseLabel(getContext().getString(releaseLabel));
        proxy.setRefreshingLabel(getContext().getString(refreshingLabel));
        proxy.setPullLabel(getContext().getString(pullLabel));
        proxy.setColor(color);
    }

    public void setPresenterListener(NewsListFragment.PresenterListener listener) {
        this.presenterListener = listener;
    }

    /**
     * Inflates the empty view from the layout, with its tip text and image (views empty_tip and
     * empty_img); it stays hidden until setEmptyView(true).
     */
    public void setEmptyViewInfo(@LayoutRes int layoutId, @StringRes int tipId, @DrawableRes int imageId) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        TextView tipView = (TextView) emptyView.findViewById(R.id.empty_tip);
        if (tipView != null) {
            tipView.setText(tipId);
        }
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_img);
        if (imageView != null) {
            imageView.setImageResource(imageId);
        }
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Shows the empty view in place of the list, or the list again. */
    public void setEmptyView(boolean isEmpty) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
        getRefreshableView().setVisibility(isEmpty ? GONE : VISIBLE);
    }

    /**
     * Shows the outcome of a load in the tip bar for a moment; the refresh it ends is complete, so
     * the pull header goes away.
     */
    public void showMessage(@StringRes int msgId, Object... args) {
        onRefreshComplete();
        messageView.setText(getContext().getString(msgId, args));
        messageView.setVisibility(VISIBLE);
        removeCallbacks(hideMessage);
        postDelayed(hideMessage, MESSAGE_DURATION);
    }

    /**
     * The part of the list on the screen as {left, top, right, bottom} in screen coordinates.
     */
    public int[] getVisibleRange() {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return new int[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideMessage);
        super.onDetachedFromWindow();
    }
}
