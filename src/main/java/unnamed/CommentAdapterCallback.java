/*
 * Receives newly added comments and list refresh requests. BaseCommentController implements it and
 * forwards both calls.
 */
package unnamed;

public interface CommentAdapterCallback {
    void onCommentAdded(CommentItem commentItem);

    void refresh();
}
