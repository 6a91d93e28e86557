/*
 * Hosts the news list. onCreateView inflates the layout, builds the pull-to-refresh recycler and
 * its adapter, starts the presenter and registers for EventBus events; onDestroyView stops the
 * presenter and unregisters. A presenter must be bound through setPresenter or bindPresenter
 * before onCreateView, since initViews and start use it. Gestures flow out through a
 * PresenterListener and the tutorial click, and the presenter drives the display back through the
 * NewsListView methods. Most of those methods first check that the fragment is not detached and
 * the needed view exists.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.feed.WellatroHaoRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class NewsListFragment extends BaseFragment2 implements ChannelViewFragment, NewsListContract.NewsListView {

    private NewsListContract.Presenter presenter;
    private WellatroHaoRecyclerView recyclerView;
    private NewsListAdapter2 adapter;
    private ViewGroup rootView;
    private View loadingView;
    private View tutorialView;

    @Override
    public void setPresenter(NewsListContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle params) {
        super.onCreate(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = (ViewGroup) inflater.inflate(R.layout.news_list_fragment_layout, container, false);
        initViews();
        // Started after initViews, so the adapter already exists when start triggers the
        // presenter's first resume.
        presenter.start();

        // Guarded so a second onCreateView on the same fragment does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initViews() {
        // The stub's layout must be set before the stub.inflate call below. The recycler that
        // inflate returns then takes the stub's place.
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.listStub);
        stub.setLayoutResource(R.layout.news_list_component_yidianhao_recycler);

        loadingView = rootView.findViewById(com.wellatro.ad.R.id.loadingAnimation);
        tutorialView = rootView.findViewById(R.id.tutorialEntrance);
        tutorialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The presenter is null after onDestroy, so a click then does nothing.
                if (presenter != null)
                    presenter.openTutorial();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        recyclerView = (WellatroHaoRecyclerView) stub.inflate();
        recyclerView.setLoadingProxyParams(R.string.ptr_release_label, R.string.ptr_refreshing_label,
                R.string.ptr_pull_label, getSourceId("g181"));
        recyclerView.setPresenterListener(new NewsListFragment.PresenterListener() {
            @Override
            public void onPullRefresh() {
                // A pull made while the recycler is in MANUAL_REFRESHING state does not request a
                // refresh. refresh itself calls scrollToTop, which calls setRefreshing.
                if (recyclerView.getState() != PullToRefreshBase.State.MANUAL_REFRESHING) {
                    presenter.refresh();
                }
            }

            @Override
            public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount, int loadThreshold) {
                presenter.onListScrolled(firstVisibleItem, visibleItemCount, totalItemCount, loadThreshold);
            }
        });
        recyclerView.setEmptyViewInfo(R.layout.newslist_empty_tip,
                R.string.empty_tip, R.drawable.empty_message);
        // A LinearLayoutManager is required, because scrollToTop casts the layout manager to that
        // class.
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPadding(0, recyclerView.getPaddingTop(), 0, recyclerView.getPaddingBottom());

        // The adapter gets the bound presenter and casts it to NewsListPresenter.
        adapter = new NewsListAdapter2(getActivity(), presenter);
        recyclerView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * Jumps to the first row. If no refresh is running, it also pins that row at offset 0 and
     * shows the refresh header. The presenter's refresh calls this, so every refresh first scrolls
     * the list to the top.
     */
    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.getRefreshableView().scrollToPosition(0);
            if (!recyclerView.isRefreshing()) {
                if (recyclerView.getRefreshableView() != null) {
                    ((LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
                recyclerView.setRefreshing();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stopping the presenter releases its loader and pending handler tasks. Clearing the
        // listener keeps gestures on the old recycler from reaching the presenter. Unregistering
        // matches the registration in onCreateView.
        super.onDestroyView();
        if (presenter != null) {
            presenter.stop();
        }
        if (recyclerView != null)
            recyclerView.setPresenterListener(null);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is kept across view recreation and dropped only when the fragment is
        // destroyed, so later calls do nothing.
        presenter = null;
    }

    public void bindPresenter(NewsListContract.Presenter p) {
        this.presenter = p;
    }

    @Override
    public boolean isAlive() {
        // Alive means not detached, with a host activity that exists and is not finishing. The
        // presenter checks this before its first resume and in each load callback.
        return !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void setLoading(boolean visible) {
        if (!isDetached() && loadingView != null)
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyView(boolean isEmpty) {
        if (!isDetached() && recyclerView != null)
            recyclerView.setEmptyView(isEmpty);
    }

    @Override
    public void showMessage(@StringRes int msgId, Object... args) {
        if (!isDetached() && recyclerView != null)
            recyclerView.showMessage(msgId, args);
    }

    @Override
    public int[] getVisibleRange() {
        // Null when detached or before the recycler exists. The presenter's load callback then
        // falls back to its pull state.
        return (!isDetached() && recyclerView != null) ? recyclerView.getVisibleRange() : null;
    }

    /**
     * Called from the presenter's scroll handler when no more data can load. It stops any fling,
     * then relabels the footer as finished. The relabel is skipped while RecyclerView is computing
     * layout, because notifyItemChanged during layout throws IllegalStateException.
     */
    @Override
    public void onRefreshDone() {
        if (!isDetached() && adapter != null) {
            recyclerView.getRefreshableView().stopScroll();
            if (!recyclerView.getRefreshableView().isComputingLayout()) {
                adapter.showLoadFinished();
            }
        }
    }

    @Override
    public void showItems(List<NewsItem> items, boolean isRefresh) {
        // Rebuilds every row in the adapter and then redraws the whole list.
        if (!isDetached() && adapter != null) {
            adapter.setItems(items, isRefresh);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter drives both views in opposite ways. true hides the list and shows the tutorial
     * entry; false shows the list and hides the entry. The presenter passes false on each handled
     * load result.
     */
    @Override
    public void setListVisible(boolean isEmpty) {
        if (!isDetached() && recyclerView != null && tutorialView != null) {
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            tutorialView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    private int getSourceId(String param) {
        SkinResources skinResources = SkinResources.getInstance();
        // Yields a color value from the skin's primary color, which initViews passes as the last
        // loading-proxy parameter.
        return ResourceUtil.getColor(skinResources.getPrimaryColor());
    }

    /**
     * Callbacks the recycler raises for pulls and scrolling; the fragment's implementation
     * forwards both to the presenter.
     */
    public interface PresenterListener {
        void onPullRefresh();
        void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount, int loadThreshold);
    }

    /**
     * Sticky, so an event posted before registration is delivered right after register in
     * onCreateView. The main-thread mode lets the presenter update views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsListEvent event) {
        if (event != null && presenter != null)
            presenter.onUpdateEvent(event);
    }

}
