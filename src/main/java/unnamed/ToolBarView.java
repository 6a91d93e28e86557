package unnamed;

/**
 * The bar of a content screen that names the document's source (a channel, an account, a title)
 * and lets the reader follow it. Bars without a part leave its calls at these defaults.
 */
public interface ToolBarView {

    void updateContent(Content content, boolean needAnimation);

    void showToolBar();

    void hideToolBar();

    void hideLoading();

    default void startLoading() {
    }

    default void stopLoading() {
    }

    default void fadeOutToolBar() {
    }

    default void setSubscribed(boolean subscribed) {
    }

    default void hideSourceCard() {
    }

    /**
     * A follow or unfollow has been sent.
     */
    default void showProgress() {
    }

    default void onActionSuccess() {
    }

    default void onActionFailure() {
    }

    default void updateFollowState(boolean followed) {
    }

    /**
     * Removes the bar for good.
     */
    default void dismissToolBar() {
    }
}
