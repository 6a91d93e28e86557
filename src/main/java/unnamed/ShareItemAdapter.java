/*
 * Adapts a ShareItem array to a RecyclerView. Each position binds one item with a label color
 * chosen from night mode at bind time. Clicks from each view holder are forwarded by this adapter
 * to its own listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

public class ShareItemAdapter extends RecyclerView.Adapter implements ShareItemViewHolder.ItemClickListener {

    private ShareItem[] items = null;
    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShareItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    /**
     * TYPES caches values(), so createItem maps an int view type to an enum without a new array on
     * each call.
     */
    enum ItemType {
        REGULAR,
        PLACE_HOLDER;

        public final static ItemType[] TYPES = ItemType.values();
    }

    public ShareItemAdapter(ShareItem[] items, ItemClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    public void bindItem(ShareItemViewHolder holder, int position) {
        // Night mode is read on every bind, so rebinding after a mode change picks up the new
        // label color.
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        holder.bind(items[position], HipuApplication.getInstance().getApplication().getResources()
                .getColor(nightMode ? R.color.gray_a9b1be : R.color.black_222222));
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because its length is read directly.
        return items.length;
    }

    public ShareItemViewHolder createItem(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden here, so the default type 0 maps to REGULAR; a
        // PLACE_HOLDER type leaves holder null.
        ItemType type = ItemType.TYPES[viewType];

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ShareItemViewHolder holder = null;
        switch (type) {
            case REGULAR:
                holder = new ShareItemViewHolder(inflater.inflate(com.wellatro.news.R.layout.layout_popup_in_list_item, parent, false), this);
                break;
            case PLACE_HOLDER:
                break;
        }
        return holder;
    }

    @Override
    public void onItemClicked(int viewId) {
        listener.onItemClicked(viewId);
    }


    public interface ItemClickListener {
        void onItemClicked(int viewId);
    }
}
