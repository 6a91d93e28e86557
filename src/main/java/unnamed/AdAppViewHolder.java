package unnamed;

import android.view.View;

/**
 * The comment-page ad row that shows an app to install. CommentListAdapter registers it with EventBus while it
 * is attached, so a concrete row declares a @Subscribe method. AdViewHolderFactory builds none
 * for any template yet.
 */
public abstract class AdAppViewHolder extends AdBaseViewHolder {

    public AdAppViewHolder(View itemView) {
        super(itemView);
    }
}
