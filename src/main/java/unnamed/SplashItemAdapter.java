/*
 * Shows the splash items as a grid of square image tiles and lets the user toggle each one. Item
 * data and selection live in the presenter, and the adapter reads items by position. On a tap it
 * flips the item's enabled flag through setSelected, rebinds that tile and reports the new
 * selection to the view. setItemSize fixes the tile edge length for all bound views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * use to manage the image data in RecyclerView
 */
public class SplashItemAdapter extends RecyclerView.Adapter {

    private final SplashContract.Presenter dataSource;
    private final SplashContract.View listener;

    public SplashItemAdapter(SplashContract.Presenter dataManager, SplashContract.View imageListSelectedListener) {
        this.dataSource = dataManager;
        this.listener = imageListSelectedListener;
    }

    // cache item size
    private int itemSize;

    /**
     * Non-positive or unchanged sizes are ignored, which avoids rebinding every item. A new size
     * rebinds the whole range so that existing tiles resize.
     */
    public void setItemSize(int size) {
        if (size > 0 && size != itemSize) {
            itemSize = size;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_splash_item_content, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(final ItemViewHolder holder, int position) {
        ShareConfig dataSet = dataSource.getItem(position);
        if (dataSet == null) {
            return;
        }

        // Until a size is set, the layout's own dimensions apply.
        if (itemSize > 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = itemSize;
            lp.height = itemSize;
            holder.itemView.setLayoutParams(lp);
        }

        holder.title.setText(dataSet.getSubtitle());
        // The item's title carries the image URL.
        holder.image.setImageUrl(dataSet.getTitle(), 4, false);
        holder.selectedIcon.setImageResource(R.drawable.new_splash_selected);
        // The enabled flag serves as the selected state. Selected tiles get a 0.4 overlay alpha
        // and the check icon; others get 0.6 and no icon.
        if (dataSet.isEnabled()) {
            holder.marker.setAlpha(0.4f);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.marker.setAlpha(0.6f);
            holder.selectedIcon.setVisibility(View.GONE);
        }
        // The click handler acts on the position saved at bind time, since the listener is
        // replaced on every rebind.
        holder.image.setTag(position);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                if (dataSource.getItem(tag) != null) {
                    // Reads the current state again at click time and stores its inverse.
                    boolean selected = !dataSource.getItem(tag).isEnabled();
                    dataSource.setSelected(tag, selected);
                    notifyItemChanged(tag);
                    listener.updateItemSelected(v, dataSource.getSelectedItems());
                }
            }
        });
        holder.plusIcon.setImageResource(R.drawable.new_splash_plus);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataSource.getCount();
    }

    /**
     * Holds the child views that are looked up once per inflated tile.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        YdNetworkImageView image;
        TextView title;
        ImageView marker;
        ImageView selectedIcon, plusIcon;

        ItemViewHolder(View view) {
            super(view);
            image = (YdNetworkImageView) view.findViewById(R.id.image_item_bg);
            title = (TextView) view.findViewById(R.id.fg_text_view);
            marker = (ImageView) view.findViewById(R.id.marker);
            selectedIcon = (ImageView) view.findViewById(R.id.image_item_selected);
            plusIcon = (ImageView) view.findViewById(R.id.img_button_plus);
        }
    }

}
