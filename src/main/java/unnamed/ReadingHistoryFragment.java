/*
 * Shows the reading history list on top of BaseRefreshFragment. onCreateView injects the
 * presenter, adapter and page view through the reading history component before calling super.
 * Pull to refresh is off and reloadData does nothing, and tryUnloadData empties the list.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

/**
 * Fragment of the reading history list
 */
public class ReadingHistoryFragment extends BaseRefreshFragment<NewsItem> {
    /**
     * Presenter
     */
    ReadingHistoryPresenter presenter;

    /**
     * View adapter
     */
    ChannelView adapter;

    /**
     * Page view
     */
    ScrollableView emptyViewPresenter;

    public static ReadingHistoryFragment newInstance() {
        return new ReadingHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come before super.onCreateView, because createPagePresenter,
        // createAdapter and createRefreshList return the injected fields, which are null until
        // this runs.
        ReadingHistoryModule module = new ReadingHistoryModule(getContext());
        DataManager.getInstance()
            .getReadingHistoryComponent(module)
            .inject(this);
        // Registers this fragment as the presenter's owner before the view is built.
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter createPagePresenter() {
        return getPresenter();
    }

    /**
     * Get reading history presenter
     *
     * @return - reading history presenter
     */
    public ReadingHistoryPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    protected void reloadData() {
        // Do nothing
    }

    public void tryUnloadData() {
        // Empties the rows by handing the adapter an empty list.
        adapter.addItems(new ArrayList<NewsItem>());
    }

    /**
     * Returns the same presenter as getPresenter.
     */
    public ReadingHistoryPresenter getHistoryPresenter() {
        return presenter;
    }

    /**
     * Create refresh view list
     *
     * @return - refresh view
     */
    @Override
    public ViewPage createRefreshList() {
        return emptyViewPresenter;
    }

    /**
     * Create List view display
     *
     * @return - ItemCollection view
     */
    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return adapter;
    }

    /**
     * Create empty view
     *
     * @return - empty view config
     */
    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        // Starts from the base class's empty view and replaces only its error text.
        IRefreshEmptyViewPresenter.EmptyView r = super.createEmptyView();
        r.setErrorStr("还没看过文章哦");
        return r;
    }

}
