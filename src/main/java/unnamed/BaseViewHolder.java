/*
 * Keeps the row view in its own public field and gives subclasses a typed findViewById lookup on
 * it.
 */
package unnamed;

import android.view.View;

public abstract class BaseViewHolder extends PlaceholderViewHolder2{
    public View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    protected <V extends View> V findChildView(int id) {
        return itemView.findViewById(id);
    }
}
