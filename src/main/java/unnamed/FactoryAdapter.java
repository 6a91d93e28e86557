/*
 * RecyclerView adapter that hands view holder creation and item typing to a ViewHolderFactory2,
 * passing it the same extra data for every holder. Binding and the attach, detach and recycle
 * callbacks reach only holders that extend ItemViewHolder3. Any other holder is created but then
 * left untouched.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class FactoryAdapter<Item, ExtraData> extends FooterRecyclerAdapter<Item> {

    protected ViewHolderFactory2<ExtraData> factory;
    protected ExtraData extraData;

    public FactoryAdapter(ViewHolderFactory2<ExtraData> factory, ExtraData extraData) {
        this.factory = factory;
        this.extraData = extraData;
    }

    @Override public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // viewType is the value getDataItemType got from the same factory, so the factory's
        // getItemType and createHolder must agree on their numbers.
        return factory.createHolder(parent, viewType, extraData);
    }

    @Override public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder3) {
            ItemViewHolder3 holder = (ItemViewHolder3) viewHolder;
            // Raw-typed bind: the item is passed unchecked, so a holder given the wrong item class
            // fails inside its own bind.
            holder.bind(items.get(position));
        }
    }

    @Override public int getDataItemType(int position) {
        return factory.getItemType(items.get(position));
    }

    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder3) {
            ((ItemViewHolder3) holder).onAttached();
        }
    }

    @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder3) {
            ((ItemViewHolder3) holder).onDetached();
        }
    }

    @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder3) {
            ((ItemViewHolder3) holder).onRecycled();
        }
    }
}
