package unnamed;

import android.view.View;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Feed list adapter contract. getListItem returns Object, so callers must cast the item themselves.
 */
public interface AppComponent extends ItemCollection<FeedItem>, ChannelAdapter {

    int getCount();

    Object getListItem(int position);

    void addHeaderView(View headerView);

    void setRefreshPresenter(IRefreshPagePresenter<FeedItem> refreshPresenter);

    IRefreshPagePresenter getRefreshPresenter();

    ScrollableView getRecyclerView();

    void setRecyclerView(ScrollableView recyclerView);

    void addScrollListener(ScrollableView view);

}
