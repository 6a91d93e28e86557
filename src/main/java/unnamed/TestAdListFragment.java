/*
 * Lists the ad cards from the test data source. onCreateView builds a PresenterModule3 from the
 * context and injects presenter, page view and adapter before calling super, since the create
 * methods return those fields. On every resume the refresh layout is bound to the video player
 * manager, through the parent fragment if there is one, otherwise through the activity. Pull to
 * refresh and load more are both turned off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

/**
 * Fragment listing ads loaded from test data
 */
public class TestAdListFragment extends BaseRefreshFragment {

    TestAdListPresenter presenter;

    ScrollableView emptyViewPresenter;

    ChannelView adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PresenterModule3 module = new PresenterModule3(getContext());
        DataManager.getInstance()
                .getTestAdListComponent(module)
                .inject(this);
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the binding is made again whenever the fragment comes back.
        attachRefreshLayout(refreshView);
    }

    private void attachRefreshLayout(RefreshView refreshView) {
        Fragment fragment = getParentFragment();
        // A nested fragment binds to its parent fragment; one without a parent binds to the
        // hosting activity.
        if (fragment != null) {
            VideoPlayerManager2.getInstance().bindFragmentRefresh(fragment, refreshView.getRefreshLayout());
        } else {
            VideoPlayerManager2.getInstance().bindActivityRefresh(getActivity(), refreshView.getRefreshLayout());
        }
    }

    @Override
    public IRefreshPagePresenter createPagePresenter() {
        return presenter;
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
    protected void reloadData() {
        // Nothing to do.
    }

    @Override
    public ViewPage createRefreshList() {
        return emptyViewPresenter;
    }

    @Override
    public ItemCollection createAdapter() {
        // Hands the presenter to the adapter before the adapter is returned.
        adapter.setRefreshPresenter(presenter);
        return adapter;
    }
}
