/*
 * Feeds favorites to a RecyclerView from one of two lists: the full items list, or filteredItems
 * with the entries whose title contains the search keyword. The searchMode flag is read once from
 * the fragment in the constructor. It decides which list getItemCount, getItemViewType and
 * bindHolder use, so all three stay in step. HUACI items get a FavoriteTagViewHolder and all other
 * items a FavoriteItemViewHolder, both wired to the same action handler and fragment. Replacing
 * the items in search mode applies the stored keyword again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list; replaceItems copies the caller's entries into it, so later changes
     * to the caller's list are not seen here.
     */
    private ArrayList<ContentItem> items = new ArrayList();
    private ArrayList<ContentItem> filteredItems = new ArrayList();
    private FavoriteActionHandler actionHandler;
    private FavoriteTag fragment;
    private FavoriteToolbarState toolbarState;
    /**
     * Set once in the constructor; nothing in this class changes it afterwards.
     */
    private boolean searchMode;
    private String searchKeyword;

    public void setItems(ArrayList<ContentItem> newsCards) {
        replaceItems(newsCards);
    }

    public ArrayList<ContentItem> getItems() {
        return items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FavoriteViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        FavoriteViewHolder holder;
        // View type 7 is what getItemViewType returns for HUACI items; every other type, including
        // 2 to 6 and 8, falls through to the normal holder.
        switch (viewType) {
            case 7:
                holder = new FavoriteTagViewHolder(
                        FavoritesListHuaciBinding.inflate(inflater, parent, false),
                        actionHandler, fragment);
                break;

            default: {
                holder = new FavoriteItemViewHolder(
                        FavoritesNormalNewsBinding.inflate(inflater, parent, false),
                        actionHandler, fragment);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindHolder((FavoriteViewHolder) vh, i);
    }

    public FavoriteAdapter(ArrayList<ContentItem> items,
                           FavoriteActionHandler actionHandler, FavoriteTag fragment,
                           FavoriteToolbarState toolbarState) {
        // Runs before the other fields are set, while searchMode is still false, so the first
        // items are copied without filtering.
        replaceItems(items);
        this.actionHandler = actionHandler;
        this.fragment = fragment;
        searchMode = this.fragment.isSearchMode();
        this.toolbarState = toolbarState;
        // Ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    public void bindHolder(FavoriteViewHolder holder, int position) {
        ArrayList<ContentItem> list = searchMode ? filteredItems : items;

        if (holder instanceof FavoriteItemViewHolder) {
            ((FavoriteItemViewHolder) holder).bindItem(list.get(position));
        } else if (holder instanceof FavoriteTagViewHolder) {
            FavoriteTagViewHolder vh = (FavoriteTagViewHolder) holder;
            vh.bindTagItem(list.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        final ArrayList<ContentItem> list = searchMode ? filteredItems : items;
        final ContentItem item = list.get(position);

        switch (item.type) {
            case VIDEO:
                return 2;
            case AUDIO:
                return 3;
            case GALLERY:
                return 4;
            case JOKE:
                return 5;
            case BEAUTY:
                return 6;
            case HUACI:
                return 7;
            case DUANNEIRONG:
                return 8;
            default:
                return 1;
        }

    }


    @Override
    public int getItemCount() {
        ArrayList<ContentItem> list = searchMode ? filteredItems : items;
        return list.size();
    }


    /**
     * The id equals the position, so it follows the row slot rather than the item stored there.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents are replaced and,
     * in search mode, filtered again with the last keyword before the RecyclerView is told that
     * everything changed.
     */
    private void replaceItems(ArrayList<ContentItem> items) {
        if (items != null) {
            if (this.items.size() != 0) this.items.clear();

            this.items.addAll(items);
            if (searchMode) filterByKeyword(searchKeyword);
            notifyDataSetChanged();
        }
    }


    /**
     * The keyword is stored even when empty, but an empty or null keyword leaves filteredItems and
     * the item highlights unchanged. Matching is a case-sensitive substring test on the title.
     * With keyword "news", title "Daily news" matches and gets the keyword set, while "News" does
     * not and has its keyword cleared.
     */
    public void filterByKeyword(String keyword) {
        searchKeyword = keyword;

        if (!TextUtils.isEmpty(keyword) && items != null) {
            filteredItems.clear();

            for (ContentItem item : items) {
                if (item.title.contains(keyword)) {
                    item.setKeyword(keyword);
                    filteredItems.add(item);
                } else {
                    item.setKeyword(null);
                }
            }

            // Update view
            if (filteredItems.size() == 0) {
                toolbarState.setSelectable(true);
            } else {
                toolbarState.setSelectable(false);
            }

            notifyDataSetChanged();
        }
    }
}
