/*
 * Holds one row view for BaseListAdapter, which keeps the holder as that row's tag, and gives
 * subclasses a typed findViewById lookup.
 */
package unnamed;

import android.view.View;

public abstract class ViewHolder {
    protected View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    protected <V extends View> V findChildView(int id) {
        return itemView.findViewById(id);
    }
}
