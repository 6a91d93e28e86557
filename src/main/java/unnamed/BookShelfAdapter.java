/*
 * Drives a bookshelf grid of books plus an add tile, marked by addItem. bindItem shows either the
 * add tile, which opens the novel channel group or a hybrid novel page, or a book cover. In edit
 * mode a cover click toggles its checked flag; otherwise it opens the book's info screen.
 * setEditMode also shows check marks on book rows. The query, remove and uncheck methods all skip
 * the add tile.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends BaseListAdapter<BookShelfItem, ViewHolder> {
    private boolean editMode;
    private int sourceId;

    public BookShelfAdapter(Context context, int layoutId, int sourceId) {
        super(context, layoutId);
        this.sourceId = sourceId;
    }


    protected BookShelfViewHolder createBookShelfViewHolder(View view, int type) {
        return new BookShelfViewHolder(view);
    }

    @Override
    protected void bindViewHolder(final ViewHolder holder, final int position) {
        bindItem((BookShelfViewHolder) holder, position);
    }

    @Override
    protected ViewHolder createViewHolder(View convertView, int viewType) {
        return createBookShelfViewHolder(convertView, viewType);
    }

    protected void bindItem(final BookShelfViewHolder holder, final int position) {
        final BookShelfItem item = items.get(position);
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        if (item.addItem) {
            holder.coverImage.setImageResource(nightMode ? R.drawable.bookshelf_add_nt : R.drawable.bookshelf_add);
            // Flag 512 is set on the add tile and removed on covers, so a reused holder does not
            // keep the other row type's flag.
            holder.coverImage.addFlags(512L);
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);

                    // If the channel is missing from the group or has an empty id, the click falls
                    // back to opening the hybrid novel URL as a search result.
                    final Channel bookChannel = ChannelGroupManager.getInstance().findChannelInGroup("u32999", "g181");
                    if (bookChannel != null && !TextUtils.isEmpty(bookChannel.channelId)) {
                        // context must be an Activity here, or the cast throws.
                        NavibarHomeActivity.launchToGroup((Activity) context, "g181", bookChannel.channelId, false);
                    } else {
                        final Channel myChannel = new Channel();
                        myChannel.url = "http://m.portal.example/hybrid/app/novel";
                        ArticleNavigator.launchSearchResult((Activity) context, myChannel);
                    }
                    new ReportEvent.EventBuilder(300).setSourceId(sourceId).setAction("Ownbooks").report();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            holder.coverImage.removeFlags(512L);
            // With an empty cover URL the view's image is cleared and a warning is logged.
            if (!TextUtils.isEmpty(item.coverUrl)) {
                holder.coverImage.setImageUrl(item.coverUrl, 0, true);
            } else {
                holder.coverImage.setImageUrl(null, 0, true);
                Preconditions.warn("BookShelf Image Url is Empty!");
            }
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (editMode) {
                        // Toggling changes the shared item itself, and the full notify rebinds
                        // every row's check image.
                        item.checked = !item.checked;
                        notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(context, BookInfoActivity.class);
                        intent.putExtra("bookinfo_uuid_key", item.uuid);
                        context.startActivity(intent);
                        new ReportEvent.EventBuilder(26).setSourceId(sourceId).setSourceTag(item.uuid).setContentId(item.bookName).report();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // The check mark is visible only for book rows in edit mode, but setCheckedState still
        // runs for every row, the add tile included.
        holder.setCheckVisible(editMode && !item.addItem);
        holder.setCheckedState(item.checked);

        if (item.addItem) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText(item.bookName);
            holder.nameView.setVisibility(View.VISIBLE);
        }
    }

    public void setEditMode(boolean editMode) {
        // Only an actual change of mode triggers a rebind.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    public List<BookShelfItem> getCheckedItems() {
        List<BookShelfItem> result = new ArrayList<BookShelfItem>();
        for (BookShelfItem item : items) {
            // Unlike hasCheckedItems, this leaves out checked books whose uuid is empty.
            if (!item.addItem && item.checked && !TextUtils.isEmpty(item.uuid)) {
                result.add(item);
            }
        }
        return result;
    }

    public boolean hasCheckedItems() {
        for (BookShelfItem item : items) {
            if (!item.addItem && item.checked) {
                return true;
            }
        }
        return false;
    }

    public void addItems(List<BookShelfItem> newItems, boolean createAdd) {

        // Each new item goes in at index 0, so the batch lands in reverse order ahead of existing
        // items: adding [A, B] to [C] gives [B, A, C].
        for (BookShelfItem newItem : newItems) {
            items.add(0, newItem);
        }

        if (createAdd) {
            // Scans the whole list, then appends a single add tile at the end only if none exists
            // yet.
            boolean containAdd = false;
            for (BookShelfItem item : items) {
                if (item.addItem) {
                    containAdd = true;
                }
            }
            if (!containAdd) {
                BookShelfItem item = new BookShelfItem();
                item.checked = false;
                item.addItem = true;
                item.uuid = "addition";
                items.add(item);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends the add tile to the caller's own list and then makes that list the adapter's
     * contents; no check for an existing add tile is made here.
     */
    public void appendAddButton(List<BookShelfItem> items) {
        BookShelfItem item = new BookShelfItem();
        item.checked = false;
        item.addItem = true;
        item.uuid = "addition";
        items.add(item);
        super.replaceAll(items);
    }


    public int removeCheckedItems() {
        int count = 0;
        // Walks backwards so removing index i does not shift the items not yet visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            BookShelfItem item = items.get(i);
            if (!item.addItem && item.checked) {
                items.remove(i);
                count++;
            }
        }
        notifyDataSetChanged();
        // Returns how many books were removed; the add tile is never counted.
        return count;
    }

    public boolean hasNormalItems() {
        for (BookShelfItem item : items) {
            if (!item.addItem) {
                return true;
            }
        }
        return false;
    }


    /**
     * No notify here, so check marks on screen change only at the next rebind.
     */
    public void uncheckAll() {
        for (BookShelfItem item : items) {
            if (!item.addItem) {
                item.checked = false;
            }
        }

    }
}
