package unnamed;

import android.view.View;

/**
 * The comment-page ad row that shows three images. CommentListAdapter registers it with EventBus while it
 * is attached, so a concrete row declares a @Subscribe method. AdViewHolderFactory builds none
 * for any template yet.
 */
public abstract class AdThreeImageViewHolder extends AdBaseViewHolder {

    public AdThreeImageViewHolder(View itemView) {
        super(itemView);
    }
}
