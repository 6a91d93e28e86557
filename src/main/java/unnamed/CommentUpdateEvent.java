package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document now has this many comments (a comment was posted, or its comments were loaded).
 */
public class CommentUpdateEvent implements IBaseEvent {
    public final String docId;
    public final int commentCount;

    public CommentUpdateEvent(String docId, int commentCount) {
        this.docId = docId;
        this.commentCount = commentCount;
    }
}
