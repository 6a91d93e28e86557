package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * List of the news a push pointed at. The PushNewsArgs come in the arguments under
 * "push_news_list_data"; PushHistoryComponent injects the presenter, list view and adapter that
 * are handed to the base class.
 */
public class PushNewsOwner extends BaseRefreshFragment<NewsItem> {

    PushNewsListPresenter presenter;

    NewsListViewV2 listView;

    NewsListAdapter adapter;

    private PushNewsListPresenter.NewsListListener listener;

    public static PushNewsOwner newInstance(PushNewsArgs args) {
        PushNewsOwner fragment = new PushNewsOwner();
        Bundle bundle = new Bundle();
        bundle.putSerializable("push_news_list_data", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives each loaded list with its entry. It may be set before or after the view is created.
     */
    public void setNewsListListener(PushNewsListPresenter.NewsListListener listener) {
        this.listener = listener;
        if (presenter != null) {
            presenter.setListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to happen before super.onCreateView, which asks for the presenter, list
        // view and adapter.
        PushNewsArgs args = (PushNewsArgs) getArguments().getSerializable("push_news_list_data");
        PushHistoryComponent.builder()
                .appModule(new AppModule(getContext(), args))
                .build()
                .inject(this);
        presenter.setListener(listener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        presenter.setOwner(this);
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return listView;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return adapter;
    }

    @Override
    public IRefreshFooterPresenter.IView createRefreshFooter() {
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
