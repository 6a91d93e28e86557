package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document's card changed. A like or dislike carries both flags and both counts after the change;
 * a media update carries the name, domain, icon and info of the account the document comes from.
 * Receivers overwrite their copy of the card with the part they show.
 */
public class ArticleUpdateEvent implements IBaseEvent {
    private final String docId;
    private final boolean liked;
    private final boolean thumbDown;
    private final int likeCount;
    private final int thumbDownCount;
    private String mediaName;
    private String mediaDomain;
    private String mediaIcon;
    private String mediaInfo;

    public ArticleUpdateEvent(String docId, boolean liked, boolean thumbDown, int likeCount, int thumbDownCount) {
        this.docId = docId;
        this.liked = liked;
        this.thumbDown = thumbDown;
        this.likeCount = likeCount;
        this.thumbDownCount = thumbDownCount;
    }

    /**
     * A media update of the document's card; the like state is not part of it.
     */
    public ArticleUpdateEvent(String docId, String mediaName, String mediaDomain, String mediaIcon, String mediaInfo) {
        this(docId, false, false, 0, 0);
        this.mediaName = mediaName;
        this.mediaDomain = mediaDomain;
        this.mediaIcon = mediaIcon;
        this.mediaInfo = mediaInfo;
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

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaDomain() {
        return mediaDomain;
    }

    public String getMediaIcon() {
        return mediaIcon;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }
}
