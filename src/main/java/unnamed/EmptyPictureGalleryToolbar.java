/*
 * Turns the activity's shared toolbar container into an empty strip. It clears the container,
 * paints it with the gallery background color and makes the status bar transparent, and it
 * inflates nothing. Every ToolBarView method here has an empty body, so presenter calls leave the
 * screen unchanged.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

public class EmptyPictureGalleryToolbar implements ToolBarView {
    private CommentToolBarPresenter callback;

    /**
     * A null activity fails at once with a NullPointerException. The container cast assumes the
     * view under addressBar_container is a YdFrameLayout.
     */
    public EmptyPictureGalleryToolbar(Activity activity, CommentToolBarPresenter callback) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        this.callback = callback;
        YdFrameLayout container = (YdFrameLayout) activity.findViewById(R.id.addressBar_container);
        container.removeAllViews();
        container.setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_background));
        container.setAttrMask(1L);
        StatusBarUtil.applyTransparent(activity);
    }

    @Override
    public void updateContent(Content content, boolean needAnimation) {

    }

    @Override
    public void startLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void fadeOutToolBar() {

    }

    @Override
    public void hideToolBar() {

    }

    @Override
    public void showToolBar() {

    }

    @Override
    public void setSubscribed(boolean subscribed) {

    }

    @Override
    public void hideSourceCard() {

    }
}
