/*
 * Hosts a RefreshLayout that fills the frame, plus a loading overlay and an empty/error view added
 * over it, and relays between the layout and a RefreshPresenter. Pull, refresh-end and load-more
 * events from the layout go to the presenter, which answers with calls that change items, tips and
 * overlays. The host must set the presenter and the empty view before onCreate, then drive the
 * lifecycle registry through onCreate to onDestroy; these calls also reach the header, the tip and
 * the empty view. A header, tip or footer set while one is already installed waits as pending
 * until the layout reaches state NONE. Adapter updates run on the thread that built the view, and
 * are posted to it when they come from another thread.
 */
package com.wellatro.thor.presentation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemCollection;
import unnamed.RefreshEventListener;
import unnamed.RefreshListener;
import unnamed.RefreshState;
import unnamed.RefreshStateListener;
import unnamed.ViewPage;

public final class RefreshView<Item> extends FrameLayout implements LifecycleOwner, RefreshEventListener, RefreshListener, RefreshStateListener {
    private LifecycleRegistry lifecycleRegistry;
    private RefreshLayout refreshLayout;
    private RefreshPresenter presenter;
    private ViewPage refreshList;
    private View loadingView;
    private Animator loadingAnimator;
    private IRefreshEmptyViewPresenter.IView emptyView;
    /**
     * Optional hook that refreshData runs before starting a manual refresh.
     */
    private BeforePullTrigger beforePullTrigger;
    private ItemCollection<Item> adapter;
    private IRefreshHeaderPresenter.IView refreshHeader;
    private IRefreshHeaderTipPresenter.IView refreshHeaderTip;
    private IRefreshFooterPresenter.IView refreshFooter;
    /**
     * Replacements held until the layout returns to NONE. They stay set after being installed, and
     * the identity check in onRefreshStateChanged keeps them from being installed again.
     */
    private IRefreshHeaderPresenter.IView pendingHeader;
    private IRefreshHeaderTipPresenter.IView pendingHeaderTip;
    private IRefreshFooterPresenter.IView pendingFooter;
    /**
     * The thread that ran the constructor. runOnUiThread compares the current thread against it.
     */
    private Thread uiThread;

    public RefreshView(Context context) {
        super(context);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The view listens on its own layout for refresh, load-more and state events, with automatic
     * load-more on. The layout is the first child, so views added later draw over it.
     */
    private void initView() {
        uiThread = Thread.currentThread();
        lifecycleRegistry = new LifecycleRegistry(this);
        refreshLayout = new RefreshLayout(getContext());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnStateChangeListener(this);
        refreshLayout.setAutoLoadMore(true);
        addFullView(refreshLayout);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Throws unless setPresenter has run. The registry event is dispatched before the empty view's
     * onCreate, so the presenter sees ON_CREATE first. emptyView must already be set.
     */
    public void onCreate() {
        if (presenter == null) {
            throw new NullPointerException("RefreshPresenter should be initialized before onCreate");
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        emptyView.onCreate();
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * The header, the tip and the empty view must already be set, because they are used here
     * without null checks.
     */
    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        refreshHeader.handleResume();
        refreshHeaderTip.startTipAnimation();
        emptyView.onResume();
    }

    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        refreshHeader.handlePause();
        emptyView.onPause();
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        refreshHeader.handleDestroy();
        emptyView.onDestroy();
    }

    // Runs directly on the thread that created the view, otherwise posts to it.
    private void runOnUiThread(Runnable runnable) {
        if (Thread.currentThread() != uiThread) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * startRefreshing ends pull-to-refresh through refreshComplete, while stopRefreshing below
     * ends load-more through loadMoreComplete.
     */
    void startRefreshing() {
        refreshLayout.refreshComplete();
    }

    void stopRefreshing() {
        refreshLayout.loadMoreComplete();
    }

    /**
     * The runnable captures the list and passes it to the adapter on the UI thread.
     */
    void showItems(final List<Item> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RefreshView.this.adapter.addItems(items);
            }
        });
    }

    /**
     * Shows the page and makes its view the layout's content.
     */
    public void setRefreshList(@NonNull ViewPage refreshList) {
        this.refreshList = refreshList;
        refreshList.show();
        refreshLayout.setRefreshContent(refreshList.getView());
    }

