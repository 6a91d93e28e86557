/*
 * Shows search suggestions in a RecyclerView: stock channels get a stock row and other channels a
 * general hint row. Stock rows are registered with the default EventBus while attached to the
 * window and unregistered when detached. Every bound holder is unregistered again when the adapter
 * leaves its RecyclerView. updateItems swaps in a new list, asks either search activity hosting it
 * to resume hint scrolling, and clears the booking flag shared by all stock rows.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class HintListAdapter extends RecyclerView.Adapter {
    private List<Channel> items = new LinkedList<>();
    private String keyword;
    /**
     * Every holder ever bound is added here and none is removed; the set is read only when the
     * adapter is detached.
     */
    private Set<RecyclerView.ViewHolder> attachedHolders = new HashSet<>(20);

    private LayoutInflater inflater;
    private Context context;

    public HintListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void updateItems(LinkedList<Channel> items, String keyword) {
        this.keyword = keyword;
        this.items.clear();
        // Items are copied into this adapter's own list, so later changes to the caller's list are
        // not seen.
        this.items.addAll(items);
        if (context instanceof SearchChannelActivity) {
            ((SearchChannelActivity) context).resumeHintScroll();
        } else if (context instanceof SearchStockChannelActivity) {
            ((SearchStockChannelActivity) context).resumeHintScroll();
        }
        // A fresh list starts with no stock booking in progress.
        StockHintViewHolder.resetBookingState();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 1 and 2 match getItemViewType; the placeholder branch is reached only for other
        // types.
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.search_hint_list_item_new, parent, false);
                holder = new SearchHintViewHolder(view, context);
                break;
            }
            case 2: {
                View view = inflater.inflate(R.layout.stock_hint_list_item, parent, false);
                holder = new StockHintViewHolder(view, context);
                break;
            }
            default:
                holder = new PlaceholderViewHolder2(parent.getContext());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        attachedHolders.add(holder);
        Channel item = getItem(position);
        // A placeholder holder is not bound.
        switch (getItemViewType(position)) {
            case 1: {
                SearchHintViewHolder viewHolder = (SearchHintViewHolder) holder;
                viewHolder.bind(item, position, keyword);
                break;
            }
            case 2: {
                StockHintViewHolder viewHolder = (StockHintViewHolder) holder;
                viewHolder.bind(item, position, keyword);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Use the item's hash code as the id
        return getItem(position).hashCode();
    }

    public final Channel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return Channel.isStockChannel(getItem(position)) ? 2 : 1;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof StockHintViewHolder) {
            // EventBus rejects a second registration of the same subscriber, so this check keeps
            // repeated attach calls from failing.
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    private void unregisterHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof StockHintViewHolder) {
            // The check lets this run for holders that were never registered or were already
            // unregistered on window detach.
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Reaches holders still attached when the adapter is removed.
        for (RecyclerView.ViewHolder holder : attachedHolders) {
            unregisterHolder(holder);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        unregisterHolder(holder);
        super.onViewDetachedFromWindow(holder);
    }
}
