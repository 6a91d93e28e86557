package com.wellatro.yddownload.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DownloadDaoSession;
import unnamed.DownloadInfo;

/**
 * DAO for table "DOWNLOAD_ENTITY": one row per background download, keyed by its url.
 */
public class DownloadEntityDao extends AbstractDao<DownloadInfo, String> {

    public static final String TABLENAME = "DOWNLOAD_ENTITY";

    public static class Properties {
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Folder = new Property(1, String.class, "folder", false, "FOLDER");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property ProxyUrl = new Property(3, String.class, "proxyUrl", false, "PROXY_URL");
        public final static Property ValidTime = new Property(4, Long.class, "validTime", false, "VALID_TIME");
        public final static Property StartTime = new Property(5, Long.class, "startTime", false, "START_TIME");
    }

    public DownloadEntityDao(DaoConfig config, DownloadDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," +
                "\"FOLDER\" TEXT," +
                "\"FILE_NAME\" TEXT," +
                "\"PROXY_URL\" TEXT," +
                "\"VALID_TIME\" INTEGER," +
                "\"START_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        stmt.clearBindings();
        bindText(stmt, 1, entity.getUrl());
        bindText(stmt, 2, entity.getFolder());
        bindText(stmt, 3, entity.getFileName());
        bindText(stmt, 4, entity.getProxyUrl());
        bindLong(stmt, 5, entity.getValidTime());
        bindLong(stmt, 6, entity.getStartTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindLong(DatabaseStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        DownloadInfo entity = new DownloadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        entity.setUrl(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setFolder(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProxyUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValidTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        return entity.getUrl();
    }

    @Override
    public String getKey(DownloadInfo entity) {
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
