package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Diffs two snapshots of CommentViewItem lists for BaseDiffAdapter.
 */
public class DiffCallback extends DiffUtil.Callback {

    /**
     * Lists are held by reference. The old list is the adapter's own, which it clears right after
     * the diff, so the diff must be computed first.
     */
    private final List<CommentViewItem> oldList;
    private final List<CommentViewItem> newList;

    public DiffCallback(List<CommentViewItem> oldList, List<CommentViewItem> newList){
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     * 决定两个Item是不是相同的
     *
     * 改方法仅仅决定两个Item是不是一样的，内容变化的在下一个方法中判断
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return True if the two items represent the same object or false if they are different.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        //比较两个引用是否为同一对象
        CommentViewItem oldItem =  oldList.get(oldItemPosition);
        CommentViewItem newItem =  newList.get(newItemPosition);
        // Identity, not equals: an equal but new instance is reported as a removal plus an
        // insertion, never as a change.
        return oldItem == newItem;
    }

    /**
     * Called by the DiffUtil when it wants to check whether two items have the same data.
     * 上个方法被调用，而且有相同的返回值(即items是相同的)，调用本类，看contents是否相等
     * DiffUtil uses this information to detect if the contents of an item has changed.
     * DiffUtil用这个方法来决定一个item的内容是否变化了
     *
     * DiffUtil uses this method to check equality instead of {@link Object#equals(Object)}
     * DiffUtil用这个方法来决定是否相等而不是用Object#equals(Object)
     *
     * so that you can change its behavior depending on your UI. For example, if you are using
     * DiffUtil with a {@link RecyclerView.Adapter}, you should return whether the items' visual
     * representations are the same.
     * 所以你是可以根据你的UI 改变你的这个方法的行为的 ，比如，你正在用一个RecyclerView.Adapter
     * 你可以返回items的视觉效果是不是相等
     * This method is called only if {@link #areItemsTheSame(int, int)} returns
     * {@code true} for these items.
     * 本方法被调用的前提是 areItemsTheSame(int, int) 这个方法返回 true 也就是至少Item本身是一个东西(至于内容是不是变了))
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list which replaces the
     *                        oldPosition
     * @return True if the contents of the items are the same or false if they are different.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Reached only for pairs that are the same instance, so this applies
        // CommentViewItem.equals to one object.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    /**
     * When {@link #areItemsTheSame(int, int)} returns {@code true} for two items and
     * {@link #areContentsTheSame(int, int)} returns false for them, DiffUtil
     * calls this method to get a payload about the change.
     * 当areItemsTheSame方法返回true,而且areContentsTheSame 返回false时 这个方法被调用
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return A payload object that represents the change between the two items.
     * 返回这两个item之间的变化
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so changed rows are rebound fully without a partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
