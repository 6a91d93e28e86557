package unnamed;

import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * A channel's list adapter: holds the NewsItems, knows the refresh presenter and the scrollable view
 * it is shown in, and lets card presenters read items by position.
 */
public interface ChannelView extends ItemCollection<NewsItem>, ChannelAdapter {
    void setRefreshPresenter(IRefreshPagePresenter<NewsItem> presenter);

    IRefreshPagePresenter getRefreshPresenter();

    /**
     * The channel presenter that drives the list, when the refresh presenter is one.
     */
    default IChannelPresenter getChannelPresenter() {
        IRefreshPagePresenter presenter = getRefreshPresenter();
        return presenter instanceof IChannelPresenter ? (IChannelPresenter) presenter : null;
    }

    ScrollableView getRecyclerView();

    void addScrollListener(ScrollableView view);

    void addHeaderView(View view);
}
