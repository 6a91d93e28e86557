/*
 * Shows a NewsListAdapter's items in a RecyclerView by turning RecyclerView calls into its
 * getCount, getItemViewType and getView. A new holder gets a fresh view from getView with no
 * convert view, and binding calls getView again with the holder's view so the delegate refills it.
 * The other ChannelView calls go straight to the delegate.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

/**
 * 该类用于连接NewsListAdapter和RecyclerView，将列表项界面适配到recyclerView中，同时扩展了
 * Adapter的接口。
 */
public class RecyclerCardAdapter extends FooterRecyclerAdapter<CardItem> implements ChannelView {
    private NewsListAdapter delegate;
    private CardInfo2 cardInfo;

    public RecyclerCardAdapter(NewsListAdapter delegate, CardInfo2 cardInfo) {
        this.delegate = delegate;
        this.cardInfo = cardInfo;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    /**
     * Example: delegate types [3, 5, 3] with viewType 5 give position 1; the view is then
     * stretched to the parent's width with content height.
     */
    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Inflate from the first position with the requested type, or position 0 if none.
        int position = 0;
        for (int i = 0; i < delegate.getCount(); i++) {
            if (viewType == delegate.getItemViewType(i)) {
                position = i;
                break;
            }
        }
        View view = delegate.getView(position, null, parent);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new CardViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (itemView != null) {
            // The returned view is discarded, so binding only takes effect if the delegate fills
            // the view it is given.
            delegate.getView(position, itemView, null);
        }
    }

    @Override
    public int getDataCount() {
        return delegate.getCount();
    }

    @Override
    public int getDataItemType(int position) {
        return delegate.getItemViewType(position);
    }

    /**
     * Notifies the delegate first, then this adapter, so the RecyclerView rebinds from the
     * delegate's updated data.
     */
    public void refreshItems() {
        if (delegate != null) {
            delegate.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    @Override
    public void addScrollListener(ScrollableView view) {
        delegate.addScrollListener(view);
    }

    /**
     * Items go to the delegate, then both adapters are notified.
     */
    @Override
    public void addItems(List<NewsItem> items) {
        delegate.addItems(items);
        refreshItems();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Object getListItem(int position) {
        return delegate.getItem(position);
    }

    /**
     * Returns the item count, the same value as getDataCount.
     */
    @Override
    public int getListPosition() {
        return delegate.getCount();
    }

    @Override
    public ScrollableView getRecyclerView() {
        return delegate.getRecyclerView();
    }

    @Override
    public void addHeaderView(View view) {
        delegate.addHeaderView(view);
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return delegate.getRefreshPresenter();
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<NewsItem> value) {
        delegate.setRefreshPresenter(value);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
