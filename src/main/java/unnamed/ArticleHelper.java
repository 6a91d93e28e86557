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

    /**
     * How many favorites the jokes list (listType 10) or the other list holds on this device.
     * 0 when the store cannot be opened.
     */
    public static int getFavoriteCount(int listType) {
        FavoriteSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return 0;
        }
        FavoriteDao dao = session.getFavoriteDao();
        if (NewsItem.isJoke(listType)) {
            return (int) dao.queryBuilder().where(FavoriteDao.Properties.Type.eq(FAVORITE_TYPE_JOKE)).count();
        }
        return (int) dao.queryBuilder().where(FavoriteDao.Properties.Type.notEq(FAVORITE_TYPE_JOKE)).count();
    }

    /** Drops the stored favorites other than jokes; a full sync fills them again. */
    public static void clearFavorites() {
        FavoriteSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return;
        }
        FavoriteDao dao = session.getFavoriteDao();
        dao.queryBuilder().where(FavoriteDao.Properties.Type.notEq(FAVORITE_TYPE_JOKE))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.detachAll();
    }

    /** Drops the stored media favorites (jokes); a full sync fills them again. */
    public static void clearMediaFavorites() {
        FavoriteSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return;
        }
        FavoriteDao dao = session.getFavoriteDao();
        dao.queryBuilder().where(FavoriteDao.Properties.Type.eq(FAVORITE_TYPE_JOKE))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.detachAll();
    }

    /**
     * Stores one favorite of the current account, replacing the row of the same favorite; media
     * true stores it in the jokes list, else under the kind of its content (see FavoriteMapper).
     */
    public static void saveFavorite(ContentItem content, boolean media) {
        FavoriteSession session = FavoriteDbManager.getSession();
        FavoriteRecord record = toRecord(content);
        if (session == null || record == null) {
            return;
        }
        if (media) {
            record.setType(FAVORITE_TYPE_JOKE);
        }
        session.getFavoriteDao().insertOrReplace(record);
        saveTagLinks(record, content);
    }

    /** Stores the favorites of the current account in one batch, each under the kind of its content. */
    public static void saveFavorites(List<FavoriteItem> items) {
        FavoriteSession session = FavoriteDbManager.getSession();
        if (session == null || items == null || items.isEmpty()) {
            return;
        }
        List<FavoriteRecord> records = new ArrayList<>();
        for (FavoriteItem item : items) {
            FavoriteRecord record = toRecord(item.content);
            if (record != null) {
                records.add(record);
                saveTagLinks(record, item.content);
            }
        }
        session.getFavoriteDao().insertOrReplaceInTx(records);
    }

    /** Links the favorite's tags to its row, under the row's account (which FavoriteMapper reads them by). */
    private static void saveTagLinks(FavoriteRecord record, ContentItem content) {
        if (content.tags != null) {
            FavoriteLocalDataSource links = new FavoriteLocalDataSource(record.getTimestamp());
            for (TagItem tag : content.tags) {
                tag.timestamp = record.getTimestamp();
                links.saveTagRelation(record.getId(), tag);
            }
        }
    }

    /**
     * The row of a favorite, kept under its favorite id (its document id when it has none) and, in
     * the TIMESTAMP column, the current account's user id.
     */
    private static FavoriteRecord toRecord(ContentItem content) {
        if (content == null || TextUtils.isEmpty(content.docId)) {
            return null;
        }
        FavoriteRecord record = FavoriteMapper.toFavoriteRecord(content);
        if (TextUtils.isEmpty(record.getId())) {
            record.setId(content.docId);
        }
        Account2 account = AccountManager.getInstance().getCurrentAccount();
        record.setTimestamp(account != null ? account.userId : content.userId);
        return record;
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
