package unnamed;

/**
 * The values that click and exposure logs record for a card.
 */
public class CardLogUtil {

    /** The card's type from the server; 0 without a card. */
    public static int getCardType(NewsItem item) {
        return item == null ? 0 : item.type;
    }

    public static int getLogType(NewsItem item) {
        return getCardType(item);
    }

    /** The card's type name, the source that its clicks are logged under. */
    public static String buildLogSource(NewsItem item) {
        return item == null || item.cardType == null ? "" : item.cardType;
    }

    /** One id for the logs of one showing of a card: its impression and its document. */
    public static String buildLogId(NewsItem item) {
        return item.impId + "_" + item.docId;
    }
}
