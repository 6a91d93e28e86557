package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A comment-page row that follows events about the content it shows. CommentListAdapter registers
 * it with EventBus while it is attached, so a concrete row declares a @Subscribe method. No row
 * of the list is built from it yet.
 */
public abstract class ContentEventViewHolder extends RecyclerView.ViewHolder {

    public ContentEventViewHolder(View itemView) {
        super(itemView);
    }
}
