/*
 * Shows a ChannelItem list without pull-to-refresh or load-more: on view creation it builds a
 * MyDiscoveryComponent, injects presenter, refresh view and adapter, and gives them to
 * BaseRefreshFragment through the create callbacks. Data is reloaded through the presenter on each
 * resume while visible, and from the empty view when it allows a retry.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class MyDiscoveryFragment extends BaseRefreshFragment<ChannelItem>{
    /**
     * Package-private so MyDiscoveryFragmentInjector can assign it; null until onCreateView runs
     * the injection.
     */
    MyDiscoveryPresenter presenter;
    ViewPage helper;
    ItemCollection loader;

    /**
     * Only constructs the fragment; loading starts later from onResume.
     */
    public static MyDiscoveryFragment tryLoadData(){
       return new MyDiscoveryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new component is built on every view creation, so a recreated view gets new presenter,
        // helper and adapter instances.
        MyDiscoveryInjector injector = MyDiscoveryComponent.builder()
                .setContextModule(new ContextModule2(getContext()))
                .setModule(new SchedulerModule())
                .build();
               // Injection and setOwner run before super.onCreateView because createPagePresenter,
               // createRefreshList and createAdapter return these injected fields.
               injector.injectFragment(this);
               presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<ChannelItem> createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return helper;
    }

    @Override
    public ItemCollection<ChannelItem> createAdapter() {
        return loader;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Left empty; reloads come from onResume and from the empty view's retry click.
     */
    @Override
    protected void reloadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while shown, so a hidden fragment does not fetch on resume.
        if(!isHidden())
        presenter.reload();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setErrorStr(ResourceUtil.getString(R.string.no_mytheme_error_tip));
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Retries only when the clicked view reports it can retry; the NBSEventTraceEngine
                // calls bracket the handler for click tracing.
                if (view instanceof EmptyRefreshView&& ((EmptyRefreshView) view).isCanRetry()) {
                    presenter.reload();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }

    public void handleError(Throwable e) {
        // Errors that arrive before the refresh view and adapter exist are ignored.
        if (refreshView != null && loader != null) {
            refreshView.showError(e);
        }
    }
}
