package unnamed;

import android.view.View;

/**
 * The comment-page ad row that shows a gallery of images. CommentListAdapter registers it with EventBus while it
 * is attached, so a concrete row declares a @Subscribe method. AdViewHolderFactory builds none
 * for any template yet.
 */
public abstract class AdGalleryViewHolder extends AdBaseViewHolder {

    public AdGalleryViewHolder(View itemView) {
        super(itemView);
    }
}
