/*
 * Refresh-list fragment for the news test screen. onCreateView builds a TestNewsListModule from
 * the fragment's Context, has the injector fill presenter, callbacks and callbacks2, links the
 * presenter back to the fragment, and only then runs the base class. The create* overrides return
 * those injected objects, and pull-to-refresh and load-more are off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class TestNewsListFragment extends BaseRefreshFragment {
    TestNewsListPresenter presenter;
    ScrollableView callbacks;
    ChannelView callbacks2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TestNewsListModule module = new TestNewsListModule(getContext());
        // Must come before setOwner and super.onCreateView, since the three fields stay null until
        // inject runs.
        DataManager.getInstance().getNewsListInjector(module).inject(this);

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
    public ItemCollection createAdapter() {
        // Calling this before onCreateView throws NullPointerException, as callbacks2 is set only
        // by injection.
        callbacks2.setRefreshPresenter(presenter);
        return callbacks2;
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
