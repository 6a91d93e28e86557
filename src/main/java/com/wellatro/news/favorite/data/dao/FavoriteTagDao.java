package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.FavoriteSession;
import unnamed.FavoriteTagRecord;

/**
 * DAO for table "FAVORITE_TAG": links a favorite to a tag. A link is unique per favorite and tag,
 * so insertOrReplace rewrites an existing link.
 */
public class FavoriteTagDao extends AbstractDao<FavoriteTagRecord, Void> {

    public static final String TABLENAME = "FAVORITE_TAG";

    public static class Properties {
        public final static Property Timestamp = new Property(0, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property FavoriteId = new Property(1, String.class, "favoriteId", false, "FAVORITE_ID");
        public final static Property TagId = new Property(2, String.class, "tagId", false, "TAG_ID");
    }

    public FavoriteTagDao(DaoConfig config, FavoriteSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_TAG\" (" +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"FAVORITE_ID\" TEXT," +
                "\"TAG_ID\" TEXT," +
                "UNIQUE (\"FAVORITE_ID\", \"TAG_ID\") ON CONFLICT REPLACE);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteTagRecord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTimestamp());
        FavoriteDao.bindText(stmt, 2, entity.getFavoriteId());
        FavoriteDao.bindText(stmt, 3, entity.getTagId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteTagRecord entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public FavoriteTagRecord readEntity(Cursor cursor, int offset) {
        FavoriteTagRecord entity = new FavoriteTagRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteTagRecord entity, int offset) {
        entity.setTimestamp(cursor.getLong(offset));
        entity.setFavoriteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(FavoriteTagRecord entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(FavoriteTagRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(FavoriteTagRecord entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
