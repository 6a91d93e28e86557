/*
 * Shows a list of card items in a RecyclerView, with one extra footer row at the end.
 * getItemViewType picks a type for each position (news, placeholder, other or footer), and
 * createHolder builds the matching holder. bindHolder fills only news rows, and recycleHolder
 * releases a news row's image. The adapter holds the caller's list by reference, so changes to
 * that list show up here.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
    private ArrayList<CardItem2> items = new ArrayList<>();
    private RelatedNewsOpener clickHandler;

    /**
     * Stable ids are turned on, but getItemId returns the position, so an item's id changes
     * whenever its position changes.
     */
    public CardAdapter(ArrayList<CardItem2> items, RelatedNewsOpener clickHandler) {
        this.items = items;
        this.clickHandler = clickHandler;
        setHasStableIds(true);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CardViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardViewHolder viewHolder = null;
        // View types 1 and 8 get their layouts. Any other type, a placeholder among them, gets a
        // hidden empty row.
        switch (viewType) {
            case 1:
                viewHolder = new NewsCardViewHolder(GalleryItemBinding.inflate(inflater, parent, false), clickHandler);
                break;
            case 8:
                viewHolder = new FooterViewHolder(GalleryFooterBinding.inflate(inflater, parent, false));
                break;
            default:
                viewHolder = new CardViewHolder(parent.getContext());
        }
        return viewHolder;
    }

    public void bindHolder(CardViewHolder holder, int position) {
        // The footer position has no backing item, so it returns before items.get would go past
        // the end of the list.
        if (position == items.size()) {
            return;
        }

        CardItem2 item = items.get(position);
        // The cast holds because getItemViewType returns 1 for every NewsCardItem, and
        // createHolder builds a NewsCardViewHolder for type 1.
        if (item instanceof NewsCardItem) {
            ((NewsCardViewHolder) holder).bindNews((NewsCardItem) item);
        }
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder,  int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list still shows one row, the footer.
        return items.size() + 1;
    }

    // 最后一个位置为 footer(8)，新闻为 1，占位为 10，其他为 0
    @Override
    public int getItemViewType(int position) {
        return position == items.size()
                ? 8
                : (items.get(position) instanceof NewsCardItem
                ? 1
                : (items.get(position) instanceof PlaceholderCardItem
                ? 10
                : 0));
    }

    @Override
    public void onViewRecycled(CardViewHolder holder) {
        recycleHolder(holder);
    }

    public void recycleHolder(CardViewHolder holder) {
        super.onViewRecycled(holder);
        // Only news rows own an image to release; footer and empty rows need only the base
        // recycling.
        if (holder instanceof NewsCardViewHolder) {
            ((NewsCardViewHolder) holder).releaseImage();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
