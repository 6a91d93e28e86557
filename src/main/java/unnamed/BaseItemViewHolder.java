package unnamed;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

/**
 * Holder of a list row whose data needs no card handling: binding hands the item to bindItem.
 */
public abstract class BaseItemViewHolder<Item> extends ItemViewHolder3<Item> {

    public BaseItemViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void bind(Item item) {
        bindItem(item);
    }

    public void bindItem(Item item) {
    }
}
