/*
 * RecyclerView holder that remembers its bound item and forwards clicks to an optional listener.
 * setData stores the item before calling the subclass's bindData, and notifyClick does nothing
 * while no listener is set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder2<Data> extends RecyclerView.ViewHolder {
    private Data data;
    private ItemClickListener listener;

    public ItemViewHolder2(View itemView) {
        super(itemView);
    }

    void setData(Data data) {
        this.data = data;
        bindData(data);
    }

    public abstract void bindData(Data data);

    public void setListener(ItemClickListener<Data> listener) {
        this.listener = listener;
    }

    public void notifyClick(Data data) {
        if (listener != null) {
            listener.onItemClick(data, this);
        }
    }
}
