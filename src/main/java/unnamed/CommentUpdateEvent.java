package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comment was posted on a document, which now has this many comments.
 */
public class CommentUpdateEvent implements IBaseEvent {
    public final String docId;
    public final int commentCount;

    public CommentUpdateEvent(String docId, int commentCount) {
        this.docId = docId;
        this.commentCount = commentCount;
    }
}
