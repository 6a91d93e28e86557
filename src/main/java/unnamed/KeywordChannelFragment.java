/*
 * Shows the news list for one keyword channel Document that is passed in through the fragment
 * arguments. newInstance stores the Document. onCreateView reads it back, builds a
 * KeywordChannelComponentImpl around a ChannelModule2, lets it fill the three injected fields, and
 * then connects the presenter before BaseRefreshFragment creates the view. The create* overrides
 * hand the injected objects to the base class, and reloadData forwards to the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.IKeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class KeywordChannelFragment extends BaseRefreshFragment<NewsItem>
        implements IKeywordChannelPresenter.KeywordCallback {

    KeywordChannelPresenter presenter;

    ScrollableView viewStatePresenter;

    ChannelView dataLoader;

    /**
     * Holds whatever setPresenterListener stored. onCreateView forwards it to the presenter, null
     * if nothing was set.
     */
    private KeywordChannelPresenter.UpdateListener presenterListener;

    public static KeywordChannelFragment newInstance(Document data) {
        KeywordChannelFragment fragment = new KeywordChannelFragment();

        Bundle bundle = new Bundle();
        // The key must match the one tryLoadData reads.
        bundle.putSerializable("keyword_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Document bundleData = tryLoadData();

        // A new component is built on each onCreateView, so a recreated view gets a fresh
        // presenter, adapter and list view.
        ChannelModule2 channelModule = new ChannelModule2(getContext(), bundleData);
        KeywordChannelComponentImpl.builder()
                .setChannelModule(channelModule)
                .build()
                .inject(this);
        // Must follow inject, since presenter is still null before it.
        presenter.setUpdateListener(presenterListener);
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return viewStatePresenter;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        // Links the adapter to the presenter each time the base class asks for an adapter. This
        // relies on onCreateView having injected both fields.
        dataLoader.setRefreshPresenter(presenter);
        return dataLoader;
    }

    @Override
    protected void reloadData() {
        presenter.reload();
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        // Pull-to-refresh is switched off for this list.
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorStr(getResources().getString(R.string.empty_chn_news));
        return emptyRefreshView;
    }

    /**
     * Takes effect only if called before onCreateView, which is the one place the listener is
     * passed to the presenter.
     */
    public void setPresenterListener(KeywordChannelPresenter.UpdateListener presenterListener) {
        this.presenterListener = presenterListener;
    }

    public Document tryLoadData() {
        Bundle args = getArguments();
        // A missing entry yields null, which ChannelModule2 accepts. ChannelDataFactory2 then
        // throws on the graph's first read. For a fragment not created through newInstance,
        // getArguments() is null and this line throws NullPointerException.
        return (Document) args.getSerializable("keyword_data");
    }
}
