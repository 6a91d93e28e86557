package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for the pull-to-refresh layout of the handmark pull-to-refresh library (not served by
 * a registry). A vertical layout holding a header (progress and label) above the refreshable view:
 * when the mode allows it, pulling down from the top of the view past a threshold and letting go
 * shows the header, enters REFRESHING and calls the refresh listener; onRefreshComplete hides it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        void onPullDownScroll(boolean isScrollDown);
    }

    private final T refreshableView;
    private final LinearLayout header;
    private final ProgressBar progress;
    private final TextView label;
    private final LoadingLayoutProxy loadingLayoutProxy;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        label = new TextView(context);
        header.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadingLayoutProxy = new LoadingLayoutProxy(progress, label);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its first row at the top, so a pull may start.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final State getState() {
        return state;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return loadingLayoutProxy;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /**
     * Refreshes as if the user had pulled: shows the refreshing header, enters MANUAL_REFRESHING
     * and calls the refresh listener. Does nothing while already refreshing.
     */
    public final void setRefreshing() {
        if (isRefreshing()) {
            return;
        }
        state = State.MANUAL_REFRESHING;
        header.setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        label.setText(loadingLayoutProxy.refreshingLabel);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        state = State.RESET;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || state == State.REFRESHING || state == State.MANUAL_REFRESHING) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull()
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float distance = event.getY() - downY;
        boolean release = distance > getHeight() / 6f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                state = release ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                label.setText(release ? loadingLayoutProxy.releaseLabel : loadingLayoutProxy.pullLabel);
                if (onRefreshListener != null) {
                    onRefreshListener.onPullDownScroll(distance > 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (release && event.getAction() == MotionEvent.ACTION_UP) {
                    state = State.REFRESHING;
                    progress.setVisibility(VISIBLE);
                    label.setText(loadingLayoutProxy.refreshingLabel);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
