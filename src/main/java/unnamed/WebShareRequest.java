package unnamed;

/**
 * Share data that tells which document and page it comes from, for the share logs.
 */
public interface WebShareRequest {
    String getDocId();

    String getChannelId();

    String getImpId();

    String getMeta();

    int getPageId();

    int getEventId();

    boolean isWebContent();

    boolean isFromPush();

    String getShareKey();
}
