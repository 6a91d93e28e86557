package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.wellatro.news.favorite.data.dao.FavoriteDao;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /** The kind the favorites store gives jokes (see FavoriteMapper). */
    private static final int FAVORITE_TYPE_JOKE = 4;

    /**
     * The stored favorites of one list of the favorites screen, newest first: listType 10 (jokes)
     * gives the jokes, any other value the other favorites. A keyword keeps the favorites whose
     * title contains it. Each row has _id, DOC_ID, TIMESTAMP, CREATE_TIME, DISPLAY_IMAGE and
     * DISPLAY_TITLE; null when the store cannot be opened.
     */
    public static Cursor queryFavorites(String keyword, int listType) {
        FavoriteSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return null;
        }
        Database db = session.getDatabase();
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT rowid AS _id, ")
                .append(FavoriteDao.Properties.DocId.columnName).append(", ")
                .append(FavoriteDao.Properties.Timestamp.columnName).append(", ")
                .append(FavoriteDao.Properties.CreateTime.columnName).append(", ")
                .append(FavoriteDao.Properties.DisplayImage.columnName).append(", ")
                .append(FavoriteDao.Properties.DisplayTitle.columnName)
                .append(" FROM ").append(FavoriteDao.TABLENAME)
                .append(" WHERE ").append(FavoriteDao.Properties.Type.columnName)
                .append(NewsItem.isJoke(listType) ? " = ?" : " <> ?");
        args.add(String.valueOf(FAVORITE_TYPE_JOKE));
        if (!TextUtils.isEmpty(keyword)) {
            sql.append(" AND ").append(FavoriteDao.Properties.DisplayTitle.columnName).append(" LIKE ?");
            args.add("%" + keyword + "%");
        }
        sql.append(" ORDER BY ").append(FavoriteDao.Properties.Timestamp.columnName).append(" DESC");
        return db.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    /**
     * Drops the document from the stored favorites of the jokes list (joke true) or of the other
     * list.
     */
    public static void removeFavorite(String docId, boolean joke) {
        FavoriteSession session = FavoriteDbManager.getSession();
        if (session == null || docId == null) {
            return;
        }
        FavoriteDao dao = session.getFavoriteDao();
        if (joke) {
            dao.queryBuilder().where(FavoriteDao.Properties.DocId.eq(docId),
                    FavoriteDao.Properties.Type.eq(FAVORITE_TYPE_JOKE)).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            dao.queryBuilder().where(FavoriteDao.Properties.DocId.eq(docId),
                    FavoriteDao.Properties.Type.notEq(FAVORITE_TYPE_JOKE)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        dao.detachAll();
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
