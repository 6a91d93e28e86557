package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of a comment thread; the comment picked to open the thread is shown selected (its row's
 * background follows the selected state).
 */
public abstract class BaseCommentViewHolder extends RecyclerView.ViewHolder {

    public BaseCommentViewHolder(View itemView) {
        super(itemView);
    }

    public void showSelected() {
        itemView.setSelected(true);
    }

    public void showUnselected() {
        itemView.setSelected(false);
    }
}
