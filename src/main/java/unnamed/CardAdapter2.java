/*
 * RecyclerView adapter that keeps its own copy of ListItem entries and builds a view holder from
 * each entry's type code. updateItems replaces the entries and the listener and redraws every row.
 * onBindViewHolder hands the listener to a CardHolder when it is a CardClickListener, or to a
 * BigThemeCardHolder when it is an AlbumCardPresenter, and leaves any other pair unbound.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CardClickListener2 listener;
    /**
     * Final and used as the lock, so replacing and reading the entries go through the same
     * monitor.
     */
    private final List<ListItem> items = new ArrayList<>();

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    public void updateItems(List<ListItem> items, CardClickListener2 listener) {
        this.listener = listener;
        synchronized (this.items) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Typed as PlaceholderViewHolder2, so every holder created below must be a subclass of it.
        PlaceholderViewHolder2 viewHolder = null;
        // Type codes are 0 video, 1 big, 2 play-button wide, 3 full-screen picture and 4 big
        // theme. The -1 from getItemViewType, or any other code, gives a placeholder.
        switch (viewType) {
            case 1:
                viewHolder = new BigCardHolder(
                        inflateItemView(parent, R.layout.discovery_big_card_layout));
                break;

            case 2:
                viewHolder = new PlayButtonCardHolder(
                        inflateItemView(parent, R.layout.discovery_wide_card_layout));
                break;

            case 3:
                viewHolder = new FullScreenPicCardHolder(
                        inflateItemView(parent, R.layout.discovery_full_screen_pic_card_layout));
                break;

            case 0:
                viewHolder = new VideoCardHolder(
                        inflateItemView(parent, R.layout.discovery_small_card_layout));
                break;

            case 4:
                viewHolder = new BigThemeCardHolder(
                        inflateItemView(parent, R.layout.discovery_big_theme_card_layout));
                break;
            default:
                viewHolder = new PlaceholderViewHolder2(parent.getContext());
        }
        return viewHolder;
    }

    private View inflateItemView(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = null;
        synchronized (this.items) {
            item = items.get(position);
        }

        // A holder or listener matched by neither branch, such as a placeholder, is left unbound.
        if (holder instanceof CardHolder && listener instanceof CardClickListener) {
            ((CardHolder) holder).bind(item, position, (CardClickListener) listener);
        } else if (holder instanceof BigThemeCardHolder
                && listener instanceof AlbumCardPresenter) {
            ((BigThemeCardHolder) holder).bindCard(item, position,
                    (AlbumCardPresenter) listener);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (this.items) {
            // Out-of-range positions return -1, which onCreateViewHolder turns into a placeholder.
            if (position >= 0 && position < this.items.size()) {
                return this.items.get(position).type;
            }
            return -1;
        }
    }


    public NewsItem getItemData(int pos) {
        // Returns null when pos is at or past the end of the list.
        if (this.items != null && this.items.size() > pos) {
            return this.items.get(pos).item;
        }
        return null;
    }
}
