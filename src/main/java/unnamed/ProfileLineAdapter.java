package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

public class ProfileLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    enum ItemType {
        REGULAR, PLACE_HOLDER;

        /**
         * Cached because values() builds a new array on each call.
         */
        public static final ItemType[] values = values();
    }

    private ArrayList<ChannelCard> items;
    private Context context;

    public ProfileLineAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Does not notify the adapter. A non-null list is kept as is, so later changes to it show up
     * here. A null argument leaves the current items cleared.
     */
    public void setItems(ArrayList<ChannelCard> items) {
        this.items = new ArrayList<>();
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * Copies the given items over the current ones and notifies. Null is ignored and leaves the
     * items unchanged.
     */
    public void addItems(ArrayList<ChannelCard> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType is an ItemType ordinal, as returned by getItemViewType.
        ItemType itemType = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemType) {
            case REGULAR:
                int layoutId = R.layout.app_item_in_recommended_horizontal;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new AppItemViewHolder(context, view);
                break;
            default:
                viewHolder = new PlaceholderViewHolder2(parent.getContext());
        }
        return viewHolder;

    }

    /**
     * The cast holds because getItemViewType always reports REGULAR, so only AppItemViewHolder
     * instances are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((AppItemViewHolder)holder).bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return ItemType.REGULAR.ordinal();
    }
}
