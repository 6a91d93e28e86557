/*
 * Shows the followed-accounts list, with pull-to-refresh and load-more both turned off. Its
 * presenter, adapter and empty-state view arrive by field injection and are handed to
 * BaseRefreshFragment through the create methods. The adapter is wrapped in a
 * WeMediaItemCollection after the need_entrances argument is applied, and the presenter reloads
 * each time the fragment becomes visible again.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedEmptyView;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

public class YidianhaoListFragment extends BaseRefreshFragment<NewsItem> {

    MyFollowedItemListPresenter presenter;
    MyFollowedAdapter adapter;
    ScrollableView emptyPresenter;

    /**
     * The flag is kept in the fragment arguments, so it survives re-creation and is read back in
     * createAdapter.
     */
    public static YidianhaoListFragment newInstance(boolean needEntrance) {
        YidianhaoListFragment fragment = new YidianhaoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_entrances", needEntrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        ContextModule3 contextModule = new ContextModule3(getContext());
        // Passes this fragment to the item-update listener and sets it as the presenter's owner
        // before the base class builds the view.
        DataManager.getInstance().getItemUpdateListener(contextModule).onItemUpdated(this);
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void reloadData() {
    }

    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return emptyPresenter;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        // Needs the arguments set by newInstance; a missing key reads as false, which hides the
        // entrances row.
        adapter.setShowEntrances(getArguments().getBoolean("need_entrances"));
        return new WeMediaItemCollection(adapter);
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.reload();
        }
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        return new MyFollowedEmptyView(getContext());
    }

    public void tryLoadData() {
        // An empty list makes addItems replace a non-empty list with none, leaving only the empty
        // row; if items are already empty, nothing changes.
        adapter.addItems(new ArrayList<FeedItem>());
    }
}
