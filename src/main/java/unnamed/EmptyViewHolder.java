/*
 * A RecyclerView holder that only wraps the given item view and does no binding.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
