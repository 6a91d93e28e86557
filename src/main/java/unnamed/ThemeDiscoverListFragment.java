/*
 * Shows a NewsItem list for one album without pull-to-refresh or load-more: on view creation it
 * reads album and content ids from its arguments, has the DataManager discovery listener act on
 * the fragment, and serves the injected presenter, adapter and helper to BaseRefreshFragment
 * through the create callbacks.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ThemeDiscoverListFragment extends BaseRefreshFragment<NewsItem> {

    ThemeDiscoverListPresenter presenter;
    ChannelView loader;
    ScrollableView feedbackHelper;

    /**
     * The bundle must carry album_id; onCreateView reads the arguments without checking for a null
     * bundle, so the fragment needs to come from here.
     */
    public static ThemeDiscoverListFragment newInstance(Bundle arg) {
        ThemeDiscoverListFragment cardList = new ThemeDiscoverListFragment();
        cardList.setArguments(arg);
        return cardList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle data = getArguments();
        // contentids falls back to an empty string when absent, while a missing album_id gives
        // null.
        DiscoverListArgs args = new DiscoverListArgs(data.getString("album_id"),data.getString("contentids",""));

        DataManager.getInstance().getDiscoveryListener(new ContextHolder(this.getContext(), args)).onEvent(this);
        // presenter is dereferenced right here, so onEvent above must already have filled the
        // injected fields.
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flushes pending card exposure reports each time the fragment pauses.
        CardExposeReporter.getInstance().flushCards(2);
    }

    @Override
    public IRefreshPagePresenter<NewsItem> createPagePresenter() {
        return presenter;
    }

    @Override
    public ViewPage createRefreshList() {
        return feedbackHelper;
    }

    @Override
    public ItemCollection<NewsItem> createAdapter() {
        return loader;
    }

    @Override
    protected void reloadData() {
        presenter.reload();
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
