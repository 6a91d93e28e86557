package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.FavoriteRecord2;
import unnamed.FavoriteSession;

/**
 * DAO for table "TAG": one row per favourite tag, keyed by the tag id (held in docId). IMAGE_URL
 * holds the tag title, URL its create time, TIMESTAMP the account user id.
 */
public class TagDao extends AbstractDao<FavoriteRecord2, String> {

    public static final String TABLENAME = "TAG";

    public static class Properties {
        public final static Property DocId = new Property(0, String.class, "docId", true, "DOC_ID");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
    }

    public TagDao(DaoConfig config, FavoriteSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" +
                "\"DOC_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"URL\" TEXT," +
                "\"IMAGE_URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteRecord2 entity) {
        stmt.clearBindings();
        FavoriteDao.bindText(stmt, 1, entity.getDocId());
        stmt.bindLong(2, entity.getTimestamp());
        FavoriteDao.bindText(stmt, 3, entity.getUrl());
        FavoriteDao.bindText(stmt, 4, entity.getImageUrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteRecord2 entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public FavoriteRecord2 readEntity(Cursor cursor, int offset) {
        FavoriteRecord2 entity = new FavoriteRecord2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteRecord2 entity, int offset) {
        entity.setDocId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(FavoriteRecord2 entity, long rowId) {
        return entity.getDocId();
    }

    @Override
    public String getKey(FavoriteRecord2 entity) {
        return entity != null ? entity.getDocId() : null;
    }

    @Override
    public boolean hasKey(FavoriteRecord2 entity) {
        return entity.getDocId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
