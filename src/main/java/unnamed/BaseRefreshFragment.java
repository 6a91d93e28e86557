/*
 * Builds a list page out of a RefreshView whose parts (list, loading view, header, tip, footer,
 * empty view, adapter) come from overridable factory methods, with an abstract page presenter
 * attached to that view and to the fragment lifecycle. onCreateView assembles the view, and
 * onViewCreated starts the presenter. The resume, pause, visible-hint and hidden callbacks all
 * lead into tryLoadData and tryUnloadData. Those two read shared flags (resumed, userVisible,
 * hidden, visibleOnStart), so loadData runs only while the page is resumed, visible to the user
 * and not hidden, and onFirstLoad runs once before the first such load.
 */
package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.RefreshHeader;
import com.wellatro.refreshcomponent.RefreshHeaderTip;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshcomponent.base.LoadingViewCustom;
import com.wellatro.refreshcomponent.base.SimpleLoadingView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

/**
 * 功能：可刷新列表Fragment的基类
 *
 */

public abstract class BaseRefreshFragment<Item> extends BaseFragment2 implements LoadState {

    protected RefreshView<Item> refreshView;
    protected IRefreshPagePresenter<Item> pagePresenter;
    protected IRefreshFooterPresenter.IView footerPresenter;

    private boolean userVisible = true;
    private boolean firstLoad = true;
    private boolean loaded = false;
    private boolean visibleOnStart = true;
    private boolean hidden = false;
    private boolean resumed = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView;
        // -1 selects the component's default layout. Any other id must be a layout that contains
        // R.id.refresh_view_container, because the container looked up below is used without a
        // null check.
        if (getLayoutResId() == -1)
            rootView = (ViewGroup) inflateView(inflater, container, R.layout.refresh_fragment_refresh_layout);
        else
            rootView = (ViewGroup) inflateView(inflater, container, getLayoutResId());
        refreshView = new RefreshView<>(getContext());
        // The presenter is attached to refreshView before any part is set on it. The footer is
        // kept in a field so subclasses can reach it, and it is null when load-more is disabled.
        pagePresenter = createPagePresenter();
        pagePresenter.attachView(refreshView);
        footerPresenter = createRefreshFooter();
        refreshView.setRefreshList(createRefreshList());
        refreshView.setLoadingView(createLoadingView());
        refreshView.setRefreshHeader(createRefreshHeader());
        refreshView.setRefreshHeaderTip(createRefreshHeaderTip());
        refreshView.setRefreshFooter(footerPresenter);
        refreshView.setEmptyView(createEmptyView());
        refreshView.setAdapter(createAdapter());
        refreshView.setAllowPullToRefresh(isPullToRefreshEnabled());
        refreshView.setAllowLoadMore(isLoadMoreEnabled());
        ViewGroup container2 = (ViewGroup) rootView.findViewById(R.id.refresh_view_container);
        // Index 0 makes the RefreshView the first child of the container, so other children in a
        // custom layout come after it in drawing order.
        container2.addView(refreshView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    /**
     * 返回包含R.id.refresh_view_container的布局id，默认返回-1，使用默认布局
     */
    @LayoutRes
    public int getLayoutResId() {
        return -1;
    }

    @Override
    public boolean isLoading() {
        // True only while the page is resumed, user-visible and not hidden, which is the same
        // condition tryLoadData checks.
        return resumed && userVisible && !hidden;
    }

    @Override
    public boolean hasMore() {
        // Becomes true on the first loadData call, and nothing here sets it back.
        return loaded;
    }

    /**
     * Called when the empty view is clicked; subclasses decide how to reload.
     */
    protected abstract void reloadData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView.onCreate();
        // Registering the presenter as a lifecycle observer lets it receive the ON_PAUSE and
        // ON_RESUME events that onHiddenChanged dispatches by hand.
        getLifecycle().addObserver(pagePresenter);
        startPresenter();
    }

    @Override
    public void onResume() {
        // resumed is set before super.onResume, so isLoading already reports true to anything that
        // reads it during the super call.
        resumed = true;
        super.onResume();
        tryLoadData();
    }

