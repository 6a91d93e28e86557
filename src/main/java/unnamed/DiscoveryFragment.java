/*
 * Shows the discovery list as a refresh fragment whose presenter, list view and adapter are all
 * filled in by injection when its view is created. Pull-to-refresh and load-more are both turned
 * off, and showing the fragment again asks the presenter to load more.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class DiscoveryFragment extends BaseRefreshFragment<NewsItem> {
    DiscoveryPresenter presenter;
    ScrollableView viewBinder;
    ChannelView adapter;

    /**
     * Builds a fragment with an empty argument Bundle; it takes no arguments yet, but getArguments
     * will still return that Bundle rather than null.
     */
    public static DiscoveryFragment tryLoadData() {
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        Bundle intent = new Bundle();
        discoveryFragment.setArguments(intent);
        return discoveryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The injector is built from this holder, which here carries an empty ChannelData made by
        // its builder.
        ContextCardHolder cardHolder = new ContextCardHolder(
                getContext(),
                ChannelData.newBuilder().build());

        // Injection has to come before setOwner, because presenter stays null until inject runs.
        DataManager.getInstance()
                .getDiscoveryFragmentInjector(cardHolder)
                .inject(this);

        presenter.setOwner(DiscoveryFragment.this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * These three getters return injected fields, so they give null if called before onCreateView
     * has run injection.
     */
    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return viewBinder;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return adapter;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers a hidden-state change that arrives before onCreateView has
        // injected the presenter.
        if (!hidden && presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    protected void reloadData() {
        if (presenter != null) {
            presenter.handleLoadError();
        }
    }
}
