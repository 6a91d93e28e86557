/*
 * Feed list adapter that renders NewsItem cards through the shared CardViewHolderFactory and
 * attaches itself to the card context as its view. addScrollListener wires scrolling to the
 * ExposureTracker, and addItems diffs new lists against the current items with CardDiffCallback.
 * The refresh presenter is set after construction and used by addHeaderView.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class FeedAdapter extends FactoryAdapter<NewsItem, CardContext> implements ChannelView {

    /**
     * Static, so the first adapter creates the pool and every later adapter keeps that same pool
     * object.
     */
    private static RecyclerView.RecycledViewPool sharedViewPool;
    private IRefreshPagePresenter<NewsItem> presenter;
    private ScrollableView recyclerView;
    private ExposureTracker exposureTracker;

    public FeedAdapter(CardContext context, ExposureTracker exposureTracker) {
        super(CardViewHolderFactory.getInstance(), context);
        this.exposureTracker = exposureTracker;
        context.attachView(this);
        if (sharedViewPool == null) {
            sharedViewPool = new RecyclerView.RecycledViewPool();
            // A maximum of zero for view type -999 means this pool never keeps holders of that
            // type.
            sharedViewPool.setMaxRecycledViews(-999, 0);
        }
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<NewsItem> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addScrollListener(ScrollableView view) {
        // Only the last view passed here is remembered and returned by getRecyclerView.
        this.recyclerView = view;
        if (view instanceof RecyclerView) {
        }

        view.addOnScrollListener(this.exposureTracker);
    }

    @Override
    public Object getListItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getListPosition() {
        // Returns the item count, which is the position just past the last item.
        return this.items.size();
    }

    @Override
    public ScrollableView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void addHeaderView(View view) {
        // The view argument is not used; the call only starts the presenter's first load, so
        // setRefreshPresenter must already have run.
        this.presenter.loadFirst();
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return this.presenter;
    }

    @Override
    public void addItems(List<NewsItem> newItems) {
        // newItems is treated as the whole new list and compared against the current items, not
        // added to them.
        this.setItems(newItems, new CardDiffCallback(this.items, newItems));
    }

    @Override
    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
