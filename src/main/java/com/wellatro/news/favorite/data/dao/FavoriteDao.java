package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.FavoriteRecord;
import unnamed.FavoriteSession;

/**
 * DAO for table "FAVORITE": one row per favorite, keyed by its id. The TIMESTAMP column holds the
 * account user id.
 */
public class FavoriteDao extends AbstractDao<FavoriteRecord, String> {

    public static final String TABLENAME = "FAVORITE";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property DisplayImage = new Property(6, String.class, "displayImage", false, "DISPLAY_IMAGE");
        public final static Property DisplayTitle = new Property(7, String.class, "displayTitle", false, "DISPLAY_TITLE");
        public final static Property ExtraInfo = new Property(8, String.class, "extraInfo", false, "EXTRA_INFO");
        public final static Property GalleryCount = new Property(9, Integer.class, "galleryCount", false, "GALLERY_COUNT");
    }

    public FavoriteDao(DaoConfig config, FavoriteSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"DOC_ID\" TEXT," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"UPDATE_TIME\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"DISPLAY_IMAGE\" TEXT," +
                "\"DISPLAY_TITLE\" TEXT," +
                "\"EXTRA_INFO\" TEXT," +
                "\"GALLERY_COUNT\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteRecord entity) {
        stmt.clearBindings();
        bindText(stmt, 1, entity.getId());
        bindText(stmt, 2, entity.getDocId());
        stmt.bindLong(3, entity.getTimestamp());
        bindText(stmt, 4, entity.getCreateTime());
        bindText(stmt, 5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getType());
        bindText(stmt, 7, entity.getDisplayImage());
        bindText(stmt, 8, entity.getDisplayTitle());
        bindText(stmt, 9, entity.getExtraInfo());
        if (entity.getGalleryCount() != null) {
            stmt.bindLong(10, entity.getGalleryCount());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteRecord entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public FavoriteRecord readEntity(Cursor cursor, int offset) {
        FavoriteRecord entity = new FavoriteRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteRecord entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setDocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setDisplayImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGalleryCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(FavoriteRecord entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(FavoriteRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FavoriteRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