    private void tryLoadData() {
        // Example: with resumed true but userVisible false (an off-screen pager page), nothing
        // runs until setUserVisibleHint(true) calls back in here. Every pass that gets through
        // reloads through loadData, while onFirstLoad runs only on the first pass.
        if (resumed && userVisible && !hidden) {
            refreshView.onResume();
            if (firstLoad) {
                onFirstLoad();
                firstLoad = false;
            }
            loadData();
        }
    }

    protected void startPresenter() {
        // Asks the presenter to load more as soon as the view is created, without the visibility
        // checks that guard loadData.
        pagePresenter.loadMore();
    }

    protected void onFirstLoad() {

    }

    @CallSuper
    protected void loadData() {
        // Subclasses that override this must call super so that loaded is set and the presenter's
        // loadFirst runs.
        loaded = true;
        pagePresenter.loadFirst();
    }

    @CallSuper
    protected void onUnloadData() {

    }

    @Override
    public void onPause() {
        // The view is paused before super.onPause, and resumed is cleared only afterwards, so
        // tryUnloadData sees the paused state.
        refreshView.onPause();
        super.onPause();
        resumed = false;
        tryUnloadData();
    }

    private void tryUnloadData() {
        // visibleOnStart stays true until the first onHiddenChanged, so before any show or hide
        // every pause unloads. After that, unloading happens only while the page is hidden. Within
        // that case, a paused page always unloads, and a resumed one unloads only when the user
        // hint is false.
        if (hidden || visibleOnStart) {
            if (!resumed) {
                onUnloadData();
            } else if (!userVisible) {
                onUnloadData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        refreshView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unloading only on a true-to-false change keeps repeated false hints from calling
        // onUnloadData more than once. A true hint that arrives before onResume loads nothing,
        // because tryLoadData needs resumed.
        boolean oldState = userVisible;
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            tryLoadData();
        } else if (oldState) {
            tryUnloadData();
        }
    }

    public abstract ViewPage createRefreshList();

    /**
     * override this to replace the loading view
     */
    public View createLoadingView() {
        // API 23 (M) and lower get SimpleLoadingView; newer versions get LoadingViewCustom.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? new SimpleLoadingView(getContext()) : new LoadingViewCustom(getContext());
    }

    /**
     * override this to replace the empty view
     */
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView result = new EmptyRefreshView(getContext());
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the empty view calls reloadData, with the tracing engine's enter and
                // exit calls placed around it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                reloadData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return result;
    }

    /**
     * override this to replace the head
     */
    public IRefreshHeaderPresenter.IView createRefreshHeader() {
        return RefreshHeader.init(getContext());
    }

    /**
     * override this to replace the toast header
     */
    public IRefreshHeaderTipPresenter.IView createRefreshHeaderTip() {
        return RefreshHeaderTip.init(getContext());
    }

    /**
     * override this to replace the footer
     */
    @Nullable
    public IRefreshFooterPresenter.IView createRefreshFooter() {
        // Returns null when load-more is disabled, and onCreateView passes that null straight to
        // setRefreshFooter.
        return isLoadMoreEnabled() ? new DefaultLoadMoreFooter() : null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any show or hide ends the start-up state in which tryUnloadData unloads whether or not
        // the page is hidden.
        this.visibleOnStart = false;
        this.hidden = hidden;
        // Only a user-visible page is paused or resumed here. On hide, the lifecycle observers get
        // ON_PAUSE before the fragment's own onPause runs. On show, the fragment resumes first and
        // the observers get ON_RESUME after. The instanceof checks skip both events when the
        // lifecycle is not a LifecycleRegistry.
        if (userVisible) {
            if (hidden) {
                if (getLifecycle() instanceof LifecycleRegistry) {
                    ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                onPause();
            } else {
                onResume();
                if (getLifecycle() instanceof LifecycleRegistry) {
                    ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                }
            }
        }
    }

    public boolean isPullToRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public abstract IRefreshPagePresenter<Item> createPagePresenter();

    public abstract ItemCollection<Item> createAdapter();

}