    /**
     * The overlay is added over earlier children at full opacity. It gets a 300 ms animator that
     * fades its alpha to 0, which hideLoading starts.
     */
    public void setLoadingView(@NonNull View loadingView) {
        this.loadingView = loadingView;
        loadingView.setEnabled(true);
        loadingView.setVisibility(VISIBLE);
        addFullView(loadingView);
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 0);
        loadingAnimator.setDuration(300);
    }

    private void addFullView(@NonNull View v) {
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRefreshHeader(IRefreshHeaderPresenter.IView refreshHeader) {
        // A header without a view is ignored. The first header is installed at once, and later
        // ones wait in pendingHeader until the layout's state returns to NONE.
        if (refreshHeader != null && refreshHeader.getView() != null) {
            if (this.refreshHeader == null) {
                this.refreshHeader = refreshHeader;
                this.refreshLayout.setRefreshHeader(this.refreshHeader);
            } else {
                this.pendingHeader = refreshHeader;
            }
        }
    }

    public void setRefreshHeaderTip(IRefreshHeaderTipPresenter.IView refreshHeaderTip) {
        if (refreshHeaderTip != null && refreshHeaderTip.getView() != null) {
            if (this.refreshHeaderTip == null) {
                this.refreshHeaderTip = refreshHeaderTip;
                this.refreshLayout.setRefreshHeaderTip(this.refreshHeaderTip);
            } else {
                this.pendingHeaderTip = refreshHeaderTip;
            }
        }
    }

    public void setRefreshFooter(IRefreshFooterPresenter.IView refreshFooter) {
        // A footer without a view first gets one from createFooterView, with this view passed in,
        // before the install check below.
        if (refreshFooter != null && refreshFooter.getView() == null) {
            refreshFooter.createFooterView(this);
        }
        if (refreshFooter != null && refreshFooter.getView() != null) {
            if (this.refreshFooter == null) {
                this.refreshFooter = refreshFooter;
                this.refreshLayout.setRefreshFooter(this.refreshFooter);
            } else {
                this.pendingFooter = refreshFooter;
            }
        }
    }

    public View getView() {
        return this;
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    /**
     * Both the start and the end of a refresh reach the presenter's onRefresh.
     */
    @Override
    public void onRefreshEnd() {
        presenter.onRefresh();
    }

    @Override
    public void onLoadMore() {
        presenter.notifyLoadMore();
    }

    public void setPresenter(RefreshPresenter presenter) {
        this.presenter = presenter;
        // Registers the presenter with this view's registry, so it receives the events that
        // onCreate through onDestroy dispatch.
        getLifecycle().addObserver(presenter);
    }

    public void setAdapter(@NonNull ItemCollection<Item> adapter) {
        this.adapter = adapter;
    }

    public void setEnableRefreshLayout(boolean isEnable) {
        refreshLayout.setEnabled(isEnable);
    }

    public void setAllowPullToRefresh(boolean isAllow) {
        refreshLayout.setAllowPullToRefresh(isAllow);
    }

    /**
     * Updates the layout and the installed footer together. A pending footer is not updated.
     */
    public void setAllowLoadMore(boolean allow) {
        refreshLayout.setAllowLoadMore(allow);
        if (refreshFooter != null) {
            refreshFooter.setAllowLoadMore(allow);
        }
    }

    public void setEmptyView(IRefreshEmptyViewPresenter.IView emptyPresenter) {
        // Null, viewless and already installed empty views are ignored. A replacement removes the
        // old view, is added full size over earlier children, and starts with its error hidden.
        if (emptyPresenter == null || emptyPresenter.getView() == null) {
            return;
        }
        if (this.emptyView == emptyPresenter) {
            return;
        }
        if (this.emptyView != null) {
            removeView(this.emptyView.getView());
        }
        this.emptyView = emptyPresenter;
        this.addView(emptyPresenter.getView(), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyPresenter.hideError();
    }

    void refreshData() {
        // The trigger runs before the layout starts its manual refresh. The page is then hidden
        // until refreshItems runs.
        if (this.beforePullTrigger != null) {
            this.beforePullTrigger.onBeforePull();
        }
        refreshLayout.manualRefresh();
        refreshList.hide();
    }

    void setRefreshTip(String tip) {
        refreshHeaderTip.setRefreshTip(tip);
    }

    public void showContent() {
        refreshList.getView().setAlpha(1);
    }

    public void hideContent() {
        refreshList.getView().setAlpha(0);
    }

    public void showLoading() {
        loadingView.setAlpha(1);
    }

    public void hideLoading() {
        // Fades only from full opacity. Example: at alpha 1 the overlay fades to 0 over 300 ms,
        // and a later call at alpha 0 does not start the animator.
        if (loadingView.getAlpha() == 1) {
            loadingAnimator.start();
        }
    }

    public void showError(final Throwable throwable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter receives an empty list before the empty view shows the error.
                adapter.addItems(new ArrayList<Item>());
                emptyView.showError(throwable);
            }
        });
    }

    public void updateEmptyView() {
        emptyView.hideError();
    }

    boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    /**
     * In one UI-thread step this ends the refresh, hands the items to the adapter and hides the
     * page.
     */
    void refreshItems(final List<Item> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshComplete();
                adapter.addItems(items);
                refreshList.hide();
            }
        });
    }

    void appendItems(final List<Item> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.loadMoreComplete();
                adapter.addItems(items);
            }
        });
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Swaps happen only when the new state is NONE, so the header, tip and footer never change
        // while the layout is in another state.
        if (newState == RefreshState.NONE) {
            // 没有状态就切换视图
            if (pendingHeader != null && pendingHeader.getView() != null && pendingHeader != refreshHeader) {
                this.refreshHeader = pendingHeader;
                refreshLayout.setRefreshHeader(refreshHeader);
            }
            if (pendingHeaderTip != null && pendingHeaderTip.getView() != null && pendingHeaderTip != refreshHeaderTip) {
                this.refreshHeaderTip = pendingHeaderTip;
                refreshLayout.setRefreshHeaderTip(refreshHeaderTip);
            }
            // A pending footer without a view gets one created before the swap check.
            if (pendingFooter != null && pendingFooter.getView() == null) {
                pendingFooter.createFooterView(this);
            }
            if (pendingFooter != null && pendingFooter.getView() != null && pendingFooter != refreshFooter) {
                this.refreshFooter = pendingFooter;
                refreshLayout.setRefreshFooter(refreshFooter);
            }
        }
        // Every state change reaches the presenter, after any swap above.
        this.presenter.onStateChanged(oldState, newState);
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Stores the hook that refreshData runs before each manual refresh.
     */
    public void setBeforePullAnimationTriggerListener(BeforePullTrigger listener) {
        this.beforePullTrigger = listener;
    }

    public interface BeforePullTrigger {
        void onBeforePull();
    }
}
