package unnamed;

import android.view.View;

/**
 * The comment-page ad row that shows a video. CommentListAdapter registers it with EventBus while it
 * is attached, so a concrete row declares a @Subscribe method. AdViewHolderFactory builds none
 * for any template yet.
 */
public abstract class AdVideoViewHolder extends AdBaseViewHolder {

    public AdVideoViewHolder(View itemView) {
        super(itemView);
    }
}
