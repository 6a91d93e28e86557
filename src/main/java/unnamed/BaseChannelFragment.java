/*
 * A channel news list fragment that hands its injected presenter, list view and adapter to the
 * base refresh machinery and times how long the channel stays visible. Injection must fill
 * presenter, viewPresenter and listPresenter before onCreateView, which first wires the listener,
 * adapter and list view into the presenter and then lets the base class build the views. loadData
 * stamps a start time, and onUnloadData turns it into elapsed seconds for a realtime log. The
 * channel description is read back from the fragment arguments that createArguments writes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip.ChannelRefreshHeaderTip;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

public abstract class BaseChannelFragment extends BaseRefreshFragment<NewsItem> implements IChannelPresenter.ChannelView {
    /**
     * Filled by ChannelFragmentInjector.setListPresenter, returned as the refresh list and given
     * to the presenter as its list view.
     */
    protected ScrollableView viewPresenter;
    /**
     * Filled by ChannelFragmentInjector.setViewPresenter, and serves as the adapter for both the
     * presenter and the base class.
     */
    protected unnamed.ChannelView listPresenter;
    /**
     * Also returned as the page presenter, so one object drives both loading and the list
     * callbacks.
     */
    protected IChannelPresenter presenter;
    /**
     * Handed to the presenter in onCreateView, so setListener must be called before the view is
     * created to take effect; onDestroyView clears it.
     */
    private IChannelPresenter.UpdateListener listener;
    /**
     * Start of the current visible stretch, in milliseconds from System.nanoTime, or 0 when no
     * stretch is open.
     */
    private long visibleStartTime;

    /**
     * tryUnloadData reads back the key written here, so the two must stay the same.
     */
    protected static Bundle createArguments(ChannelData data) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", data);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedState) {
        // These calls come before super.onCreateView, so the presenter already holds the listener,
        // adapter and list view when the base class creates the views.
        presenter.setUpdateListener(listener);
        presenter.setAdapter(listPresenter);
        presenter.setListView(viewPresenter);
        return super.onCreateView(inflater, parent, savedState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It binds to the parent fragment when this fragment is nested and
        // to the activity otherwise.
        bindRefreshLayout(refreshView);
    }

    private void bindRefreshLayout(RefreshView refreshView) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            VideoPlayerManager2.getInstance().bindFragmentRefresh(parentFragment, refreshView.getRefreshLayout());
        } else {
            VideoPlayerManager2.getInstance().bindActivityRefresh(getActivity(), refreshView.getRefreshLayout());
        }
    }

    @Override
    protected void onFirstLoad() {
        presenter.onShow();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses a monotonic clock, so changes to the wall clock don't skew the measured duration.
        visibleStartTime = System.nanoTime() / 1_000_000L;
        TraceLogger.logInfo("BaseChannelFragment", "Visible----name=" + getChannelName());
    }

    private String getChannelName() {
        Channel channel = getChannel();
        // Empty string when the arguments hold no channel data or no channel.
        return channel == null ? "" : channel.name;
    }

    private String getChannelKey() {
        Channel channel = getChannel();
        return channel == null ? "" : channel.fromId;
    }

    private Channel getChannel() {
        ChannelData channel = tryUnloadData();
        return channel != null ? channel.channel : null;
    }

    @Override
    protected void onUnloadData() {
        super.onUnloadData();
        // consumeDuration resets the start time, so a second unload without a new load logs 0.
        long duration = consumeDuration();
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        // The request is sent only when logTimeElapsed returns true.
        if (request.logTimeElapsed("PageChannel", getChannelKey(), duration)) {
            request.report();
        }
        TraceLogger.logInfo("BaseChannelFragment", "InVisible-----name=" + getChannelName() + "durantion=" + duration);
    }

    private long consumeDuration() {
        if (visibleStartTime != 0L) {
            // Example: a start of 10,000 ms and a current reading of 25,500 ms give 15,500 ms, and
            // integer division by 1000 gives 15 seconds.
            long duration = ((System.nanoTime() / 1_000_000L) - visibleStartTime) / 1000;
            visibleStartTime = 0L;
            return duration;
        }
        return 0L;
    }

    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return viewPresenter;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return listPresenter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView view = new EmptyRefreshView(getContext());
        // Tapping the empty view retries through reloadData, which asks the presenter to show
        // content; the enter and exit calls around it only mark the click for event tracing.
        view.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                reloadData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        view.setErrorStr(getResources().getString(R.string.empty_news_list));
        return view;
    }

    @Override
    protected void reloadData() {
        presenter.showContent();
    }

    @Override
    public IRefreshHeaderPresenter.IView createRefreshHeader() {
        // The header and the header tip are both built from the channel data stored in the
        // arguments.
        return ChannelRefreshHeader.createHeader(getContext(), ChannelBinding.create(tryUnloadData()));
    }

    @Override
    public IRefreshHeaderTipPresenter.IView createRefreshHeaderTip() {
        return ChannelRefreshHeaderTip.createTip(getContext(), ResourceHolder.create(tryUnloadData()));
    }

    @Override
    public IRefreshFooterPresenter.IView createRefreshFooter() {
        // No footer view is created when load-more is off.
        return isLoadMoreEnabled() ? InContentFooter.builder() : null;
    }

    public boolean tryLoadData() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public Context context() {
        // Returns getActivity(), so it is null while the fragment is detached.
        return getActivity();
    }

    public void setListener(IChannelPresenter.UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public IChannelPresenter getPresenter() {
        return presenter;
    }

    public ChannelData tryUnloadData() {
        // Reads the ChannelData stored by createArguments, or null if that key was never set.
        return (ChannelData) getArguments().getSerializable("channel_data");
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return presenter.isLoadMoreEnabled();
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        refreshView.setAllowPullToRefresh(enabled);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the items on screen only when the fragment is being hidden while it was visible
        // to the user.
        if (hidden && isVisibleToUser()) {
            presenter.reportVisibleItems();
        }
    }

    @Override
    public void onDestroyView() {
        // Once the listener is cleared, a later onCreateView passes null to the presenter unless
        // setListener is called again.
        listener = null;
        super.onDestroyView();
    }
}
