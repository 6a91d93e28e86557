package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The comment-loading row above the comments (direction 1: earlier ones) or below them
 * (direction 2: later ones). A tap asks the adapter for that page.
 */
public class LoadingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CommentListAdapter adapter;
    private int direction;

    public LoadingHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(CommentListAdapter adapter, int direction) {
        this.adapter = adapter;
        this.direction = direction;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            return;
        }
        if (direction == 1) {
            adapter.loadPreviousComments(false);
        } else {
            adapter.loadNextComments(false);
        }
    }
}
