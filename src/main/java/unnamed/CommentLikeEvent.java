package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comment was liked or unliked; carries its new like count.
 */
public class CommentLikeEvent implements IBaseEvent {
    public final String commentId;
    public final boolean liked;
    public final boolean isLike;
    public final int likeCount;

    public CommentLikeEvent(String commentId, boolean liked, int likeCount) {
        this.commentId = commentId;
        this.liked = liked;
        this.isLike = liked;
        this.likeCount = likeCount;
    }
}
