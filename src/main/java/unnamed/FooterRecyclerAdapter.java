/*
 * Backs a RecyclerView with a list of data items plus an optional footer that always takes the
 * last position. Subclasses create and bind the data holders and may supply view types and ids.
 * The adapter adds the footer row, gives it a reserved type and makes it span every column under
 * grid and staggered layout managers. setItems replaces the data either through a DiffUtil diff or
 * with a full refresh.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FooterRecyclerAdapter<Item> extends RecyclerView.Adapter {

    /**
     * Reserved view type for the footer row; getDataItemType must never return this value, or
     * onCreateViewHolder treats that row as the footer.
     */
    private static final int FOOTER_TYPE = -999;

    private LoadMoreFooter footer ;

    private RecyclerView.LayoutManager layoutManager ;

    protected final List<Item> items = new ArrayList<Item>();

    private Object placeholderLock = new Object();

    public void setFooter(LoadMoreFooter footer) {
        this.footer = footer ;
        // Adding or removing the footer changes getItemCount by one, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    public void removeFooter() {
        this.footer = null ;
        notifyDataSetChanged();
    }

    private void applySpanLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) layoutManager ;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Only the last position, and only while a footer is set, takes the full span;
                    // with 3 columns, 7 items and a footer, position 7 gets span 3 and positions 0
                    // to 6 get 1.
                    boolean footerPosition = position == getItemCount() - 1 && hasFooter();
                    return footerPosition ? glm.getSpanCount() : 1  ;
                }
            });
        }
    }

    private boolean hasFooter() {
        return null != this.footer;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        updateLayoutManager(recyclerView);
    }


    public void attachRecyclerView(RecyclerView recyclerView) {
        // Lets a caller re-read the layout manager, for example after setting or replacing it once
        // the adapter is already attached.
        updateLayoutManager(recyclerView);
    }

    private void updateLayoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManaer = recyclerView.getLayoutManager();

        // Acts only on a new, non-null manager, so the span lookup is installed once per manager
        // and an unset manager is skipped.
        if (null != layoutManaer && layoutManager != layoutManaer) {
            this.layoutManager = layoutManaer ;

            applySpanLookup(layoutManager);
        }
    }


    @Override
    public final int getItemCount() {
        int dataCount = getDataCount();
        // Example: 10 data items with a footer give 11, and the footer sits at position 10.
        return ( hasFooter() ? 1 : 0 ) + dataCount ;
    }

    public int getDataCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return  (hasFooter() && (position == getItemCount() - 1) ) ?  FOOTER_TYPE : getDataItemType(position);
    }

    public int getDataItemType(int position) {
        return 0 ;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View footerView = null ;

        if (viewType == FOOTER_TYPE) {
            // If createFooterView returns null, the code below falls through to
            // createDataViewHolder with the footer type.
            footerView = footer.createFooterView(parent);
        }

        RecyclerView.ViewHolder viewHolder = null ;

        if (null != footerView  ) {

            ViewGroup.LayoutParams footerViewLayoutParams = footerView.getLayoutParams();
            RecyclerView.LayoutParams layoutParams = null ;
            if (footerViewLayoutParams != null) {
                // These params extend RecyclerView.LayoutParams, so any layout manager accepts
                // them; the footer's own width and height are kept, or match-parent width and
                // wrap-content height are used when it has none.
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(footerViewLayoutParams.width, footerViewLayoutParams.height);
            } else {
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            }

            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
            }

            footerView.setLayoutParams(layoutParams);
            viewHolder = new RecyclerView.ViewHolder(footerView) {
            };
        } else {
            viewHolder = createDataViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == FOOTER_TYPE) {
           // The cast relies on the staggered params set in onCreateViewHolder; requestLayout
           // makes the full-span flag take effect on rebinding.
           if (layoutManager instanceof StaggeredGridLayoutManager) {
               ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
           }

           holder.itemView.requestLayout();
        } else {
            // Data rows come before the footer, so position indexes items directly.
            bindDataViewHolder(holder , position);
        }
    }

    @Override
    public final long getItemId(int position) {
        return (hasFooter() && position == getItemCount() - 1) ? -1 : getDataItemId(position) ;
    }

    public long getDataItemId(int position) {
        return -1;
    }

    public final void setItems(List<Item> newItems, DiffUtil.Callback diffCallback) {
        if (null != diffCallback) {
            // The diff is computed while items still holds the old list, and updates are
            // dispatched only after the new list is in place, so observers get changes that match
            // the new contents.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            items.clear();
            items.addAll(newItems);
            diffResult.dispatchUpdatesTo(this);
        } else {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }


    public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder , int position);

    public abstract RecyclerView.ViewHolder createDataViewHolder(final ViewGroup parent, int viewType);

}
