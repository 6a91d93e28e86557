/*
 * A base for row holders that bind one value of type T. It keeps two listeners, set after
 * construction, which subclasses call on user actions.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class ListenerViewHolder<T> extends PlaceholderViewHolder2 {
    ListenerViewHolder(Context inflater) {
        super(inflater);
    }

    /**
     * Both listeners start null and are filled only by the two setters below.
     */
    protected VineContract.VineListener primaryListener;
    protected VineContract.VineCallback secondaryListener;

    public ListenerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);

    public void setPrimaryListener(VineContract.VineListener primaryListener) {
        this.primaryListener = primaryListener;
    }

    public void setSecondaryListener(VineContract.VineCallback secondaryListener) {
        this.secondaryListener = secondaryListener;
    }
}
