package unnamed;

import android.view.View;

/**
 * The comment-page ad row that shows text only. CommentListAdapter registers it with EventBus while it
 * is attached, so a concrete row declares a @Subscribe method. AdViewHolderFactory builds none
 * for any template yet.
 */
public abstract class AdTextViewHolder extends AdBaseViewHolder {

    public AdTextViewHolder(View itemView) {
        super(itemView);
    }
}
