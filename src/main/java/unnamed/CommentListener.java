package unnamed;

/**
 * A comment thread that can load its next page of replies. It also hears when the thread's
 * controller has finished an action; the rows update themselves, so nothing more is needed.
 */
public interface CommentListener extends ActionDoneListener {
    void loadMoreComments();

    @Override
    default void onActionDone() {
    }
}
