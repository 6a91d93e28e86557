package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row inflated from its layout into the parent, which reports what happens in it to its
 * host. H is the host's listener type, D the type of the data the row shows (Void for none).
 */
public abstract class BaseItemHolder<H, D> extends RecyclerView.ViewHolder {
    protected final H host;

    public BaseItemHolder(H host, @LayoutRes int layoutId, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.host = host;
    }

    protected <V extends View> V findChildView(int id) {
        return itemView.findViewById(id);
    }
}
