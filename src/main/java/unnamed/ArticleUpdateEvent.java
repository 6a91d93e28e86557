package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document's like and dislike state changed: both flags and both counts after the change, so
 * receivers can overwrite their copy of the card.
 */
public class ArticleUpdateEvent implements IBaseEvent {
    private final String docId;
    private final boolean liked;
    private final boolean thumbDown;
    private final int likeCount;
    private final int thumbDownCount;

    public ArticleUpdateEvent(String docId, boolean liked, boolean thumbDown, int likeCount, int thumbDownCount) {
        this.docId = docId;
        this.liked = liked;
        this.thumbDown = thumbDown;
        this.likeCount = likeCount;
        this.thumbDownCount = thumbDownCount;
    }

    public String getDocId() {
        return docId;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isThumbDown() {
        return thumbDown;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getThumbDownCount() {
        return thumbDownCount;
    }
}
