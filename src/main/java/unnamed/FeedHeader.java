package unnamed;

/**
 * Request for the news related to one document: the first page of related cards under an
 * article or an immersive video.
 */
public class FeedHeader extends SearchRequest2 {
    /** Sent in the request body. */
    public final String message;
    public final String docId;
    public final String sourceId;
    public final String requestId;
    public final String recType;
    public final boolean fromPullDown;
    public String ctype;

    public FeedHeader(String message, String docId, String sourceId, String requestId, String recType, boolean fromPullDown) {
        this.message = message;
        this.docId = docId;
        this.sourceId = sourceId;
        this.requestId = requestId;
        this.recType = recType;
        this.fromPullDown = fromPullDown;
    }
}
