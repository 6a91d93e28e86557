package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comment count changed: the document's count (no comment id) or the reply count of one comment.
 */
public class CommentCountEvent implements IBaseEvent {
    private final String commentId;
    private final int count;
    public final CommentItem comment;

    public CommentCountEvent(int count) {
        this(null, count, null);
    }

    public CommentCountEvent(String commentId, int count, CommentItem comment) {
        this.commentId = commentId;
        this.count = count;
        this.comment = comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getId() {
        return commentId;
    }

    public int getCount() {
        return count;
    }
}
