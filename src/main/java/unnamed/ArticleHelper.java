package unnamed;

import java.util.Collections;

/**
 * What this device keeps about documents: documents fetched or saved for reading later, the
 * reader's favorites and the documents the reader liked (through ActionParams).
 */
public class ArticleHelper {

    /** Keeps the document for reading it again without the network. */
    public static void saveDoc(NewsItem doc) {
        if (doc != null) {
            ActionParams.cacheDocuments(Collections.singletonList(doc));
        }
    }

    /** The document is now one of the reader's favorites. */
    public static void addFavorite(NewsItem doc) {
        doc.favorite = true;
        saveDoc(doc);
    }

    /** The open lists show the document as no longer a favorite. */
    public static void notifyFavoriteDeleted(NewsItem doc) {
        for (CardListManager handler : HandlerStack.getInstance().getHandlers(HandlerStack.defaultStackDepth)) {
            NewsItem card = handler.findCard(doc);
            if (card != null) {
                card.favorite = false;
            }
        }
    }

    public static ActionParams.LikeState getLikeState(NewsItem doc) {
        return ActionParams.getLikeState(doc.docId);
    }

    public static boolean isLiked(NewsItem doc) {
        return doc != null && getLikeState(doc) == ActionParams.LikeState.THUMB_UP;
    }

    public static void addLiked(NewsItem doc) {
        ActionParams.setLikeState(doc.docId, ActionParams.LikeState.THUMB_UP);
    }

    public static void removeLiked(NewsItem doc) {
        ActionParams.setLikeState(doc.docId, ActionParams.LikeState.NO_THUMB);
    }
}
