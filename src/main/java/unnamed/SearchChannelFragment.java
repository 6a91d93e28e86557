/*
 * Fragment that shows a search or keyword channel as a refreshable list, configured by a Document
 * stored in its arguments under "keyword_data". onCreateView injects its dependencies through one
 * of two components chosen by the Document's type, then binds the presenter to this fragment, the
 * data source and the list before calling the base class. The create hooks return those injected
 * objects, so they need onCreateView to have run first. Scroll offsets go to the presenter, and
 * the empty view is wired to its own presenter built from the same Document.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.IEmptyViewPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.ISearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class SearchChannelFragment extends BaseRefreshFragment<NewsItem> implements ISearchChannelPresenter.SearchCallback {

    SearchChannelPresenter presenter;

    /**
     * Injected; createRefreshList returns it as the list and onCreateView gives it to the
     * presenter as layout info.
     */
    ScrollableView adapter;

    /**
     * Injected; createAdapter returns it as the item collection and onCreateView sets it as the
     * presenter's data source.
     */
    ChannelView listener;

    EmptyViewWithRecommendChannelPresenter emptyPresenter;

    EmptyViewWithRecommendChannelsView emptyView;

    /**
     * Document must be Serializable to be stored here; getKeywordData and tryLoadData read it back
     * by the same key.
     */
    public static SearchChannelFragment newInstance(Document data) {
        SearchChannelFragment fragment = new SearchChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable("keyword_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Document data = getKeywordData();
        ChannelModule2 channelModule = new ChannelModule2(getContext(), data);
        // Matching ignores case, and a null type selects the search component because
        // equalsIgnoreCase(null) is false.
        if ("micro".equalsIgnoreCase(data.type)) {
            RecyclerChannelComponentImpl.builder().setChannelModule(channelModule)
                    .build().inject(this);
        } else {
            SearchChannelComponentImpl.builder().setChannelModule(channelModule)
                    .build().inject(this);
        }
        // These calls must follow inject, since before it the presenter, listener and adapter
        // fields are still null.
        presenter.setOwner(this);
        presenter.setDataSource(listener);
        presenter.setLayoutInfo(adapter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onFirstLoad() {
        presenter.refreshPage();
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    public void setErrorMessage(String errorMessage){
        emptyView.setErrorStr(errorMessage);
    }

    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        presenter.setOwner(this);
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        // Only onScrolled forwards anything: each scroll's dx and dy go to recordScrollPosition.
        adapter.addOnScrollListener(new ScrollableView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ScrollableView view, int scrollState) {

            }

            @Override
            public void onScrolled(ScrollableView view, int dx, int dy, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                presenter.recordScrollPosition(dx, dy);
            }
        });
        return adapter;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return listener;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        return tryLoadData();
    }

    public IEmptyViewPresenter.EmptyView tryLoadData() {
        Document data = (Document) getArguments().getSerializable("keyword_data");
        emptyPresenter.setChannel(ArticleInfo.fromDocument(data));
        emptyPresenter.setView(emptyView);
        emptyView.setPresenter(emptyPresenter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                reloadData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return emptyView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes hidden while its user-visible hint is still true;
        // showing it again does nothing here.
        if (hidden && getUserVisibleHint()) {
            presenter.updateList();
        }
    }

    public Document getKeywordData() {
        // Depends on the arguments set by newInstance; getArguments is null for an instance
        // created another way.
        return (Document) getArguments().getSerializable("keyword_data");
    }
}
