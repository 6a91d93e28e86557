/*
 * Stores one account's favorites, tags and favorite-to-tag links in the local greenDAO database,
 * behind the ContentDataSource interface. Queries select rows by a Timestamp column that holds the
 * account id, taken from accountId or from the item's userId. Reads go through FavoriteMapper to
 * become ContentItem and TagItem objects. Writes go through the DaoWrapper objects from
 * FavoriteDbManager. Every callback here is invoked synchronously on the caller's thread before
 * the method returns.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FavoriteLocalDataSource implements ContentDataSource {
    private final int pageSize = 2000;
    /**
     * The account whose rows registerListener and report select. deleteById replaces it.
     */
    private long accountId;

    public FavoriteLocalDataSource(long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return this.accountId;
    }

    @Override
    public synchronized void registerListener(TagsListener tagsListener) {
        List records = new ArrayList<>();
        QueryBuilderWrapper ts = FavoriteDbManager.getTagDao().queryBuilder();
        // Selects tag rows stamped with this account's id, across all favorites.
        records = ts.where(TagDao.Properties.Timestamp.eq(accountId)).list();
        if (records.size() > 0) {
            List<TagItem> tags = new ArrayList<>();
            for (FavoriteRecord2 record : (List<FavoriteRecord2>) records) {
                tags.add(FavoriteMapper.toTag(record));
            }
            tagsListener.onSuccess(tags);
        } else {
            // An account with no stored tags gets onError rather than an empty list.
            tagsListener.onError();
        }
    }

    @Override
    public void updateTags(ContentItem itemUpdate, List<TagItem> tagsUp, List<TagItem> tagsDown, TagListCallback callback) {
        // Only hidden tags are written to the tag table. saveTag also skips any tag still lacking
        // an id or title.
        for (TagItem tag : tagsUp) {
            if (tag.isHidden) {
                saveTag(tag);
            }
        }
        // Every added tag, hidden or not, is linked. Its timestamp is set to the item's userId
        // first because saveTagRelation copies it into the link.
        for (TagItem tag : tagsUp) {
            tag.timestamp = itemUpdate.userId;
            saveTagRelation(itemUpdate.uid, tag);
        }
        // Removes only the link for this item and tag. The tag row itself stays.
        for (TagItem tag : tagsDown) {
            removeTagRelation(itemUpdate.uid, tag, null);
        }

        if (callback != null) {
            callback.onTagsLoaded(0, null);
        }
    }

    /**
     * Deletes each listed item's favorite row by uid and all of its link rows, then reports 0 with
     * the same list.
     */
    @Override
    public synchronized void loadItems(List<ContentItem> items, MergedListCallback callback) {
        DaoWrapper dao = FavoriteDbManager.getFavoriteDao();
        for (ContentItem item : items) {
            dao.deleteByKey(item.uid);
            deleteTagRelations(item.uid);
        }

        callback.onItemsLoaded(0, items, null);
    }

    @Override
    public void updateItemTags(List<ContentItem> favoritesTags, List<TagItem> tagsUp, TagListCallback callback) {
        // nothing to do
    }

    @Override
    public void addTag(List<ContentItem> items, TagItem tag, TagListCallback callback) {
        // Deletes the tag row by id first, then the links from each given item.
        FavoriteDbManager.getTagDao().deleteByKey(tag.tagId);

        if (items != null && items.size() != 0) {
            for (ContentItem item: items) {
                removeTagRelation(item.uid, tag, null);

                // Removes only the first tag whose title matches ignoring case. The break stops
                // the loop before removal shifts later indexes.
                for (int i = 0; i < item.tags.size(); i++) {
                    if (item.tags.get(i).title.equalsIgnoreCase(tag.title)) {
                        item.tags.remove(i);
                        break;
                    }
                }
            }
        }

        if (callback != null) {
            callback.onTagsLoaded(0, null);
        }
    }

    @Override
    public synchronized void report(int hasMore, int refreshMethod, String categoryId, ItemCallback callback) {
        try {
            List<ContentItem> items = new ArrayList<>();
            QueryBuilderWrapper wi = FavoriteDbManager.getFavoriteDao().queryBuilder();
            // Lists this account's favorites, newest UpdateTime first. Each record's tags are then
            // loaded by a separate query inside toFavorite.
            List records = wi.where(FavoriteDao.Properties.Timestamp.eq(this.accountId)).orderDesc(FavoriteDao.Properties.UpdateTime).list();
            if (records != null && records.size() != 0) {
                for (FavoriteRecord record : (List<FavoriteRecord>) records) {
                    ContentItem favorite = FavoriteMapper.toFavorite(record);
                    items.add(favorite);
                }
            }
            callback.onResult(0, items);
        } catch (Exception ignore) {
            // Any exception, including from the mapper's tag query, ends in code 2000 and an empty
            // list instead of a partial one.
            callback.onResult(2000, new ArrayList<ContentItem>());
        }
    }

    @Override
    public void loadById(long accountId, ItemCallback callback) {
        // nothing to do
    }

    @Override
    public Single<Integer> getCount() {
        return null;
    }

    @Override
    public void deleteById(long id) {
        // Only switches the account that later queries select. No row is deleted.
        accountId = id;
    }

    public synchronized void clearAll() {
        DaoWrapper favoriteDao = FavoriteDbManager.getFavoriteDao();
        DaoWrapper tagDao = FavoriteDbManager.getTagDao();
        DaoWrapper favoriteTagDao = FavoriteDbManager.getFavoriteTagDao();
        // Deletes every row of all three tables, for all accounts. Each table is tried on its own,
        // so a null DAO for one does not stop the others.
        try {
            favoriteDao.deleteAll();
        } catch (NullPointerException ignore) {
        }
        try {
            tagDao.deleteAll();
        } catch (NullPointerException ignore) {
        }
        try {
            favoriteTagDao.deleteAll();
        } catch (NullPointerException ignore) {
        }
    }

    /**
     * Links are written one by one before the favorites are written in one batch. insertOrReplace
     * overwrites rows that have the same key. The callback gets 1, or 2000 if the batch write
     * fails, and null lists, so it must not be null.
     */
    public synchronized void saveFavorites(List<ContentItem> items, MergedListCallback callback) {
        DaoWrapper favoriteDao = FavoriteDbManager.getFavoriteDao();
        DaoWrapper favoriteTagDao = FavoriteDbManager.getFavoriteTagDao();

        List<FavoriteRecord> records = new ArrayList<>();
        FavoriteRecord record;
        for (ContentItem item : items) {
            record = FavoriteMapper.toFavoriteRecord(item);
            // A null record skips both the favorite and its tags.
            if (record != null) {
                records.add(record);
            } else {
                continue;
            }

            if (item.tags != null && item.tags.size() != 0) {
                for (TagItem tag : item.tags) {
                    String tagId = tag.tagId;
                    FavoriteTagRecord relation = new FavoriteTagRecord();
                    // The link takes the record's id and timestamp, which are the item's uid and
                    // userId.
                    relation.setFavoriteId(record.getId());
                    relation.setTagId(tagId);
                    relation.setTimestamp(record.getTimestamp());
                    favoriteTagDao.insertOrReplace(relation);
                }
            }
        }

        try {
            // All favorites are written in one call after every link has already been written.
            favoriteDao.insertOrReplace(records);
        } catch (NullPointerException npe) {
            callback.onItemsLoaded(2000, null, null);
            return;
        }
        callback.onItemsLoaded(1, null, null);
    }

    public void saveTag(TagItem tag) {
        // Both the id and the title must be non-empty, or nothing is written.
        if (tag != null && !TextUtils.isEmpty(tag.tagId) && !TextUtils.isEmpty(tag.title)) {
            FavoriteDbManager.getTagDao().insertOrReplace(FavoriteMapper.toTagRecord(tag));
        }
    }

    private void removeTagRelation(String itemId, TagItem tag, TagListCallback callback) {
        QueryBuilderWrapper favoriteTagDao = FavoriteDbManager.getFavoriteTagDao().queryBuilder();
        // Matches a single favorite-and-tag pair with no account filter. Rows cached in the
        // session's identity scope are left in place.
        DeleteQuery relations = favoriteTagDao.where(FavoriteTagDao.Properties.FavoriteId.eq(itemId), new WhereCondition[]{FavoriteTagDao.Properties.TagId.eq(tag.tagId)}).buildDelete();
        if (relations != null) {
            relations.executeDeleteWithoutDetachingEntities();
            if (callback != null) {
                callback.onTagsLoaded(0, null);
            }
        }
    }

    public void saveTagRelation(String itemId, TagItem tag) {
        // tag.timestamp becomes the link's account stamp, so callers set it before calling.
        if (tag != null && !TextUtils.isEmpty(tag.tagId)) {
            DaoWrapper dao = FavoriteDbManager.getFavoriteTagDao();
            FavoriteTagRecord relation = new FavoriteTagRecord();
            relation.setFavoriteId(itemId);
            relation.setTagId(tag.tagId);
            relation.setTimestamp(tag.timestamp);
            dao.insertOrReplace(relation);
        }
    }

    private void deleteTagRelations(String itemId) {
        QueryBuilderWrapper favoriteTagDao = FavoriteDbManager.getFavoriteTagDao().queryBuilder();
        // Deletes every link of the item, whatever the tag.
        DeleteQuery relations = favoriteTagDao.where(FavoriteTagDao.Properties.FavoriteId.eq(itemId)).buildDelete();
        if (relations != null) {
            relations.executeDeleteWithoutDetachingEntities();
        }
    }
}
