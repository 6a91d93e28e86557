package unnamed;

/**
 * A comment thread that can load its next page of replies.
 */
public interface CommentListener {
    void loadMoreComments();
}
