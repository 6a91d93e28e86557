/*
 * Refresh-list screen for push history that plugs an injected presenter, list view and adapter
 * into BaseRefreshFragment through its create hooks. onCreateView passes the fragment to the item
 * event listener from DataManager and gives the presenter its result listener before the base
 * class builds the view. The hooks then return the injected objects, and reloads go to the
 * presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class PushHistoryFragment extends BaseRefreshFragment<NewsItem> {

    PushHistoryPresenter presenter;

    ScrollableView scrollableView;

    ChannelView channelView;

    private PushHistoryPresenter.ResultListener listener;

    public static PushHistoryFragment newInstance() {
        return new PushHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is dereferenced right after this step, so it must be injected before
        // setListener runs, or a NullPointerException follows.
        AppContextModule appContextModule = new AppContextModule(getContext());
        DataManager.getInstance().getItemEventListener(appContextModule).handleEvent(this);
        presenter.setListener(listener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        // Sets the owner each time the base asks for a page presenter, then returns the same
        // injected presenter.
        presenter.setOwner(this);
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return scrollableView;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return channelView;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        // Keeps the base empty view and only replaces its error text.
        IRefreshEmptyViewPresenter.EmptyView emptyView = super.createEmptyView();
        emptyView.setErrorStr(getResources().getString(R.string.empty_push_message));
        return emptyView;
    }

    @Override
    public IRefreshFooterPresenter.IView createRefreshFooter() {
        // Stores the result in the inherited footerPresenter field. A null footer is returned as
        // is, without the tip.
        footerPresenter = super.createRefreshFooter();
        if (footerPresenter != null) {
            footerPresenter.setFooterTip(R.string.list_load_finished);
        }
        return footerPresenter;
    }

    @Override
    protected void reloadData() {
        presenter.reload();
    }

}
