/*
 * A RecyclerView adapter for the vine feed that renders cards and the Integer footer markers the
 * presenter appends. setItems diffs the new list against the adapter's own copy, replaces the
 * copy, and dispatches granular notifications; removals are also forwarded to the view callback.
 * Every holder gets both the presenter and the view callback as listeners, then binds the entry at
 * its position. The constructor registers the adapter with EventBus so it can drop a card when a
 * DocRemovedEvent names its docId; unregister ends that subscription.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VineAdapter extends RecyclerView.Adapter {

    /**
     * VIEW_MAIN is for ArticleCard2 entries. The other types are chosen from Integer markers, and
     * any other object gets type -1.
     */
    private static final int VIEW_MAIN = 0;
    private static final int VIEW_REST = 1;
    private static final int VIEW_NO_MORE = 2;
    private static final int VIEW_NO_MORE_FOOTER = 3;
    private static final int VIEW_ERROR = 4;

    private List<Object> items = new ArrayList<>();
    private VineContract.VineCallback presenter;
    private VineContract.VineListener viewCallback;
    private boolean hasPendingUpdate = true;

    public VineAdapter(VineContract.VineListener viewCallback,
                       VineContract.VineCallback presenter) {
        setViewCallback(viewCallback);
        setPresenter(presenter);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getItemViewType(int position) {
        Object next = items.get(position);
        int type = VIEW_MAIN;
        // Integer entries are status markers appended after the cards
        if (next instanceof Integer) {
            // Marker 1 gives the no-more item and 3 the no-more footer. Marker 0 gives the error
            // row only at position 0. Any other value, such as the 2 the presenter appends on
            // success, gives a plain status row.
            if (next.equals(1)) {
                type = VIEW_NO_MORE;
            } else if (next.equals(3)) {
                type = VIEW_NO_MORE_FOOTER;
            } else if (next.equals(0) && position == 0) {
                type = VIEW_ERROR;
            } else {
                type = VIEW_REST;
            }
        } else if (next instanceof ArticleCard2) {
            type = VIEW_MAIN;
        } else {
            // Type -1 falls to the default branch of onCreateViewHolder, which builds an
            // EmptyHolder.
            type = -1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListenerViewHolder holder;
        switch (viewType) {
            case VIEW_MAIN:
                View view = inflater.inflate(R.layout.layout_vine_item, parent, false);
                holder = new VineCardHolder(view);
                break;
            case VIEW_ERROR:
                View errorView = inflater.inflate(R.layout.layout_vine_error_item, parent, false);
                holder = new ClickableCardHolder(errorView);
                break;
            case VIEW_NO_MORE:
                View noMoreView = inflater.inflate(R.layout.layout_vine_no_more_item, parent, false);
                holder = new NoMoreViewHolder(noMoreView);
                break;
            case VIEW_NO_MORE_FOOTER:
                holder = new RestFooterHolder(new TextView(parent.getContext()));
                break;
            case VIEW_REST:
                holder = new StatusTextHolder(new TextView(parent.getContext()));
                break;
            default:
                holder = new EmptyHolder(parent.getContext());
                break;
        }
        // Every holder, whatever its type, receives both listeners before it is bound.
        holder.setSecondaryListener(presenter);
        holder.setPrimaryListener(viewCallback);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Positions outside the list, and holders that are not ListenerViewHolder, are left unbound.
        if (items != null && position >= 0 && position < items.size()
                && viewHolder instanceof ListenerViewHolder) {
            ((ListenerViewHolder) viewHolder).bindData(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when items is null.
        return items != null ? items.size() : 0;
    }

    private void setViewCallback(VineContract.VineListener viewCallback) {
        this.viewCallback = viewCallback;
    }

    private void setPresenter(VineContract.VineCallback presenter) {
        this.presenter = presenter;
    }

    public void setItems(List<Object> items) {
        updateItems(items);
        hasPendingUpdate = true;
    }

    private void updateItems(final List<Object> newItems) {
        // The diff is calculated while items still holds the old entries. ListDiffCallback keeps a
        // reference to this same list, so the diff must be computed before clear. Move detection
        // is enabled.
        ListDiffCallback diffCallback = new ListDiffCallback(items, newItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);
        items.clear();
        items.addAll(newItems);
        // Updates are dispatched after items already holds the new entries, so the bind calls that
        // follow read the new data.
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                // Removals go to the view callback before the adapter is notified.
                if (viewCallback != null) {
                    viewCallback.notifyItemRangeRemoved(position, count);
                }
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                // The whole items list is sent as the change payload in place of DiffUtil's
                // payload.
                notifyItemRangeChanged(position, count, items);
            }
        });
    }

    static class ListDiffCallback extends DiffUtil.Callback {

        private List<Object> oldItems;
        private List<Object> newItems;

        public ListDiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Entries are matched with equals, and contents use the same test. An entry is
            // therefore never reported as changed; a difference shows up as a removal plus an
            // insertion.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }

    /**
     * The constructor registered this adapter with the default EventBus, and only this call
     * removes it.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list changes on the thread where RecyclerView reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DocRemovedEvent docRemovedEvent) {
        if (docRemovedEvent == null || items == null || items.isEmpty()) {
            return;
        }
        int size = items.size();
        int removeIndex = -1;
        // The loop checks every entry, including the last. Only the first matching card is removed.
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            if (item instanceof ArticleCard2 &&
                    ((ArticleCard2) item).docId
                            .equals(docRemovedEvent.getDocId())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex > -1) {
            // Removes only the matched entry and notifies only its position. Unlike removals from
            // setItems, the view callback is not told.
            items.remove(removeIndex);
            notifyItemRemoved(removeIndex);
        }
    }
}
