/*
 * Keeps the adapter's CommentViewItem list private and lets subclasses change it only through
 * updateItems or replaceItems. updateItems diffs the old and new lists and sends fine-grained
 * change notifications, while replaceItems refreshes everything. getItemCount and getItemId are
 * final and read the same list, and view types come from each item's type.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDiffAdapter extends RecyclerView.Adapter {

    private final static String TAG = BaseDiffAdapter.class.getSimpleName();

    private List<CommentViewItem> items ;

    public BaseDiffAdapter(){
        items = new ArrayList<>(30);
    }

    /**
     * 不允许子类重写getItemCount
     */
    @Override
    final public int getItemCount() {
        return items.size();
    }

    @Override
    final public long getItemId(int position) {
        // Ids come from the item's hashCode, so two items with equal hashes share an id.
        return getItemAt(position).hashCode();
    }

    public final CommentViewItem getItemAt(int position){
        return items.get(position);
    }

    /**
     * 添加评论时 统一调用updateItems 不要调用Insert方法
     * 删除评论时 统一调用updateItems 不要调用Remove方法
     */
    public void updateItems(List<CommentViewItem> itemList){
        String tag = TAG;

        Logger2.d(tag,"swapItems, mDisplayList("+items.size()+"):"+items.toString()+"\nitemList("+itemList.size()+"):"+itemList);

        // The diff must be computed before the list is cleared, because DiffCallback holds a
        // reference to this same list; clearing first would compare an empty old list. Passing
        // true also detects moved items, which reach onMoved.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff( new DiffCallback(items,itemList), true);

        this.items.clear();

        this.items.addAll(itemList);

        result.dispatchUpdatesTo( new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                Logger2.d(TAG,"onDataInserted( position:"+position+", count:"+count+")");
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                Logger2.d(TAG,"onRemoved( position:"+position+", count:"+count+")");
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                Logger2.d(TAG,"onMoved( fromPosition:"+fromPosition+", toPosition:"+toPosition+")");
                notifyItemMoved(fromPosition,toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                Logger2.d(TAG,"onChanged( position:"+position+", count:"+count+", payload:"+payload+")");
                notifyItemRangeChanged(position, count, payload);
            }
        });
    }


    public void replaceItems(List<CommentViewItem> itemList){
        this.items.clear();
        this.items.addAll(itemList);
        // Skips the diff and redraws every row.
        notifyDataSetChanged();
    }

    /**
     * 自定义类型(1024)时返回 1024 加上 parent 的序号
     */
    @Override
    public int getItemViewType(int position) {
        CommentViewItem item = getItemAt(position);
        if (1024 == item.type){
            // For example, a 1024-type item whose parent has ordinal 2 gets view type 1026; other
            // items return their type unchanged.
            return item.parent.ordinal() + 1024;
        }
        return item.type;
    }
}
