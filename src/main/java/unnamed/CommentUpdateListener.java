/*
 * Callback given a new reply after BaseCommentController attaches it to its root comment.
 */
package unnamed;

public interface CommentUpdateListener {

    void onCommentUpdate(CommentItem item);
}
