/*
 * DiffUtil callback that keeps both lists by reference and indexes into them with the positions
 * DiffUtil passes in. Subclasses supply the identity check and the content check.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * 抽象实现 {@link DiffUtil.Callback}
 *
 * @param <T> 要比较的 item
 */
public abstract class ListDiffCallback<T> extends DiffUtil.Callback {

    private List<T> oldList;
    private List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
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

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks contentsMatch only for pairs where this identity check returned true.
        return itemsMatch(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return contentsMatch(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    /**
     * 比较两个 item 是否为同一对象或同一类型，用于做刷新整个 item 的判断
     */
    public abstract boolean itemsMatch(T oldItem, T newItem);

    /**
     * 比较两个 item 中的数据是否相同，用于局部刷新 item 指定视图的判断
     */
    public abstract boolean contentsMatch(T oldItem, T newItem);
}
