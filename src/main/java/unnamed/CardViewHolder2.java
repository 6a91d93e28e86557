/*
 * Abstract RecyclerView view holder typed by the item it binds.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class CardViewHolder2<T> extends RecyclerView.ViewHolder {

    CardViewHolder2(View itemView) {
        super(itemView);
    }

}
