/*
 * Fragment that shows a refreshable NewsItem list for one VerticalData and is wired by
 * DaggerUGCComponent. newInstance stores the data in the arguments, and onCreateView reads it
 * back, builds a VerticalModule and injects the presenter, list view and adapter. It then passes
 * these to BaseRefreshFragment through the create* overrides, which only return the injected
 * fields and so hold null if called before injection.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class MovieDetailFragment extends BaseRefreshFragment<NewsItem> {
    /**
     * Package-private so MovieDetailFragment_MembersInjector can assign it; it is null until
     * onCreateView runs the injection.
     */
    MovieDetailPresenter presenter;

    ScrollableView refreshHelper;

    ChannelView listAdapter;

    public static MovieDetailFragment newInstance(VerticalData verticalData) {
        MovieDetailFragment fragment = new MovieDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("vertical_data", verticalData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VerticalData verticalData = tryLoadData();
        // A new module, and with it a new component and object graph, is built on every
        // onCreateView call.
        VerticalModule module = new VerticalModule(getContext(), verticalData);
        DaggerUGCComponent.builder()
                .appModule(module)
                .build()
                .injectMovieDetailFragment(this);
        // Makes this fragment the presenter's owner before the base class builds the view.
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return refreshHelper;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        // Links the adapter to the presenter before the adapter is handed to the base class.
        listAdapter.setRefreshPresenter(presenter);
        return listAdapter;
    }

    @Override
    protected void reloadData() {
        presenter.loadFirstPage();
    }

    @Override
    public IRefreshFooterPresenter.IView createRefreshFooter() {
        return InContentFooter.builder();
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        // Pull-to-refresh is off, so reloads come only through reloadData.
        return false;
    }

    private VerticalData tryLoadData() {
        // A fragment not created through newInstance has no arguments, so getArguments returns
        // null and this throws NullPointerException.
        return (VerticalData) getArguments().getSerializable("vertical_data");
    }
}
