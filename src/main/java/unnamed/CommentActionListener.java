/*
 * Callbacks for the reply and like actions on a comment card.
 */
package unnamed;

public interface CommentActionListener {
    void onCommentReply(CommentCard comment);
    void onCommentLike(CommentCard comment);
}
