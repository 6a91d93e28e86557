/*
 * Refresh-list fragment for the TestOppoList screen. onCreateView builds a TestOppoListModule from
 * the fragment's Context, injects presenter, callbacks and binder, links the presenter to the
 * fragment and only then calls the base class. The create* overrides return those injected
 * objects, and pull-to-refresh and load-more are off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class TestOppoListFragment extends BaseRefreshFragment {
    TestOppoListPresenter presenter;
    ScrollableView callbacks;
    ChannelView binder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TestOppoListModule module = new TestOppoListModule(getContext());
        // Has to run first: presenter stays null until inject assigns it, and setOwner
        // dereferences it.
        DataManager.getInstance().getTestOppoListInjector(module).inject(this);

        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return callbacks;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return binder;
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
